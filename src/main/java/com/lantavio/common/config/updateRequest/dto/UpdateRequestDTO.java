/*
 * Value object for the request-to-problem settings: an enable flag and the timeLong threshold, as
 * returned by IUpdateRequestService.find.
 */
package com.lantavio.common.config.updateRequest.dto;

public class UpdateRequestDTO {
	private boolean enable;
	private Long timeLong;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public Long getTimeLong() {
		return timeLong;
	}

	public void setTimeLong(Long timeLong) {
		this.timeLong = timeLong;
	}
}
