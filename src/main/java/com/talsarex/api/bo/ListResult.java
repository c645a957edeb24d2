package com.talsarex.api.bo;

/**
 * The first line of a list answer: code, the number of rows that follow and message.
 */
public class ListResult extends CodeMessageResult {
	/**
	 * A Long that is null until set. The tests expect it to equal the number of rows parsed.
	 */
	private Long RowCount = null;

	public Long getRowCount() {
		return RowCount;
	}

	public void setRowCount(Long rowCount) {
		this.RowCount = rowCount;
	}
}
