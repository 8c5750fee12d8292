package com.lantavio.common.security;

import com.lantavio.common.security.dao.IUserDAO;
import com.lantavio.common.security.entity.User;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Stand-in for the sign-in module (another module's, not part of this one): /login?loginName=x puts that
 * login name and the User's fullName into the HTTP session, as the real sign-in would. No password.
 */
public class SignInServlet extends HttpServlet {
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		User user = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext())
				.getBean(IUserDAO.class).findUniqueBy("loginName", request.getParameter("loginName"));
		if (user == null) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		request.getSession().setAttribute("loginName", user.getLoginName());
		request.getSession().setAttribute("fullName", user.getFullName());
		response.getWriter().println(user.getFullName());
	}
}
