/*
 * Checks how APIClient connects and authenticates and how APICommandLib reads and caches command
 * formats. The connection tests depend on the ssh.port and ssh.knownHosts properties set by
 * ApplianceTest; one test points ssh.knownHosts at other files and restores it in a finally block
 * so later tests in the class still connect. The format tests show that a parsed format is kept in
 * the client's getApiCommands map under its command name and reused until clearApiCommands empties
 * the map.
 */
package com.talsarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talsarex.api.format.CommandFormat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ConnectionAndFormatTest extends ApplianceTest {

	@Test
	public void listedKeyConnectsAndUnlistedKeyIsRefused() throws Exception {
		APIClient client = client();
		// Two channels opened in turn must share the client's single SSH connection; once
		// disconnected, any further channel request must throw IOException.
		client.createSessionChannel().close();
		assertEquals(client.getSsh(), client.createSessionChannel().getSsh());
		client.disconnect();
		try {
			client.getSessionChannel();
			fail("a disconnected client opened a channel");
		} catch (IOException expected) {
		}

		// A key written with listed false never reaches authorized_keys, so both getSessionChannel
		// and an explicit connect followed by authenticate must fail.
		String unlisted = writeKey(dir.resolve("id_unlisted"), false).toString();
		APIClient stranger = new APIClient(HOST, unlisted, USER);
		try {
			stranger.getSessionChannel();
			fail("an unlisted key opened a channel");
		} catch (IOException expected) {
		}
		stranger.disconnect();

		APIClient refused = new APIClient();
		refused.connect(HOST);
		try {
			refused.authenticate(unlisted, USER);
			fail("authentication with an unlisted key returned normally");
		} catch (IOException expected) {
		}
		refused.disconnect();
	}

	@Test
	public void hostKeyNotInKnownHostsIsRefused() throws Exception {
		String knownHosts = System.getProperty("ssh.knownHosts");
		// the host listed with another key: the client's own
		Path otherKey = writeKnownHosts(dir.resolve("other_known_hosts"),
				new String(Files.readAllBytes(dir.resolve("authorized_keys")), StandardCharsets.UTF_8).trim());
		try {
			// A missing file and a file that lists the host with a different key must both make
			// connect throw.
			for (String file : Arrays.asList(dir.resolve("no_known_hosts").toString(), otherKey.toString())) {
				System.setProperty("ssh.knownHosts", file);
				APIClient client = new APIClient();
				try {
					client.connect(HOST);
					fail("connected to a host whose key " + file + " does not list");
				} catch (IOException expected) {
				}
				client.disconnect();
			}
		} finally {
			System.setProperty("ssh.knownHosts", knownHosts);
		}
	}

	@Test
	public void commandFormatIsParsedAndCached() throws Exception {
		APIClient client = client();
		CommandFormat format = new CommandFormat();
		assertTrue(lib(client).getCommandFormat("ListReasonCodes", format));
		assertEquals("ListReasonCodes", format.getCommandName());
		assertEquals("List", format.getType());
		assertEquals(Arrays.asList("maxrows"), format.getOptionNames());
		assertEquals(Arrays.asList("reasoncodename", "description"), format.getOutputColumnNames());
		assertTrue(client.getApiCommands().containsKey("ListReasonCodes"));

		// a second call is answered from the client's map, not the appliance
		client.getApiCommands().put("ListReasonCodes", "ListReasonCodes\tCached\tA\tB\n");
		// The cached text is tab-separated, with the command name first and the type second, so
		// this lookup must report the type "Cached".
		CommandFormat cached = new CommandFormat();
		lib(client).getCommandFormat("ListReasonCodes", cached);
		assertEquals("Cached", cached.getType());

		// Emptying the map sends the next lookup back to the appliance, which restores the real
		// type "List".
		client.clearApiCommands();
		assertTrue(client.getApiCommands().isEmpty());
		CommandFormat fresh = new CommandFormat();
		lib(client).getCommandFormat("ListReasonCodes", fresh);
		assertEquals("List", fresh.getType());

		// An unknown command name does not throw; the format comes back marked invalid instead.
		CommandFormat unknown = new CommandFormat();
		lib(client).getCommandFormat("NoSuchCommand", unknown);
		assertTrue(unknown.isInvalidCommand());
		client.disconnect();
	}

	@Test
	public void allFormatsAndHelp() throws Exception {
		APIClient client = client();
		Vector<CommandFormat> formats = new Vector<CommandFormat>();
		assertTrue(lib(client).getAllCommandFormats(formats));
		assertFalse(formats.isEmpty());
		for (CommandFormat format : formats) {
			assertFalse(format.isInvalidCommand());
			assertFalse(format.getOptionNames().isEmpty());
		}

		CommandFormat format = new CommandFormat();
		assertTrue(lib(client).getCommandHelp("ListReasonCodes", format));
		assertTrue(format.getHelp().contains("--MaxRows"));
		// toString prints the help text after a "--help: " line.
		assertTrue(format.toString().contains("--help: \n" + format.getHelp()));
		client.disconnect();
	}
}
