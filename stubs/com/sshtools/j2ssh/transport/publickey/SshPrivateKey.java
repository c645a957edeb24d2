/*
 * Stand-in for the j2ssh private key: the key pair read from a key file.
 */
package com.sshtools.j2ssh.transport.publickey;

import java.security.KeyPair;

public class SshPrivateKey {
	private final KeyPair keyPair;

	SshPrivateKey(KeyPair keyPair) {
		this.keyPair = keyPair;
	}

	public KeyPair getKeyPair() {
		return keyPair;
	}
}
