/*
 * Stand-in for the j2ssh exception that the library's command methods declare for a channel in
 * the wrong state.
 */
package com.sshtools.j2ssh.util;

public class InvalidStateException extends Exception {
	public InvalidStateException(String message) {
		super(message);
	}
}
