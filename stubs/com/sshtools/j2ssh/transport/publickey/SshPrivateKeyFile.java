/*
 * Stand-in for the j2ssh key file: reads an OpenSSH or PEM private key file (no passphrase)
 * through sshd-core.
 */
package com.sshtools.j2ssh.transport.publickey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.Iterator;

import org.apache.sshd.common.NamedResource;
import org.apache.sshd.common.config.keys.FilePasswordProvider;
import org.apache.sshd.common.util.security.SecurityUtils;

/**
 * Parse reads the whole key file into memory; toPrivateKey decodes those bytes with sshd-core, a
 * null passphrase meaning none, and keeps the first key pair.
 */
public class SshPrivateKeyFile {
	private final File file;
	private final byte[] content;

	private SshPrivateKeyFile(File file, byte[] content) {
		this.file = file;
		this.content = content;
	}

	public static SshPrivateKeyFile parse(File file) throws IOException {
		return new SshPrivateKeyFile(file, Files.readAllBytes(file.toPath()));
	}

	public SshPrivateKey toPrivateKey(String passphrase) throws InvalidSshKeyException {
		FilePasswordProvider passwords = passphrase == null ? FilePasswordProvider.EMPTY : FilePasswordProvider.of(passphrase);
		try (InputStream in = new ByteArrayInputStream(content)) {
			Iterable<KeyPair> keys = SecurityUtils.loadKeyPairIdentities(null, NamedResource.ofName(file.getName()), in, passwords);
			Iterator<KeyPair> it = keys == null ? null : keys.iterator();
			if (it == null || !it.hasNext()) {
				throw new InvalidSshKeyException("No private key in " + file, null);
			}
			return new SshPrivateKey(it.next());
		} catch (IOException | GeneralSecurityException e) {
			throw new InvalidSshKeyException("Cannot read the private key in " + file, e);
		}
	}
}
