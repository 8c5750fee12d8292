/*
 * Quartz job that, on each trigger, looks up the auto-create problem service in a statically held
 * Spring context, runs its scan and logs once.
 */
package com.lantavio.itsm.problem.service;

import com.lantavio.common.config.util.AppliactionScheduledListener;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class AutoCreateProblemJob implements Job {
    
    private static final Logger LOGGER = Logger.getLogger(AutoCreateProblemJob.class);

	/* (non-Javadoc)
	 * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
        // The static context must be set before the scheduler fires, or getBean below throws
        // NullPointerException.
        ApplicationContext ctx = AppliactionScheduledListener.ctx;
        IAutoCreateProblemService autoCreateProblemService = (IAutoCreateProblemService)ctx.getBean("autoCreateProblemService");
        autoCreateProblemService.scanRequst();
        LOGGER.info("Scan request and convert to problem.");
	}

}
