/*
 * Turns unresolved requests into problems when a stored update-request setting is enabled.
 * scanRequst reads that setting and passes its time value to updateRequest. updateRequest builds
 * one ProblemDTO per request, saves it through the problem service, flags the request and then
 * merges all requests back in one call.
 */
package com.lantavio.itsm.problem.service;

import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;
import com.lantavio.common.config.updateRequest.service.IUpdateRequestService;
import com.lantavio.itsm.problem.dto.ProblemDTO;
import com.lantavio.itsm.request.dao.IRequestDAO;
import com.lantavio.itsm.request.entity.Request;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class AutoCreateProblemService implements IAutoCreateProblemService {
    
    @Autowired
    private IRequestDAO requestDAO;
    @Autowired
    private IProblemService problemService;
    @Autowired
    private IUpdateRequestService updateRequestService;

	/* (non-Javadoc)
	 * @see com.lantavio.itsm.problem.service.IAutoCreateProblemService#scanRequst()
	 */
    @Transactional
	public void scanRequst() {
        UpdateRequestDTO udto = this.updateRequestService.find();
        if(udto!=null && udto.isEnable()) {
            updateRequest(udto.getTimeLong());
	    }
	}
    
	private void updateRequest(Long dateLong) {
        List<Request> requests = requestDAO.findUnresolved(dateLong);
        if (requests!=null && requests.size()>0) {
			for (Request rq : requests) {
                ProblemDTO dto = new ProblemDTO();
                // getCreatedBy() is dereferenced twice, so a request without a creator throws
                // NullPointerException and stops the batch.
                dto.setCreatedByName(rq.getCreatedBy().getLoginName());
                dto.setCreatedByNo(rq.getCreatedBy().getUserId());
                dto.setEtitle(rq.getEtitle());
                dto.setEdesc(rq.getEdesc());
                dto.setEnos(new Long[]{rq.getEno()});
                dto.setCompanyNo(rq.getCompanyNo());
                problemService.saveProblem(dto);
				rq.setCreatedProblem(true);
			}
			requestDAO.mergeAll(requests);
		}
	}
}
