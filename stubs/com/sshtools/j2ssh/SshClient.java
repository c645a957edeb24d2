/*
 * Stand-in for the j2ssh SSH client that the library imports: only the members the library calls.
 * The served j2ssh jar lacks the api-commands map and the channel's client, so this class is
 * written here and hands the real SSH work on to sshd-core's client. The port is 22 unless the
 * system property "ssh.port" names another.
 */
package com.sshtools.j2ssh;

import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.HostKeyVerification;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.client.session.ClientSession.ClientSessionEvent;
import org.apache.sshd.common.session.helpers.SessionHelper;

public class SshClient {
	private static final long TIMEOUT = TimeUnit.SECONDS.toMillis(30);
	private final Map<String, String> apiCommands;
	private org.apache.sshd.client.SshClient client = null;
	private ClientSession session = null;
	private boolean authenticated = false;

	public SshClient(Map<String, String> apiCommands) {
		this.apiCommands = apiCommands;
	}

	public Map<String, String> getApiCommands() {
		return apiCommands;
	}

	/** Opens the SSH connection; the user is named later, at authentication. */
	public void connect(final String host, final HostKeyVerification verification) throws IOException {
		client = org.apache.sshd.client.SshClient.setUpDefaultClient();
		client.setServerKeyVerifier((clientSession, address, key) -> verification.verifyHost(host, key));
		client.start();
		session = client.connect(System.getProperty("user.name"), host, port()).verify(TIMEOUT).getSession();
		// the key exchange, and with it the host key check, ends before connect returns
		if (session.waitFor(EnumSet.of(ClientSessionEvent.WAIT_AUTH, ClientSessionEvent.CLOSED), TIMEOUT)
				.contains(ClientSessionEvent.CLOSED)) {
			disconnect();
			throw new IOException("The host key of " + host + " was refused");
		}
	}

	/** The port connect uses: the system property ssh.port, else 22. */
	public static int port() {
		return Integer.getInteger("ssh.port", 22);
	}

	public int authenticate(PublicKeyAuthenticationClient auth) throws IOException {
		if (session == null) {
			throw new IOException("Not connected");
		}
		((SessionHelper) session).setUsername(auth.getUsername());
		session.addPublicKeyIdentity(auth.getKey().getKeyPair());
		try {
			authenticated = session.auth().verify(TIMEOUT).isSuccess();
		} catch (IOException e) {
			authenticated = false;
		}
		return authenticated ? AuthenticationProtocolState.COMPLETE : AuthenticationProtocolState.FAILED;
	}

	public SessionChannelClient openSessionChannel() throws IOException {
		if (session == null || !authenticated || !session.isOpen()) {
			throw new IOException("The session is not authenticated");
		}
		SessionChannelClient channel = new SessionChannelClient(session);
		channel.setSsh(this);
		return channel;
	}

	public void disconnect() {
		try {
			if (session != null) {
				session.close(false);
			}
			if (client != null) {
				client.stop();
			}
		} finally {
			session = null;
			authenticated = false;
		}
	}
}
