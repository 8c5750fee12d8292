/*
 * Holds two settings injected through its setters. Each find hands out a fresh DTO, so changing
 * the returned DTO never alters the held values.
 */
package com.lantavio.common.config.updateRequest.service;

import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;

/**
 * 设置来自配置文件: 是否启用, 请求超过多少毫秒未解决即转为问题.
 */
public class UpdateRequestService implements IUpdateRequestService {
	private boolean enable;
	/**
	 * Null until its setter runs, and find then passes null through unchanged.
	 */
	private Long timeLong;

	public UpdateRequestDTO find() {
		UpdateRequestDTO dto = new UpdateRequestDTO();
		dto.setEnable(enable);
		dto.setTimeLong(timeLong);
		return dto;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setTimeLong(Long timeLong) {
		this.timeLong = timeLong;
	}
}
