/*
 * Wraps one SSH client that connects to a host, checks the host key against a known hosts file,
 * logs in with a private key and opens session channels. The map handed to the client when the
 * field is built is the same instance that getApiCommands returns and clearApiCommands empties, so
 * the client and callers share it. Connect comes before authenticate, and both come before any
 * channel is opened.
 */
package com.talsarex.api;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.AbstractKnownHostsKeyVerification;
import com.sshtools.j2ssh.transport.publickey.InvalidSshKeyException;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKeyFile;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APIClient {
	private static Log log = LogFactory.getLog(APIClient.class);
	/**
	 * Shared with the SshClient below; it must be created first, because fields initialise in
	 * declaration order.
	 */
	private Map<String,String> apiCommands = new HashMap<String,String>();
	private SshClient ssh = new SshClient(apiCommands);
	
	public APIClient(){
		
	}

	/**
	 * Connects, then authenticates; any key or I/O failure is only logged with its stack trace, so
	 * the new object may be unconnected or unauthenticated.
	 */
	public APIClient(String hostName, String keyPath, String user){
		try {
			connect(hostName, ssh);
			authenticate(keyPath, user);
		} catch (InvalidSshKeyException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(sw.toString());
		} catch (IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(sw.toString());
		}
	}

	/**
	 * Unlike getSessionChannel, this also hands the channel a reference to the client.
	 */
	public SessionChannelClient createSessionChannel() throws IOException {
		SessionChannelClient sessionChannel = ssh.openSessionChannel();
		sessionChannel.setSsh(ssh);
		return sessionChannel;
	}

	public SessionChannelClient getSessionChannel() throws IOException {
		return ssh.openSessionChannel();
	}

	/**
	 * The key is read with no passphrase, and any authentication state other than COMPLETE becomes
	 * an IOException.
	 */
	public void authenticate(String keyLocation, String currentUser) throws InvalidSshKeyException, IOException {
		SshPrivateKeyFile keyFile = SshPrivateKeyFile.parse(new File(keyLocation));
		PublicKeyAuthenticationClient authc = new PublicKeyAuthenticationClient();
		authc.setUsername(currentUser);
		authc.setKey(keyFile.toPrivateKey(null));
		int result = ssh.authenticate(authc);
		if (result == AuthenticationProtocolState.COMPLETE)
			log.info("Authentication Complete!");
		else
			throw new IOException("Authentication failed for " + currentUser);
	}

	public void connect (String ipAddr) throws IOException {
		ssh.connect(ipAddr, new KnownHostsVerification());
	}
	
	/**
	 * Acts on the given client, not the field, though the constructor passes the field.
	 */
	public void connect (String ipAddr, SshClient ssh) throws IOException {
		ssh.connect(ipAddr, new KnownHostsVerification());
	}

	public void disconnect() {
		if (ssh != null) {
			ssh.disconnect();
		}
	}

	public SshClient getSsh() {
		return ssh;
	}
	
	public Map<String, String> getApiCommands() {
		return apiCommands;
	}

	public void clearApiCommands(){
		apiCommands.clear();
	}

	/**
	 * Accepts a host only with a key listed for it in the known hosts file: the file the system
	 * property ssh.knownHosts names, else ~/.ssh/known_hosts.
	 */
	private static class KnownHostsVerification extends AbstractKnownHostsKeyVerification {
		KnownHostsVerification() {
			super(System.getProperty("ssh.knownHosts", System.getProperty("user.home") + "/.ssh/known_hosts"));
		}

		/**
		 * Both callbacks only log; neither throws.
		 */
		public void onUnknownHost(String host, PublicKey key) {
			log.error("APIClient: the host key of " + host + " is not in the known hosts file");
		}

		public void onHostKeyMismatch(String host, PublicKey allowedHostKey, PublicKey actualHostKey) {
			log.error("APIClient: the host key of " + host + " does not match the known hosts file");
		}
	}
}
