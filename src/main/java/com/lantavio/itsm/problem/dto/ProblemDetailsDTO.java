/*
 * Extends ProblemDTO with the creator's phone, a list of CI rows and a list of service directory
 * rows. The CI list is separate from the inherited relatedCIS list of the same type. The inherited
 * static copy methods accept this class but never touch these three fields.
 */
package com.lantavio.itsm.problem.dto;

import com.lantavio.common.config.serviceDirectory.dto.ServiceDirectoryGridDTO;
import com.lantavio.itsm.cim.dto.CIGridDTO;

import java.util.List;

public class ProblemDetailsDTO extends ProblemDTO {
	private String createdByPhone;
	private List<CIGridDTO> cigDTO;
	private List<ServiceDirectoryGridDTO> sdgDTO;

	public String getCreatedByPhone() {
		return createdByPhone;
	}

	public void setCreatedByPhone(String createdByPhone) {
		this.createdByPhone = createdByPhone;
	}

	public List<CIGridDTO> getCigDTO() {
		return cigDTO;
	}

	public void setCigDTO(List<CIGridDTO> cigDTO) {
		this.cigDTO = cigDTO;
	}

	public List<ServiceDirectoryGridDTO> getSdgDTO() {
		return sdgDTO;
	}

	public void setSdgDTO(List<ServiceDirectoryGridDTO> sdgDTO) {
		this.sdgDTO = sdgDTO;
	}
}
