/*
 * Requires implementers to accept an SSH key as a string.
 */
package com.talsarex.api.bo;

public interface ISshKey {
	public void setSshKey(String sshKey);
}
