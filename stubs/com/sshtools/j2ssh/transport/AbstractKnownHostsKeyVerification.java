/*
 * Stand-in for the j2ssh host key check against a known hosts file (OpenSSH format, read with
 * sshd-core): a key listed there for the host, at the port SshClient connects to, is accepted;
 * any other key is refused after onUnknownHost or onHostKeyMismatch has been told of it.
 */
package com.sshtools.j2ssh.transport;

import com.sshtools.j2ssh.SshClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import org.apache.sshd.client.config.hosts.KnownHostEntry;
import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntryResolver;

public abstract class AbstractKnownHostsKeyVerification implements HostKeyVerification {
	private final Path knownHosts;

	public AbstractKnownHostsKeyVerification(String knownhosts) {
		this.knownHosts = Paths.get(knownhosts);
	}

	public abstract void onUnknownHost(String host, PublicKey key);

	public abstract void onHostKeyMismatch(String host, PublicKey allowedHostKey, PublicKey actualHostKey);

	public boolean verifyHost(String host, PublicKey key) {
		int port = SshClient.port();
		PublicKey allowed = null;
		try {
			if (Files.exists(knownHosts)) {
				for (KnownHostEntry entry : KnownHostEntry.readKnownHostEntries(knownHosts)) {
					if (entry.getMarker() == null && entry.isHostMatch(host, port)) {
						PublicKey listed = entry.getKeyEntry().resolvePublicKey(null, null, PublicKeyEntryResolver.IGNORING);
						if (KeyUtils.compareKeys(listed, key)) {
							return true;
						}
						allowed = listed != null ? listed : allowed;
					}
				}
			}
		} catch (IOException | GeneralSecurityException e) {
			// an unreadable file lists no key
		}
		if (allowed == null) {
			// The key is refused even if a handler accepts it, unlike j2ssh, which checks the host
			// again after these calls.
			onUnknownHost(host, key);
		} else {
			onHostKeyMismatch(host, allowed, key);
		}
		return false;
	}
}
