/*
 * Stand-in for the j2ssh public-key authentication request: the user and the private key that
 * SshClient.authenticate offers to the server.
 */
package com.sshtools.j2ssh.authentication;

import com.sshtools.j2ssh.transport.publickey.SshPrivateKey;

public class PublicKeyAuthenticationClient {
	private String username;
	private SshPrivateKey key;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public SshPrivateKey getKey() {
		return key;
	}

	public void setKey(SshPrivateKey key) {
		this.key = key;
	}
}
