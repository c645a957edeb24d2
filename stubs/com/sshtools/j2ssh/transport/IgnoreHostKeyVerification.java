/*
 * Stand-in for the j2ssh host key check that accepts every host key.
 */
package com.sshtools.j2ssh.transport;

import java.security.PublicKey;

public class IgnoreHostKeyVerification implements HostKeyVerification {
	public boolean verifyHost(String host, PublicKey key) {
		return true;
	}
}
