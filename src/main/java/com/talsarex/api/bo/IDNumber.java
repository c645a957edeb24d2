package com.talsarex.api.bo;

/**
 * A numeric object id, such as a group's.
 */
public class IDNumber {
	/**
	 * A plain int that can never be null, unlike IDResult's String id.
	 */
	private int Id;

	public IDNumber(int id) {
		this.Id = id;
	}

	public int getId() {
		return Id;
	}
}
