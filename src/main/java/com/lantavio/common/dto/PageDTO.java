/*
 * Holds one page of results: the page number, the row count, a total size and the data list.
 * CustomFilterDAO returns it from the inherited paging helper, and the raw List means callers cast
 * the rows themselves.
 */
package com.lantavio.common.dto;

import java.util.List;

public class PageDTO {
	private int page;
	private int rows;
	private int totalSize;
	private List data;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}
}
