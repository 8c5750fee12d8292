/*
 * Servlet listener that starts a Quartz scheduler when the web application starts and shuts it
 * down when the application stops. On start it fetches the Spring web context, builds Quartz from
 * the "settings" Properties bean, and schedules AutoCreateProblemJob with a trigger that repeats
 * indefinitely at a fixed interval.
 */
package com.lantavio.common.config.util;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.itsm.problem.service.AutoCreateProblemJob;

import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 启动定时任务: 按配置的间隔(同名系统属性优先)运行AutoCreateProblemJob.
 */
public class AppliactionScheduledListener implements ServletContextListener {
	/**
	 * Static, so other code can reach the Spring context after startup. It is null until
	 * contextInitialized runs.
	 */
	public static ApplicationContext ctx;
	private Scheduler scheduler;

	public void contextInitialized(ServletContextEvent event) {
		ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext());
		// The "settings" bean is a Properties object that both configures the Quartz factory and
		// supplies the default scan interval.
		Properties settings = (Properties) ctx.getBean("settings");
		try {
			scheduler = new StdSchedulerFactory(settings).getScheduler();
			scheduler.scheduleJob(new JobDetail("autoCreateProblemJob", null, AutoCreateProblemJob.class),
					new SimpleTrigger("autoCreateProblemTrigger", null, SimpleTrigger.REPEAT_INDEFINITELY,
							Long.parseLong(System.getProperty("autoCreate.scanInterval", settings.getProperty("autoCreate.scanInterval")))));
			scheduler.start();
		} catch (SchedulerException e) {
			throw new ApplicationException("ERROR_SCHEDULER_START", e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		try {
			// Stops the scheduler when the context is destroyed, so its threads do not outlive the
			// web application.
			scheduler.shutdown();
		} catch (SchedulerException e) {
			throw new ApplicationException("ERROR_SCHEDULER_STOP", e);
		}
	}
}
