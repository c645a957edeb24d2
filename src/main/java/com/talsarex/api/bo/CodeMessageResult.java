package com.talsarex.api.bo;

/**
 * The return code and message of one command answer.
 */
public class CodeMessageResult {
	/**
	 * Both fields stay null until an answer sets them. The tests treat a return code of 0 as
	 * success and any other value as failure.
	 */
	private Integer ReturnCode = null;
	private String Message = null;

	public Integer getReturnCode() {
		return ReturnCode;
	}

	public void setReturnCode(Integer returnCode) {
		this.ReturnCode = returnCode;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}
}
