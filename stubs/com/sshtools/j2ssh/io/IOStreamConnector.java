/*
 * Stand-in for the j2ssh stream connector: copies a channel's stream into the caller's stream
 * until the stream ends, which is when the command has ended.
 */
package com.sshtools.j2ssh.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOStreamConnector {
	private boolean closeOutput = true;

	public void setCloseOutput(boolean closeOutput) {
		this.closeOutput = closeOutput;
	}

	public void connect(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		// Blocks until the input ends, unlike j2ssh, whose connector copies on a thread of its
		// own.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		out.flush();
		if (closeOutput) {
			out.close();
		}
	}
}
