package com.talsarex.api;

import appliance.ApplianceServer;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.config.keys.writer.openssh.OpenSSHKeyPairResourceWriter;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the appliance stand-in on a free port with a key pair made for the test class and lists
 * its host key in a known hosts file; the tests connect to it through APIClient as a caller would.
 */
public abstract class ApplianceTest {
	protected static final String HOST = "127.0.0.1";
	protected static final String USER = "apiadmin";
	protected static Path dir;
	protected static Path keyFile;
	/**
	 * Static, so every test in a class shares one appliance. It is set once in startAppliance.
	 */
	protected static ApplianceServer appliance;

	@BeforeClass
	public static void startAppliance() throws Exception {
		dir = Files.createTempDirectory("appliance");
		// The listed key is written before the server is created with the authorized_keys path, so
		// that file exists by then.
		keyFile = writeKey(dir.resolve("id_listed"), true);
		// Port 0 lets a free port be chosen; getPort reads back the one actually used.
		appliance = new ApplianceServer(dir.resolve("authorized_keys"), 0);
		// APIClient reads the port and the known hosts file from these properties, so both must be
		// set before any client is made.
		System.setProperty("ssh.port", String.valueOf(appliance.getPort()));
		Path knownHosts = writeKnownHosts(dir.resolve("known_hosts"), PublicKeyEntry.toString(appliance.getHostKey()));
		System.setProperty("ssh.knownHosts", knownHosts.toString());
	}

	/** Writes a known hosts file that lists the appliance's address with the given key entry. */
	protected static Path writeKnownHosts(Path file, String keyEntry) throws Exception {
		// A non-default port is listed in the bracketed "[host]:port" form of the OpenSSH known
		// hosts format.
		Files.write(file, ("[" + HOST + "]:" + appliance.getPort() + " " + keyEntry + "\n").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@AfterClass
	public static void stopAppliance() throws Exception {
		appliance.stop();
	}

	/** Writes a new private key file; a listed key's public half goes into authorized_keys. */
	protected static Path writeKey(Path file, boolean listed) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		KeyPair pair = generator.generateKeyPair();
		try (OutputStream out = Files.newOutputStream(file)) {
			// "test" is the key's comment. Null options leave the private key unencrypted.
			OpenSSHKeyPairResourceWriter.INSTANCE.writePrivateKey(pair, "test", null, out);
		}
		if (listed) {
			// Files.write replaces the file, so only the most recently listed key is authorized.
			// Unlisted keys leave the file untouched.
			Files.write(dir.resolve("authorized_keys"),
					(PublicKeyEntry.toString(pair.getPublic()) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}

	protected static APIClient client() {
		return new APIClient(HOST, keyFile.toString(), USER);
	}

	/** One APICommandLib serves one command call. */
	protected static APICommandLib lib(APIClient client) {
		return new APICommandLib(client);
	}
}
