package com.talsarex.api;

import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.authentication.AuthenticationProtocolState;
import com.sshtools.j2ssh.authentication.PublicKeyAuthenticationClient;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.transport.IgnoreHostKeyVerification;
import com.sshtools.j2ssh.transport.publickey.InvalidSshKeyException;
import com.sshtools.j2ssh.transport.publickey.SshPrivateKeyFile;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APIClient {
	private static Log log = LogFactory.getLog(APIClient.class);
	private Map<String,String> apiCommands = new HashMap<String,String>();
	private SshClient ssh = new SshClient(apiCommands);
	
	public APIClient(){
		
	}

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

	public SessionChannelClient createSessionChannel() throws IOException {
		SessionChannelClient sessionChannel = ssh.openSessionChannel();
		sessionChannel.setSsh(ssh);
		return sessionChannel;
	}

	public SessionChannelClient getSessionChannel() throws IOException {
		return ssh.openSessionChannel();
	}

	public void authenticate(String keyLocation, String currentUser) throws InvalidSshKeyException, IOException {
		SshPrivateKeyFile keyFile = SshPrivateKeyFile.parse(new File(keyLocation));
		PublicKeyAuthenticationClient authc = new PublicKeyAuthenticationClient();
		authc.setUsername(currentUser);
		authc.setKey(keyFile.toPrivateKey(null));
		int result = ssh.authenticate(authc);
		if (result == AuthenticationProtocolState.COMPLETE)
			log.info("Authentication Complete!");
	}

	public void connect (String ipAddr) throws IOException {
		ssh.connect(ipAddr, new IgnoreHostKeyVerification());
	}
	
	public void connect (String ipAddr, SshClient ssh) throws IOException {
		ssh.connect(ipAddr, new IgnoreHostKeyVerification());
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
}
