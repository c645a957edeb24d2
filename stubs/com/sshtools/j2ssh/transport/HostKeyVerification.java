/*
 * Stand-in for the j2ssh host key check that SshClient.connect is handed.
 */
package com.sshtools.j2ssh.transport;

import java.security.PublicKey;

public interface HostKeyVerification {
	boolean verifyHost(String host, PublicKey key);
}
