/*
 * Stand-in for the j2ssh authentication states: the answers of SshClient.authenticate.
 */
package com.sshtools.j2ssh.authentication;

public class AuthenticationProtocolState {
	public static final int FAILED = 2;
	public static final int COMPLETE = 4;
}
