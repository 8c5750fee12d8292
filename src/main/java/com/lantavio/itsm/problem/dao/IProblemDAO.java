package com.lantavio.itsm.problem.dao;

import com.lantavio.common.dao.IEntityDAO;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.problem.dto.ProblemCountResultDTO;
import com.lantavio.itsm.problem.dto.ProblemQueryDTO;
import com.lantavio.itsm.problem.entity.Problems;

import java.util.List;

/**
 * Data access for problem records beyond the generic entity operations: number generation, paged
 * search, counts, lookup by related request, autocomplete, and lookup by id.
 */
public interface IProblemDAO extends IEntityDAO<Problems> {
	/**
	 * 返回问题单编号,由前缀、日期和序号组成,如PB-2011051900021.
	 * 
	 * @param code_rule
	 *            自定义前缀,如CC,PB,INC,CR
	 * @return
	 */
	public String dayProblemCoun(String code_rule);

	/**
	 * 根据查询条件查询
	 * 
	 * @param qdto
	 * @return
	 */
	public PageDTO findProblemPager(ProblemQueryDTO qdto);

	/**
	 * 返回问题单之数字
	 * 
	 * @param qdto
	 * @return
	 */
	public ProblemCountResultDTO countProblem(ProblemQueryDTO qdto);

	/**
	 * 单据相关问题
	 * 
	 * @param qdto
	 * @return
	 */
	public List<Problems> findRelatedProblemPager(ProblemQueryDTO qdto);

	/**
	 * 自动查询
	 * 
	 * @param propertyName
	 * @param term
	 * @return
	 */
	public List<Problems> findProblemAutoComplete(String propertyName,
			String term);

	/**
	 * 根据EnoS查询...
	 * 
	 * @param ids
	 * @return
	 */
	public List<Problems> findByIds(Long[] ids);

}
