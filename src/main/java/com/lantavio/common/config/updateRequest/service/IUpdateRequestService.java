/*
 * Contract for reading the request-to-problem settings as a DTO.
 */
package com.lantavio.common.config.updateRequest.service;

import com.lantavio.common.config.updateRequest.dto.UpdateRequestDTO;

public interface IUpdateRequestService {
	/**
	 * 请求自动转问题的设置
	 */
	UpdateRequestDTO find();
}
