import com.talsarex.api.APIClient;
import com.talsarex.api.APICommandLib;
import com.talsarex.api.format.CommandFormat;

import java.util.Vector;

/**
 * Connects to the appliance, shows the library's manifest, all command formats, then one
 * format with its help. Arguments: HOST KEY_FILE USER; the port comes from -Dssh.port and the
 * known hosts file from -Dssh.knownHosts.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Throws ArrayIndexOutOfBoundsException if fewer than three arguments are given.
		APIClient client = new APIClient(args[0], args[1], args[2]);
		APICommandLib.showManifest();

		Vector<CommandFormat> formats = new Vector<CommandFormat>();
		new APICommandLib(client).getAllCommandFormats(formats);
		System.out.println(formats.size() + " command formats:");
		for (CommandFormat format : formats) {
			System.out.println("  " + format.getCommandName() + " " + format.getOptionNames());
		}

		CommandFormat format = new CommandFormat();
		new APICommandLib(client).getCommandFormat("ListReasonCodes", format);
		// The help goes into the same CommandFormat that the format call filled, so the print
		// below shows both.
		new APICommandLib(client).getCommandHelp("ListReasonCodes", format);
		System.out.println(format);

		client.disconnect();
	}
}
