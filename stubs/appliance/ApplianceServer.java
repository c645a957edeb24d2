/*
 * Appliance stand-in: a small SSH server (sshd-core) on 127.0.0.1 that takes the place of the
 * password-vault appliance the library drives. It accepts public-key authentication only for the
 * keys listed in an authorized-keys file and answers each exec command from CommandEngine, which
 * reads the command table commands.txt beside it and keeps its objects in memory.
 *
 * Start: java appliance.ApplianceServer AUTHORIZED_KEYS_FILE [PORT]   (PORT 0 or none: a free one)
 */
package appliance;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.config.keys.AuthorizedKeysAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class ApplianceServer {
	private final SshServer server;
	private final CommandEngine engine;

	public ApplianceServer(Path authorizedKeys, int port) throws IOException {
		engine = new CommandEngine();
		server = SshServer.setUpDefaultServer();
		server.setHost("127.0.0.1");
		server.setPort(port);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPublickeyAuthenticator(new AuthorizedKeysAuthenticator(authorizedKeys));
		server.setPasswordAuthenticator(null);
		server.setKeyboardInteractiveAuthenticator(null);
		server.setCommandFactory((channel, command) -> new ExecCommand(command));
		server.start();
	}

	public int getPort() {
		return server.getPort();
	}

	/** The host key a client lists in its known hosts file. */
	public PublicKey getHostKey() throws IOException, GeneralSecurityException {
		return server.getKeyPairProvider().loadKeys(null).iterator().next().getPublic();
	}

	public void stop() throws IOException {
		server.stop(true);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: ApplianceServer AUTHORIZED_KEYS_FILE [PORT]");
			System.exit(2);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		ApplianceServer appliance = new ApplianceServer(Paths.get(args[0]), port);
		System.out.println("Appliance stand-in listening on 127.0.0.1:" + appliance.getPort());
		Thread.currentThread().join();
	}

	/** One exec request: the engine's answer goes to stdout and stderr, then the channel ends. */
	private class ExecCommand implements Command {
		private final String command;
		private OutputStream out;
		private OutputStream err;
		private ExitCallback exit;

		ExecCommand(String command) {
			this.command = command;
		}

		public void setInputStream(InputStream in) {
		}

		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		public void setErrorStream(OutputStream err) {
			this.err = err;
		}

		public void setExitCallback(ExitCallback exit) {
			this.exit = exit;
		}

		public void start(ChannelSession channel, Environment env) {
			String user = channel.getSession().getUsername();
			new Thread(() -> {
				CommandEngine.Answer answer = engine.run(user, command);
				try {
					out.write(answer.out.getBytes(StandardCharsets.UTF_8));
					out.flush();
					err.write(answer.err.getBytes(StandardCharsets.UTF_8));
					err.flush();
				} catch (IOException e) {
					exit.onExit(1, e.getMessage());
					return;
				}
				exit.onExit(answer.code);
			}, "appliance-exec").start();
		}

		public void destroy(ChannelSession channel) {
		}
	}
}
