package com.talsarex.api.bo;

/**
 * The answer of a command that creates an object: code, the new object's id and message.
 */
public class IDResult extends CodeMessageResult {
	/**
	 * Kept as text. The tests pass it back unchanged to later commands such as
	 * manualPasswordReset.
	 */
	private String Id = null;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}
}
