/*
 * Stand-in for the j2ssh exception thrown when a key file holds no usable private key.
 */
package com.sshtools.j2ssh.transport.publickey;

import java.io.IOException;

public class InvalidSshKeyException extends IOException {
	public InvalidSshKeyException(String message, Throwable cause) {
		super(message, cause);
	}
}
