/*
 * Stand-in for the j2ssh session channel: runs one exec command through sshd-core. Its output
 * is gathered in memory while the command runs, and its streams end once the channel is closed.
 */
package com.sshtools.j2ssh.session;

import com.sshtools.j2ssh.SshClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.channel.ClientChannelEvent;
import org.apache.sshd.client.session.ClientSession;

public class SessionChannelClient {
	private static final long TIMEOUT = TimeUnit.SECONDS.toMillis(60);
	private final ClientSession session;
	private final ByteArrayOutputStream stdout = new ByteArrayOutputStream();
	private final ByteArrayOutputStream stderr = new ByteArrayOutputStream();
	private SshClient ssh;
	private ChannelExec channel = null;
	private boolean closed = false;

	public SessionChannelClient(ClientSession session) {
		this.session = session;
	}

	public SshClient getSsh() {
		return ssh;
	}

	public void setSsh(SshClient ssh) {
		this.ssh = ssh;
	}

	/** Answers false on a channel that has already run a command or is closed. */
	public synchronized boolean executeCommand(String command) throws IOException {
		if (channel != null || closed) {
			return false;
		}
		channel = session.createExecChannel(command);
		channel.setOut(stdout);
		channel.setErr(stderr);
		return channel.open().verify(TIMEOUT).isOpened();
	}

	public InputStream getInputStream() {
		return new ChannelOutput(stdout);
	}

	public InputStream getStderrInputStream() {
		return new ChannelOutput(stderr);
	}

	public ChannelState getState() {
		return new ChannelState();
	}

	public synchronized void close() {
		closed = true;
		if (channel != null) {
			channel.close(false);
		}
	}

	private void waitUntilClosed() {
		ChannelExec running;
		synchronized (this) {
			running = channel;
		}
		if (running != null) {
			running.waitFor(EnumSet.of(ClientChannelEvent.CLOSED), TIMEOUT);
		}
	}

	/** The channel's state: waitForState(3) returns once the channel is closed. */
	public class ChannelState {
		/**
		 * The state asked for is ignored and this always waits for the close, unlike j2ssh, which
		 * waits for that state.
		 */
		public void waitForState(int state) throws InterruptedException {
			waitUntilClosed();
		}
	}

	/** A stream of the command's output that waits for the command to end before it is read. */
	private class ChannelOutput extends InputStream {
		private final ByteArrayOutputStream gathered;
		private ByteArrayInputStream data = null;

		ChannelOutput(ByteArrayOutputStream gathered) {
			this.gathered = gathered;
		}

		private ByteArrayInputStream data() {
			if (data == null) {
				// Blocks until the channel closes or the 60 seconds pass, unlike j2ssh, whose
				// streams can be read while the command runs.
				waitUntilClosed();
				synchronized (gathered) {
					data = new ByteArrayInputStream(gathered.toByteArray());
				}
			}
			return data;
		}

		public int read() {
			return data().read();
		}

		public int read(byte[] b, int off, int len) {
			return data().read(b, off, len);
		}
	}
}
