/*
 * Sends text commands to a remote command server over SSH session channels and turns the
 * tab-separated replies into result objects and beans. Most public methods run in one order:
 * getCommandFormat fetches a command's option and column layout, or takes it from a per-connection
 * cache, and always closes the channel. setNewSessionChannel then opens a fresh channel,
 * resetConnectors empties the capture buffers, and a builder assembles either the named form from
 * that layout or a comma-separated positional form. runOperation sends the text through runCommand
 * and parses the first reply line into the caller's result object. The channel scc and the output
 * and error buffers are instance state shared by every call, so list methods read output right
 * after runOperation returns, and calls on one instance must not overlap.
 */
package com.talsarex.api;
import com.talsarex.api.bo.AccessPolicyRequest;
import com.talsarex.api.bo.Account;
import com.talsarex.api.bo.AccountAlias;
import com.talsarex.api.bo.AccountTicket;
import com.talsarex.api.bo.AcctForRequest;
import com.talsarex.api.bo.Alias;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.Collection;
import com.talsarex.api.bo.CollectionMembership;
import com.talsarex.api.bo.EDMZSystem;
import com.talsarex.api.bo.EGPAccount;
import com.talsarex.api.bo.Group;
import com.talsarex.api.bo.GroupMembership;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ISshKey;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.PSMAccount;
import com.talsarex.api.bo.PermRequest;
import com.talsarex.api.bo.Permission;
import com.talsarex.api.bo.Policy;
import com.talsarex.api.bo.PwdRequest;
import com.talsarex.api.bo.ReasonCode;
import com.talsarex.api.bo.ReportActivity;
import com.talsarex.api.bo.Request;
import com.talsarex.api.bo.RequestDetail;
import com.talsarex.api.bo.SSHKey;
import com.talsarex.api.bo.SessionRequest;
import com.talsarex.api.bo.SetPermRequest;
import com.talsarex.api.bo.SyncPwdSubscriber;
import com.talsarex.api.bo.SynchronizedPwd;
import com.talsarex.api.bo.SystemTicket;
import com.talsarex.api.bo.User;
import com.talsarex.api.bo.UserSshKey;
import com.talsarex.api.filters.AccountFilter;
import com.talsarex.api.filters.AcctsForRequestFilter;
import com.talsarex.api.filters.DependentSystemFilter;
import com.talsarex.api.filters.EGPAccountFilter;
import com.talsarex.api.filters.EGPPermissionsFilter;
import com.talsarex.api.filters.GroupFilter;
import com.talsarex.api.filters.PSMAccountFilter;
import com.talsarex.api.filters.PermissionsFilter;
import com.talsarex.api.filters.PolicyFilter;
import com.talsarex.api.filters.ReportActivityFilter;
import com.talsarex.api.filters.RequestDetailsFilter;
import com.talsarex.api.filters.RequestFilter;
import com.talsarex.api.filters.SessionRequestFilter;
import com.talsarex.api.filters.SystemFilter;
import com.talsarex.api.filters.UserFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.SshClient;
import com.sshtools.j2ssh.io.IOStreamConnector;
import com.sshtools.j2ssh.session.SessionChannelClient;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Manifest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A wrapper class around the EDMZ Command Library.
 * <p/>
 * This class properly formats and controls all commands that can be issued to
 * the EDM/Z server.  It provides access to the command by returning the result
 * as an Object of a known type.
 * <p/>
 * <i>There are both positional and named commands available via this library.</i>
 *
 */
public class APICommandLib {
	
	private static Log log = LogFactory.getLog(APICommandLib.class);
	
	/**
	 * Connectors that copy the current channel's stdout and stderr streams into output and error.
	 * Each run connects them to that run's channel, and resetConnectors replaces them together
	 * with the buffers, so a connector never serves two channels.
	 */
	private IOStreamConnector out = new IOStreamConnector();
	private IOStreamConnector err = new IOStreamConnector();
	/**
	 * Holds the stdout of the latest command attempt. runOperation parses its first line, list and
	 * response methods read the remaining lines after runOperation returns, and resetConnectors
	 * swaps in a new empty buffer before the next command.
	 */
	private ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * Holds the stderr of the latest attempt. Trimmed, non-empty text here ends the retry loops,
	 * and it becomes the result message when stdout is blank.
	 */
	private ByteArrayOutputStream error = new ByteArrayOutputStream();
	
	/**
	 * The channel the next command runs on. Every command path closes it after running, so a fresh
	 * channel has to come from setNewSessionChannel before the next command is sent.
	 */
	private SessionChannelClient scc = null;
	/**
	 * When set, new channels and the command-layout cache both come from this client. When null,
	 * which happens only with the channel constructor, both come from ssh instead.
	 */
	private APIClient ac = null;
	/**
	 * Set only by the channel constructor. setNewSessionChannel opens channels on it whenever ac
	 * is null.
	 */
	private SshClient ssh = null;
	
	
	
	/**
	 * Takes its first channel from the client. If getSessionChannel throws IOException, the stack
	 * trace is logged, scc stays null and the caller gets no exception.
	 */
	public APICommandLib(APIClient ac) {
		
		// The capture buffers are read after the channel's streams end, so the connectors are told
		// not to close their output when the input runs dry.
		this.out.setCloseOutput(false);
		this.err.setCloseOutput(false);
		
		this.ac = ac;
		
		try {
			this.scc = ac.getSessionChannel();
		} catch (IOException e1) {
			StringWriter sw = new StringWriter();
			e1.printStackTrace(new PrintWriter(sw));
			// The trace is captured through a StringWriter so the whole stack reaches the log as
			// one message instead of going to stderr.
			log.error("APICommandLib:APICommandLib" + "stack trace... " + sw.toString());
		}
		
	} // end constructor
	
	
	
	/**
	 * Wraps a channel that is already open. ac stays null, so the layout cache and any later
	 * channels come from the SSH client that owns this channel.
	 */
	public APICommandLib(SessionChannelClient scc) {
		
		this.out.setCloseOutput(false);
		this.err.setCloseOutput(false);
		
		this.scc = scc;
		// Kept so that setNewSessionChannel can open more channels on the same connection after
		// this first one has been closed.
		this.ssh = scc.getSsh();
		
	} // end constructor
	
	
	
	
	/**
	 * Prints every main attribute of the manifest of the JAR that holds this class to standard
	 * output, one name/value pair per line. It prints nothing when the class was not loaded from a
	 * JAR, and any IOException is swallowed without a log entry.
	 */
	public static void showManifest() {
		
		Manifest manifest = null;
		
		Class classSelf = null;
		String classPath = null;
		String className = null;
		String jarPath = null;
		
		try {
			
			classSelf = APICommandLib.class;
			className = classSelf.getSimpleName() + ".class";
			// getResource returns the class file's own URL, for example
			// jar:file:/x/app.jar!/p/APICommandLib.class when the class sits in a JAR, or a file:
			// URL when it sits in a directory.
			classPath = classSelf.getResource(className).toString();
			
			// Only a jar: URL has a manifest to read, so a directory-loaded class returns here
			// silently.
			if (!classPath.startsWith("jar")) return; // class not in a JAR file
			// Keeps the URL up to and including the last '!' and appends the manifest path, so
			// jar:file:/x/app.jar!/p/APICommandLib.class becomes
			// jar:file:/x/app.jar!/META-INF/MANIFEST.MF.
			jarPath = classPath.substring( 0, classPath.lastIndexOf("!") + 1 ) + "/META-INF/MANIFEST.MF";
			
			// try-with-resources closes the stream even when parsing the manifest throws.
			try (InputStream in = new URL( jarPath ).openStream()) {
				manifest = new Manifest(in);
			}
			
			// Keys are attribute names, printed through toString, in whatever order the attribute
			// map iterates.
			for (Map.Entry pair : manifest.getMainAttributes().entrySet())
				System.out.println(pair.getKey() + "/"  + pair.getValue());
			
		} catch (IOException ex) {
		}
		
	}
	
	
	
	
	
	/**
	 * Replaces scc with a newly opened channel, taken from ac when it is set and straight from ssh
	 * otherwise. It does not close the previous channel; every caller runs it after a path that
	 * has already closed scc. On IOException the trace is logged and scc keeps the channel it
	 * already held.
	 */
	private void setNewSessionChannel() {
		
		try {
			
			// The channel constructor leaves ac null, so ssh is the only way to open channels for
			// such an instance.
			if (this.ac==null)
				this.scc = this.ssh.openSessionChannel();
			else
				this.scc = this.ac.getSessionChannel();
			
		} catch (IOException e1) {
			StringWriter sw = new StringWriter();
			e1.printStackTrace(new PrintWriter(sw));
			// The log tag says setSessionChannel, so search the log for that text when tracing
			// failures from this method.
			log.error("APICommandLib:setSessionChannel" + "stack trace... " + sw.toString());
		}
		
	} // end setNewSessionChannel
	
	
	
	
	/**
	 * Fills expectedFormat with the option and output-column layout of one server command. The raw
	 * layout text is cached per command name in the map of ac, or of the channel's SSH client when
	 * ac is null, so a layout is fetched from the server once per cache. scc is closed on every
	 * path, so callers must call setNewSessionChannel and resetConnectors before sending anything
	 * else. Returns false only when the last executeCommand attempt was refused; stderr output
	 * still yields true but leaves expectedFormat unparsed and nothing cached.
	 */
	public boolean getCommandFormat(String command, CommandFormat expectedFormat)
			throws IOException, InvalidStateException, InterruptedException {
		
		/* CommandFormat expectedFormat
		 * this object is placed on the stack by the caller and is where the resulting format
		 * string for the given API command is delivered back to the caller
		 * 
		 * Note: if already cached then the API isn't called by this client,
		 * if not then we get it from the server and then cache it
		 */
		
		boolean output_is_empty 	= true;
		boolean error_is_empty	= true;
		boolean execute_result = false;
		// Starts true and turns false only when the final executeCommand attempt is refused.
		boolean exit_status = true;
		
		// A cache hit parses the stored text and closes the channel without sending anything, so
		// callers see the same closed-channel state as after a real fetch.
		if (ac != null) {
			if (ac.getApiCommands().containsKey(command)) { 
				// The cached string is the raw stdout of an earlier fetch, parsed again for each
				// caller, so every caller gets its own freshly filled CommandFormat.
				expectedFormat.parseCommand(ac.getApiCommands().get(command));
				// Closing here keeps the rule that scc is spent after this method, which is why
				// callers open a new channel next whether or not the cache answered.
				scc.close();
				return exit_status; 
			}
		} else {
			// With no client, the cache lives on the SSH client behind the channel, so every
			// channel of one connection shares it.
			if (scc.getSsh().getApiCommands().containsKey(command)) {
				expectedFormat.parseCommand(scc.getSsh().getApiCommands().get(command));
				scc.close();
				return exit_status;
			}
		}	
		
		// Repeats until the channel yields stdout or non-blank stderr. A channel that ends with
		// both empty is treated as dropped: it is closed, a new one is opened, and the connectors
		// and buffers are replaced before the next attempt.
		while (output_is_empty && error_is_empty) {
			
			// The command name goes after a single space as the only argument, so asking for
			// command X sends the format command, a space, then X.
			execute_result = scc.executeCommand(APIConstants.GET_COMMAND_FORMAT_COMMAND +" "+ command);
			log.info("APICommandLib:getCommandFormat ssh command accepted");
			
			// The buffers are read only after the wait below, once the channel has ended, so both
			// streams are complete when their contents are checked.
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			
			// 3: wait until the channel is closed
			scc.getState().waitForState(3);
			
			// stdout is checked untrimmed and stderr trimmed: one byte of stdout, even whitespace,
			// ends the loop, while whitespace-only stderr counts as no reply and causes another
			// attempt.
			output_is_empty = output.toString().isEmpty();
			error_is_empty = error.toString().trim().isEmpty();
			
			if (output_is_empty & error_is_empty) {
				
				log.info("APICommandLib:getCommandFormat Channel closed prematurely - run it again!");
				
				// The empty channel is closed before it is replaced, so each retry runs on a
				// channel that has not carried a command.
				scc.close();
				setNewSessionChannel();
				
				// New connectors attach to the new channel's streams, and new buffers make the
				// next emptiness check depend only on the next attempt.
				resetConnectors();
				
			} // end if we need to run it again
			
		}	// end while
			
			
		/* --- parse the command format --- */
		if (error_is_empty) 
		{	
			
			// Only a reply with blank stderr is cached and parsed, so a failed lookup is not
			// remembered and is asked again on the next call.
			log.info("APICommandLib:getCommandFormat cache command: "+ command);
			if (ac!=null) {
				// The untrimmed stdout is stored, exactly the text that later cache hits will hand
				// to parseCommand.
				ac.getApiCommands().put(command, output.toString());
			} else {
				scc.getSsh().getApiCommands().put(command, output.toString());
			}
			
			// The results can now be turned into a CommandFormat object
			expectedFormat.parseCommand(output.toString());
			
		}
		
		// Reflects only the final attempt, since each pass of the loop overwrites execute_result.
		if (!execute_result) {
			log.error("APICommandLib:getCommandFormat ssh command failed/rejected: "+ command);
			exit_status = false;
		}
		
		// stderr is logged only when stdout is empty, which is also the case where nothing was
		// parsed.
		if (output.toString().isEmpty() && error.toString().length() > 0) {
			log.error("APICommandLib:getCommandFormat:stderr:  "+ error.toString());
		}
		
		scc.close();
		
		
		return exit_status;
		
	} // end getCommandFormat
	
	
	
	
	
	/**
	 * Runs the command followed by --help once, with no retry and no cache, and stores stdout as
	 * expectedFormat's help text when the trimmed stderr is empty. Returns false only when
	 * executeCommand is refused. The buffers are not reset first, so output may still hold text
	 * from an earlier call on this instance, and the channel is closed on every path.
	 */
	public boolean getCommandHelp(String command, CommandFormat expectedFormat)
			throws IOException, InvalidStateException, InterruptedException {
		
		boolean execute_result = false;
		boolean exit_status = true;
		
		log.info("APICommandLib:getCommandHelp --->  "+ command);
		// The command is used as given, so X becomes "X --help".
		execute_result = scc.executeCommand(command + " --help");
		
		if (execute_result) {
			
			log.info("APICommandLib:getCommandHelp ssh command accepted");
			
			// Connecting happens only after the request was accepted; a refused request leaves the
			// buffers untouched.
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			scc.getState().waitForState(3);
			
			String outputs = output.toString();
			// getErrorString reads the same error buffer; the trim lets whitespace-only stderr
			// still count as success.
			String errors = getErrorString().trim();
			
			if (errors.length() == 0) {
				// The whole stdout is stored, line breaks included.
				expectedFormat.setHelp(outputs);
			}
			else {
				log.error("APICommandLib:getCommandHelp eeee gadz something went terribly wrong!!!");
			}
		} else {
			
			log.info("APICommandLib:getCommandHelp ssh command failed/rejected!");
			// Only a refused request yields false; a stderr reply still returns true with no help
			// text set.
			exit_status = false;
		}
		
		scc.close();
		
		
		return exit_status;
		
	} // end getCommandHelp
	
	




	/**
	 * Fetches the layouts of all commands at once by sending the format command with no argument,
	 * which replies with one layout per line. Each piece of the reply is parsed into a new
	 * CommandFormat and appended to commandFormats in reply order. Nothing is cached, a stderr
	 * reply leaves the list unchanged, and false comes back only when executeCommand is refused.
	 * There is no retry loop, so a channel that closes with no data adds nothing and still returns
	 * true.
	 */
	public boolean getAllCommandFormats(Vector<CommandFormat> commandFormats)
			throws IOException, InvalidStateException, InterruptedException {
		
		// A run of one or more newlines counts as one separator, so "a\n\nb" gives two entries, a
		// and b. Carriage returns are not in the pattern and stay at the end of each entry; a
		// leading newline gives an empty first entry.
		String pattern = "[\n]+";
		CommandFormat expectedFormat;
		boolean execute_result = false;
		boolean exit_status = true;
		
		log.info("APICommandLib:getAllCommandFormats");
		// Sent once on the current channel, unlike runCommand, which retries on new channels.
		execute_result = scc.executeCommand(APIConstants.GET_COMMAND_FORMAT_COMMAND);
		
		if (execute_result) {
			
			log.info("APICommandLib:getAllCommandFormats ssh command accepted");
			
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			scc.getState().waitForState(3);
			
			String outputs = output.toString();
			String errors = getErrorString().trim();
			
			if (errors.length() == 0) {
				
				String[] formats = null;
				// The whole of stdout is split here; no line is set aside as a status row.
				formats = outputs.split(pattern);
				
				for (int i = 0; i < formats.length; i++) {
					
					// A new CommandFormat for each line, so entries share no parsed state.
					expectedFormat = new CommandFormat();
					expectedFormat.parseCommand(formats[i]);
					log.info(formats[i]);
					// Entries are appended to the caller's vector; nothing already in it is
					// cleared.
					commandFormats.add(expectedFormat);
				} // end for all CommandFormat(s)
			} else {
				log.error("APICommandLib:getAllCommandFormats eeee gadz something went terribly wrong!!!");
			}
		} else {
			log.info("APICommandLib:getAllCommandFormats ssh command failed/rejected!");
			exit_status = false;
		}
		
		scc.close();
		
		
		return exit_status;
		
	} // end getAllCommandFormats
	
	
	

		
	/**
	 * Gives the next command new connectors and empty capture buffers. Command methods call it
	 * after getCommandFormat because the layout text would otherwise still sit in output, making
	 * runCommand's emptiness check pass at once and letting the layout be parsed as the command's
	 * reply. A buffer obtained from getError before this call keeps pointing at the old buffer.
	 */
	private void resetConnectors() throws IOException {
		
		out = new IOStreamConnector();
		err = new IOStreamConnector();
		
		// New buffers rather than reset() on the old ones, so any reference a caller holds keeps
		// the previous reply intact.
		output = new ByteArrayOutputStream();
		error = new ByteArrayOutputStream();
		
		out.setCloseOutput(false);
		err.setCloseOutput(false);
		
	}




	private boolean runOperation(String command, ListResult result) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		// A refused request leaves result exactly as the caller passed it in.
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			// No status line arrived to supply a code, so the fixed code 1 is set, with the stderr
			// text, possibly empty, as the message.
			result.setReturnCode(1);
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			// Only the text before the first CRLF is the status row: "0\t2\tOK\r\nrowA\r\nrowB"
			// hands "0\t2\tOK" to buildListResult. A reply whose lines end in bare LF arrives as a
			// single line here.
			buildListResult(output.toString().split("\r\n")[0], result);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation




	/**
	 * Same flow as the list overload, but the first line goes to buildCodeMessageResult, which
	 * accepts any number of fields after the code.
	 */
	private boolean runOperation(String command, CodeMessageResult result) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			// For example "0\tSaved\r\nextra" passes "0\tSaved" on, giving code 0 and message
			// "Saved"; later lines stay in output for addFurtherLines.
			buildCodeMessageResult(output.toString().split("\r\n")[0], result);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation



	/**
	 * For key-producing commands that reply with a code and a key separated by a tab. On success
	 * the code is parsed, the message is set to a fixed success text whatever code arrived, and
	 * the key is written into sshKey. The reply must hold at least two tab-separated fields. Blank
	 * stdout sets code 1 and the stderr message, and leaves sshKey untouched.
	 */
	private boolean runOperation(String command, CodeMessageResult result, ISshKey sshKey) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			// The whole of stdout is split, not just its first line, so field 1 runs to the next
			// tab or to the end of output: "0\tKEYTEXT\r\n" gives key "KEYTEXT\r\n", line break
			// included.
			String[] ret = output.toString().split("\t");
			result.setReturnCode(new Integer(ret[0]));
			// Fixed text: the server's own message, if any, would sit in field 2 and is not read.
			result.setMessage("Request processed successfully.");
			// The key text is stored as received, without trimming.
			sshKey.setSshKey(ret[1]);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation



	/**
	 * Same flow as the list overload, but the first line is parsed as code, id and message.
	 */
	private boolean runOperation(String command, IDResult result) 
			throws IOException, InterruptedException {
		
		boolean execute_result = false;
		
		execute_result = runCommand(command);
		
		if (!execute_result) {
			log.error("APICommandLib:runOperation ssh command failed/rejected: "+ command);
		} else if (output.toString().trim().isEmpty()) {
			result.setReturnCode(1);
			// On blank stdout the id is set to "0" together with code 1 and the stderr message.
			result.setId("0");
			result.setMessage(error.toString().trim());
			if (error.toString().length() > 0) {
				log.error("APICommandLib:runOperation:stderr:  "+ error.toString());
			}
		} else {
			// buildIDResult leaves result untouched when the first line does not hold exactly
			// three tab-separated fields.
			buildIDResult(output.toString().split("\r\n")[0], result);
		}
		
		scc.close();
		
		
		return execute_result;
		
	} // end runOperation




	/**
	 * Sends command on scc and keeps retrying on fresh channels until stdout or non-blank stderr
	 * arrives. Returns whether the last executeCommand call was accepted. The reply stays in the
	 * shared buffers for runOperation and list methods to parse, and the channel is closed before
	 * returning.
	 */
	private boolean runCommand(String command) throws IOException,
			InterruptedException {
		
		boolean output_is_empty 	= true;
		boolean error_is_empty	= true;
		boolean execute_result = false;
		
		// Checked after each attempt; the loop ends as soon as either stream held data, even when
		// that data is an error text.
		while (output_is_empty && error_is_empty) {
			
			// Its boolean is what this method finally reports; it is overwritten on every attempt.
			execute_result = scc.executeCommand(command);
			// the command text may carry passwords, so it is not logged here
			log.info("APICommandLib:runOperation ssh command accepted");
			
			// The wait below makes sure both streams have been copied in full before their
			// contents are tested.
			out.connect(scc.getInputStream(), output);
			err.connect(scc.getStderrInputStream(), error);
			
			scc.getState().waitForState(3);
			
			// Same mixed test as in getCommandFormat: any stdout byte ends the loop, but stderr
			// must hold more than whitespace.
			output_is_empty = output.toString().isEmpty();
			error_is_empty = error.toString().trim().isEmpty();
			
			if (output_is_empty && error_is_empty) {

				log.info("APICommandLib:runOperation Channel closed prematurely - run it again!");

				// The dead channel is closed before it is replaced, so no attempt leaves a channel
				// open.
				scc.close();
				// A failure to open the new channel is only logged, so the next pass runs on
				// whatever scc then holds.
				setNewSessionChannel();

				resetConnectors();

			} // end if we need to run it again
		
			
		} // end while
		
		// it might have made more than one attempt
		scc.close();
		
		
		// The accepted flag of the attempt whose output is now in the buffers.
		return execute_result;
		
	} // end runCommand




	/**
	 * Field 0 becomes the return code, and every later field is trimmed and joined with " - ". For
	 * example "0\tSaved\tid 7" gives code 0 and message "Saved - id 7". A line holding only a code
	 * gives an empty message.
	 */
	private void buildCodeMessageResult(String row, CodeMessageResult result) {
		
		// The argument is a regex escape for a tab, which matches the same single tab character as
		// "\t".
		String[] attributes = row.split( "\\t" );
		
		// Cleared first so the isEmpty test below starts from this line's fields and not from a
		// message the caller left in result.
		result.setMessage("");
		
		for(int j=0; j < attributes.length; j++) {
		
			switch(j) {
				
				case 0: 
					// Must be an integer after trimming, or NumberFormatException reaches the
					// caller.
					result.setReturnCode(new Integer(attributes[0].trim()));
					break;
				default: 
					// The join starts only once some text is present, so empty fields ahead of the
					// first text are skipped: "0\t\tDone" gives "Done".
					if (result.getMessage().isEmpty())
						result.setMessage(attributes[j].trim());
					else
						result.setMessage(result.getMessage() +" - "+ attributes[j].trim());
					break;
			} // end switch
			
		}  // end for all attributes
		
	} // end buildCodeMessageResult



	/**
	 * Accepts only a three-field status line of code, row count and message. For example
	 * "0\t25\tOK" gives code 0, row count 25 and message "OK". Any other field count leaves result
	 * unchanged, so the caller keeps whatever values it set beforehand.
	 */
	private void buildListResult(String row, ListResult result) {
		
		String[] attributes = row.split( "\\t" );
		
		// A line with extra tabs, such as a message that itself holds a tab, has more than three
		// fields and is ignored.
		if (attributes.length==3) {
			result.setReturnCode(new Integer(attributes[0].trim()));
			// The code is trimmed before parsing but the row count is not, and the message is kept
			// as sent.
			result.setRowCount(new Long(attributes[1]));
			result.setMessage(attributes[2]);
		}
		
	} // end buildListResult




	/**
	 * Sends the clear-known-hosts command for one system and reports the server's code and message
	 * through clearKHResult. The layout lookup runs first, and because it closes scc, a new
	 * channel and empty buffers are set up before the command is sent.
	 */
	public boolean clearKnownHosts(String systemName, CodeMessageResult clearKHResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		// The layout is used only to choose between the branches below; its return value is not
		// read.
		getCommandFormat(APIConstants.CLEAR_KNOWN_HOSTS, expectedFormat);
		// Without this reset the layout text would still be in output and would be parsed as the
		// command's reply.
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			// Written out by hand as the command, --SystemName and the name, without
			// buildOptionString; the name is appended unquoted, so a name holding a space reaches
			// the server as two words.
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.CLEAR_KNOWN_HOSTS);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			
			log.info("APICommandLib:clearKnownHosts "+ sbuffer.toString());
			
		} else {
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.CLEAR_KNOWN_HOSTS);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			
			log.info("APICommandLib:clearKnownHosts "+ sbuffer.toString());
		}
		
		// Returns whether the request was accepted; the server's own code and message are in
		// clearKHResult.
		return runOperation(sbuffer.toString(), clearKHResult);
		
	} // end clearKnownHosts



	/**
	 * Asks the server to force a manual reset of one account on one system. The result arrives as
	 * code, id and message, which is why this uses the IDResult form of runOperation, filled only
	 * when the reply's first line has exactly three fields.
	 */
	public boolean forceResetManual(String systemName, String accountName, IDResult forceResetResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.FORCE_RESET_MANUAL, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = new StringBuffer();
			// Both options are written out literally in the order --SystemName, then
			// --AccountName, each followed by its unquoted value.
			sbuffer.append(APIConstants.FORCE_RESET_MANUAL);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			sbuffer.append(" ");
			sbuffer.append("--AccountName");
			sbuffer.append(" ");
			sbuffer.append(accountName);
			
			log.info("APICommandLib:forceResetManual "+ sbuffer.toString());
			
		} else {
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.FORCE_RESET_MANUAL);
			sbuffer.append(" ");
			sbuffer.append("--SystemName");
			sbuffer.append(" ");
			sbuffer.append(systemName);
			sbuffer.append(" ");
			sbuffer.append("--AccountName");
			sbuffer.append(" ");
			sbuffer.append(accountName);
			
			log.info("APICommandLib:forceResetManual "+ sbuffer.toString());
		}
		
		// The id from the server's three-field reply lands in forceResetResult.
		return runOperation(sbuffer.toString(), forceResetResult);
		
	} // end forceResetManual



	/**
	 * Reports the outcome of a manual password reset for one password id with the given status
	 * text. As elsewhere, the layout lookup is followed by a channel refresh and buffer reset
	 * because getCommandFormat closes scc and writes into output.
	 */
	public boolean manualPasswordReset(String passwordID, String status, CodeMessageResult manualPasswordResetResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.MANUAL_PASSWORD_RESET, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = new StringBuffer();
			// Builds the command followed by --PasswordID and --Status, each with its raw value,
			// in that order.
			sbuffer.append(APIConstants.MANUAL_PASSWORD_RESET);
			sbuffer.append(" ");
			sbuffer.append("--PasswordID");
			sbuffer.append(" ");
			sbuffer.append(passwordID);
			sbuffer.append(" ");
			sbuffer.append("--Status");
			sbuffer.append(" ");
			sbuffer.append(status);
			
			log.info("APICommandLib:manualPasswordReset "+ sbuffer.toString());
			
		} else {
			sbuffer = new StringBuffer();
			sbuffer.append(APIConstants.MANUAL_PASSWORD_RESET);
			sbuffer.append(" ");
			sbuffer.append("--PasswordID");
			sbuffer.append(" ");
			sbuffer.append(passwordID);
			sbuffer.append(" ");
			sbuffer.append("--Status");
			sbuffer.append(" ");
			sbuffer.append(status);
			
			log.info("APICommandLib:manualPasswordReset "+ sbuffer.toString());
		}
		
		// Code and message of the reply, with any further fields joined by " - ", land in
		// manualPasswordResetResult.
		return runOperation(sbuffer.toString(), manualPasswordResetResult);
		
	} // end manualpasswordReset



	/**
	 * Has the server create or return an SSH key for a user. When the layout is unknown a
	 * comma-separated positional form is sent, otherwise named options built from the layout. The
	 * key from the reply is written back into userSshKey itself, through the three-argument
	 * runOperation.
	 */
	public boolean userSshKey(UserSshKey userSshKey, CodeMessageResult userSshKeyResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.USER_SSH_KEY, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			// The positional text holds the passphrase in clear, so only the command name and user
			// name are logged.
			sbuffer = buildErrorUserSshKeyString(userSshKey);
			// the passphrase is left out of the log
			log.info("APICommandLib:userSshKey "+ APIConstants.USER_SSH_KEY +" "+ userSshKey.getUsername());
			
		} else {
			
			// Named form; options the fetched layout does not list are handled by
			// buildOptionString.
			sbuffer = buildUserSshKeyString(userSshKey, expectedFormat);
			log.info("APICommandLib:userSshKey "+ APIConstants.USER_SSH_KEY +" "+ userSshKey.getUsername());
		}
		
		// userSshKey serves both as the source of the request fields and as the key sink for the
		// reply.
		return runOperation(sbuffer.toString(), userSshKeyResult, userSshKey);
		
	} // end userSshKey



	/**
	 * Appends UserName, KeyType, Passphrase and Regenerate in that order, each rendered through
	 * the fetched layout.
	 */
	private StringBuffer buildUserSshKeyString(UserSshKey userSshKey, CommandFormat expectedFormat) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		// No separator is added after the command; any spacing comes from the option text that
		// buildOptionString returns.
		sbuffer.append(APIConstants.USER_SSH_KEY);
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "UserName", userSshKey.getUsername()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "KeyType", userSshKey.getKeyType()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "Passphrase", userSshKey.getPassphrase()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "Regenerate", userSshKey.getRegenerate()));
		
		return sbuffer;
		
	} // end buildUserSshKeyString



	/**
	 * Positional order: user name, key type, passphrase, regenerate flag, comma separated after
	 * one space. A null getter value is appended as the text null, and a comma inside a value
	 * shifts every later field.
	 */
	private StringBuffer buildErrorUserSshKeyString(UserSshKey userSshKey) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		// The single space separates the command from the first positional value.
		sbuffer.append(APIConstants.USER_SSH_KEY);
		sbuffer.append(" ");
		sbuffer.append(userSshKey.getUsername());
		sbuffer.append(",");
		sbuffer.append(userSshKey.getKeyType());
		sbuffer.append(",");
		sbuffer.append(userSshKey.getPassphrase());
		sbuffer.append(",");
		sbuffer.append(userSshKey.getRegenerate());
		
		return sbuffer;
		
	} // end buildErrorUserSshKeyString



	/**
	 * Requests an SSH key for a system account and writes the returned key into sshKey. Unlike
	 * userSshKey, the whole built command is logged, in both branches.
	 */
	public boolean sshKey(SSHKey sshKey, CodeMessageResult sshKeyResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.SSH_KEY, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		if (expectedFormat.isInvalidCommand()) {
			
			// Positional fallback when the layout is unknown: key format, standard key, system,
			// account, regenerate flag.
			sbuffer = buildErrorSshKeyString(sshKey);
			log.info("APICommandLib:sshKey "+ sbuffer.toString());
			
		} else {
			
			sbuffer = buildSshKeyString(sshKey, expectedFormat);
			log.info("APICommandLib:sshKey "+ sbuffer.toString());
		}
		
		// sshKey is both the request description and the place the returned key is stored.
		return runOperation(sbuffer.toString(), sshKeyResult, sshKey);
		
	} // end sshKey



	/**
	 * Named options in order KeyFormat, StandardKey, SystemName, AccountName, Regenerate, each
	 * rendered through the fetched layout.
	 */
	private StringBuffer buildSshKeyString(SSHKey sshKey, CommandFormat expectedFormat) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		sbuffer.append(APIConstants.SSH_KEY);
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "KeyFormat", sshKey.getKeyFormat()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "StandardKey", sshKey.getStandardKey()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "SystemName", sshKey.getSystemName()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "AccountName", sshKey.getAccountName()));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "Regenerate", sshKey.getRegenerate()));
		
		return sbuffer;
		
	} // end buildSSHKeyString



	/**
	 * Five comma-separated values after one space; the order must match what the server expects
	 * for the positional form.
	 */
	private StringBuffer buildErrorSshKeyString(SSHKey sshKey) {
		
		StringBuffer sbuffer = new StringBuffer();
		
		sbuffer.append(APIConstants.SSH_KEY);
		sbuffer.append(" ");
		sbuffer.append(sshKey.getKeyFormat());
		sbuffer.append(",");
		sbuffer.append(sshKey.getStandardKey());
		sbuffer.append(",");
		sbuffer.append(sshKey.getSystemName());
		sbuffer.append(",");
		sbuffer.append(sshKey.getAccountName());
		sbuffer.append(",");
		sbuffer.append(sshKey.getRegenerate());
		
		return sbuffer;
		
	} // end buildErrorSSHKeyString



	/**
	 * Forces a new password onto a synchronized password set, always in named form; there is no
	 * positional fallback, so the fetched layout alone decides how the two options are written.
	 */
	public boolean syncPassForceReset(String syncPassName, String newPassword, CodeMessageResult syncPassFRcodeMessageResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.SYNC_PASS_FORCE_RESET_COMMAND, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		// Built after the reset, but building reads only the arguments and the layout, so the
		// order against the reset does not matter.
		StringBuffer sbuffer  = new StringBuffer();
		
		sbuffer.append(APIConstants.SYNC_PASS_FORCE_RESET_COMMAND);
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "SyncPassName", syncPassName));
		sbuffer.append(CommandFormat.buildOptionString(expectedFormat, "NewPassword", newPassword));
		
		// the new password is left out of the log
		log.info("APICommandLib:syncPassForceReset "+ APIConstants.SYNC_PASS_FORCE_RESET_COMMAND +" "+ syncPassName);
		
		// Code and message from the first reply line land in syncPassFRcodeMessageResult.
		return runOperation(sbuffer.toString(), syncPassFRcodeMessageResult);
		
	} // end synchPassForceReset



	/**
	 * Adds a managed system and returns its new id through idResult. An unknown layout selects the
	 * comma-separated positional form with a fixed field list; otherwise every system option is
	 * rendered through the layout by buildNamedSystemString.
	 */
	public boolean addSystem(EDMZSystem edmzSystem, IDResult idResult) 
			throws IOException, InvalidStateException, InterruptedException {
		
		StringBuffer sbuffer = null;
		CommandFormat expectedFormat = new CommandFormat();
		
		getCommandFormat(APIConstants.ADD_SYSTEM_COMMAND, expectedFormat);
		setNewSessionChannel();
		resetConnectors();
		
		
		// isInvalidCommand picks the positional builder; the named builder needs a usable layout.
		if (expectedFormat.isInvalidCommand()) {
			
			sbuffer = buildAddSystemString(edmzSystem);
			// the credentials and enable password are left out of the log
			log.info("APICommandLib:addSystem "+ APIConstants.ADD_SYSTEM_COMMAND +" "+ edmzSystem.getSystemName());
			
		} else {
			
			// Only the system name is logged, for the same reason as in the positional branch.
			sbuffer = buildNamedAddSystemString(edmzSystem, expectedFormat);
			log.info("APICommandLib:addSystem "+ APIConstants.ADD_SYSTEM_COMMAND +" "+ edmzSystem.getSystemName());		
		}
		
		// Reply parsing expects code, id and message on the first line.
		return runOperation(sbuffer.toString(), idResult);
		
	} // end addSystem


	
	

	/*
	 * Builds positional (comma separated) add system command string
	 */
    private StringBuffer buildAddSystemString(EDMZSystem system) {
		// Thirty-four values in a fixed order, joined by 33 commas after one space: name, address,
		// email, platform, timing, flags, credentials, ports, domain and Oracle settings,
		// escalation settings, then the platform-specific value. Ticket, custom, SSH and discovery
		// settings appear only in the named form.
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.ADD_SYSTEM_COMMAND);
		builder.append(" ");
		builder.append(system.getSystemName());
		builder.append(",");
		builder.append(system.getNetworkAddress());
		builder.append(",");
		builder.append(system.getPrimaryEmail());
		builder.append(",");
		builder.append(system.getPlatformName());
		builder.append(",");
		builder.append(system.getChangeFrequency());
		builder.append(",");
		builder.append(system.getReleaseDuration());
		builder.append(",");
		builder.append(system.getSystemAutoFl());
		builder.append(",");
		builder.append(system.getFunctionalAccount());
		builder.append(",");
		// The functional account credentials travel inside the command text in clear.
		builder.append(system.getFunctionalAcctCredentials());
		builder.append(",");
		// The string form of the change time is appended, not the Calendar itself.
		builder.append(system.getChangeTimeAsString());
		builder.append(",");
		builder.append(system.getPasswordRule());
		builder.append(",");
		builder.append(system.getPortNumber());
		builder.append(",");
		builder.append(system.getEnablePassword());
		builder.append(",");
		builder.append(system.getAlternateIP());
		builder.append(",");
		builder.append(system.getDescription());
		builder.append(",");
		builder.append(system.getDomainFunctionalAccount());
		builder.append(",");
		builder.append(system.getDomainPlatformOS());
		builder.append(",");
		builder.append(system.getLineDef());
		builder.append(",");
		builder.append(system.getTimeout());
		builder.append(",");
		builder.append(system.getDomainName());
		builder.append(",");
		builder.append(system.getOracleType());
		builder.append(",");
		builder.append(system.getOracleSIDSN());
		builder.append(",");
		builder.append(system.getCheckFl());
		builder.append(",");
		builder.append(system.getResetFl());
		builder.append(",");
		builder.append(system.getReleaseChgFl());
		builder.append(",");
		builder.append(system.getNetBiosName());
		builder.append(",");
		builder.append(system.getMaxReleaseDuration());
		builder.append(",");
		builder.append(system.getNonPrivFuncFl());
		builder.append(",");
		builder.append(system.getUseSslFl());
		builder.append(",");
		builder.append(system.getAllowFuncReqFl());
		builder.append(",");
		builder.append(system.getEscalationTime());
		builder.append(",");
		builder.append(system.getEscalationEmail());
		builder.append(",");
		builder.append(system.getEGPOnlyFl());
		builder.append(",");
		builder.append(system.getPlatSpecificValue());
		return builder;
	}

	/*
	 * Builds add system command string
	 */
	private StringBuffer buildNamedAddSystemString(EDMZSystem system, CommandFormat format) {
		// Add and update share buildNamedSystemString and differ only in the prefix and in
		// update's extra NewSystemName option.
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.ADD_SYSTEM_COMMAND);
		return buildNamedSystemString(system, format, builder);
	}

	/*
	 * Builds update system command string
	 */
	private StringBuffer buildNamedUpdateSystemString(EDMZSystem system, CommandFormat format) {
		// The update form of the shared named system string.
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_SYSTEM_COMMAND);
		// NewSystemName comes before the shared options, right after the command.
		builder.append(CommandFormat.buildOptionString(format, "NewSystemName", system.getNewSystemName()));
		return buildNamedSystemString(system, format, builder);
	}

	/**
	 * Appends every named system option in a fixed order and returns the same buffer it was given,
	 * so callers can pass a buffer already holding the command prefix. Each option goes through
	 * CommandFormat.buildOptionString with the fetched layout, so the layout decides how each
	 * option is written.
	 */
	private StringBuffer buildNamedSystemString(EDMZSystem system, CommandFormat format, StringBuffer builder) {
		// SystemName
		builder.append(CommandFormat.buildOptionString(format, "SystemName", system.getSystemName()));
		// NetworkAddress
		builder.append(CommandFormat.buildOptionString(format, "NetworkAddress", system.getNetworkAddress()));
		// PrimaryEmail
		builder.append(CommandFormat.buildOptionString(format, "PrimaryEmail", system.getPrimaryEmail()));
		// PlatformName
		builder.append(CommandFormat.buildOptionString(format, "PlatformName", system.getPlatformName()));
		// ChangeFrequency
		builder.append(CommandFormat.buildOptionString(format, "ChangeFrequency",
				system.getChangeFrequencyObject()));
		// ReleaseDuration
		builder.append(CommandFormat.buildOptionString(format, "ReleaseDuration",
				system.getReleaseDurationObject()));
		// SystemAutoFlag
		builder.append(CommandFormat.buildOptionString(format, "SystemAutoFlag", system
				.getSystemAutoFl()));
		// FunctionalAccount
		builder.append(CommandFormat.buildOptionString(format, "FunctionalAccount", system
				.getFunctionalAccount()));
		// FuncAcctCred
		builder.append(CommandFormat.buildOptionString(format, "FuncAcctCred", system
				.getFunctionalAcctCredentials()));
		// ChangeTime
		builder.append(CommandFormat.buildOptionString(format, "ChangeTime", system
				.getChangeTimeAsString()));
		// PasswordRule
		builder
				.append(CommandFormat.buildOptionString(format, "PasswordRule", system
						.getPasswordRule()));
		// PortNumber
		builder.append(CommandFormat.buildOptionString(format, "PortNumber", system
				.getPortNumber()));
		// EnablePassword
		builder.append(CommandFormat.buildOptionString(format, "EnablePassword", system
				.getEnablePassword()));
		// AlternateIP
		builder.append(CommandFormat.buildOptionString(format, "AlternateIP", system
				.getAlternateIP()));
		// Description
		builder.append(CommandFormat.buildOptionString(format, "Description", system
				.getDescription()));
		// Domain Functional Account
		builder.append(CommandFormat.buildOptionString(format, "DomainFuncAccount", system
				.getDomainFunctionalAccount()));

		//BoksServerOS
		builder.append(CommandFormat.buildOptionString(format, "BoksServerOS", 
				system.getBoksServerOS()));
		// LineDef
		builder.append(CommandFormat.buildOptionString(format, "LineDef", system.getLineDef()));
		// Timeout
		builder.append(CommandFormat.buildOptionString(format, "Timeout", system.getTimeoutObject()));
		// DomainName
		builder.append(CommandFormat.buildOptionString(format, "DomainName", system
				.getDomainName()));
		//Parent System
		builder.append(CommandFormat.buildOptionString(format, "ParentSystem", 
				system.getParentSystem()));
		
		// OracleType
		builder.append(CommandFormat.buildOptionString(format, "OracleType", system.getOracleType()));
		// OracleSIDSN
		builder.append(CommandFormat.buildOptionString(format, "OracleSIDSN", system
				.getOracleSIDSN()));
		// CheckFlag
		builder.append(CommandFormat.buildOptionString(format, "CheckFlag", system.getCheckFl()));
		// ResetFlag
		builder.append(CommandFormat.buildOptionString(format, "ResetFlag", system.getResetFl()));
		// ReleaseChangeFlag
		builder.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", system
				.getReleaseChgFl()));
		// NetBiosName
		builder.append(CommandFormat.buildOptionString(format, "NetBiosName", system.getNetBiosName()));
		// NonPrivFuncFlag
		builder.append(CommandFormat.buildOptionString(format, "NonPrivFuncFlag", system
				.getNonPrivFuncFl()));
		// UseSslFlag
		builder.append(CommandFormat.buildOptionString(format, "UseSslFlag", system.getUseSslFl()));
		// AllowFuncReqFlag
		builder.append(CommandFormat.buildOptionString(format, "AllowFuncReqFlag", system
				.getAllowFuncReqFl()));
		// EscalationTime
		builder.append(CommandFormat.buildOptionString(format, "EscalationTime", system
				.getEscalationTimeObject()));
		// EscalationEmail
		builder.append(CommandFormat.buildOptionString(format, "EscalationEmail", system
				.getEscalationEmail()));
		// MaxReleaseDuration
		builder.append(CommandFormat.buildOptionString(format, "MaxReleaseDuration", system
				.getMaxReleaseDurationObject()));
		// EGPOnlyFlag
		builder.append(CommandFormat.buildOptionString(format, "EGPOnlyFlag", system.getEGPOnlyFl()));
		// PlatSpecificValue
		builder.append(CommandFormat.buildOptionString(format, "PlatSpecificValue", system
				.getPlatSpecificValue()));
		// TicketSystemName
		builder.append(CommandFormat.buildOptionString(format, "TicketSystemName", system
				.getTicketSystemName()));
		// RequireTicketForRequest
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForRequest", system
				.getRequireTicketForRequest()));
		// RequireTicketForISA
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForISA", system
				.getRequireTicketForISA()));
		// RequireTicketForCLI
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForCLI", system
				.getRequireTicketForCLI()));
		// RequireTicketForAPI
		builder.append(CommandFormat.buildOptionString(format, "RequireTicketForAPI", system
				.getRequireTicketForAPI()));
		// TicketEmailNotify
		builder.append(CommandFormat.buildOptionString(format, "TicketEmailNotify", system
				.getTicketEmailNotify()));
		// TemplateSystemName
		builder.append(CommandFormat.buildOptionString(format, "TemplateSystemName", system
				.getTemplateSystemName()));
		// AllowISADurationFlag
		builder.append(CommandFormat.buildOptionString(format, "AllowISADurationFlag", system
				.getAllowISADurationFlag()));
		//Custom1
		builder.append(CommandFormat.buildOptionString(format, "Custom1", 
					system.getCustom1()));
		//Custom2
		builder.append(CommandFormat.buildOptionString(format, "Custom2", 
					system.getCustom2()));
		//Custom3
		builder.append(CommandFormat.buildOptionString(format, "Custom3", 
					system.getCustom3()));
		//Custom4
		builder.append(CommandFormat.buildOptionString(format, "Custom4", 
					system.getCustom4()));
		//Custom5
		builder.append(CommandFormat.buildOptionString(format, "Custom5", 
					system.getCustom5()));
		//Custom6
		builder.append(CommandFormat.buildOptionString(format, "Custom6", 
					system.getCustom6()));
		// UseSSHflag
		builder.append(CommandFormat.buildOptionString(format, "UseSSHflag", system
				.getUseSSHflag()));
		// SSHAccount
		builder.append(CommandFormat.buildOptionString(format, "SSHAccount", system
				.getSSHAccount()));
		// SSHPort
		builder.append(CommandFormat.buildOptionString(format, "SSHPort", system.getSSHPort()));
		// SSHKey
		builder.append(CommandFormat.buildOptionString(format, "SSHKey", system.getSSHKey()));
		// AutoDiscoveryProfile
		builder.append(CommandFormat.buildOptionString(format, "AutoDiscoveryProfile", system
				.getAutoDiscoveryProfile()));
		// AutoDiscoveryExcludeList
		builder.append(CommandFormat.buildOptionString(format, "AutoDiscoveryExcludeList", system
				.getAutoDiscoveryExcludeList()));
		return builder;
	}

	/**
	 * Updates a system's ticket settings in positional form only. It does no layout lookup,
	 * channel refresh or buffer reset, so it runs on the channel scc currently holds, with the
	 * buffers as they stand.
	 */
	public boolean updateSystemTicket(SystemTicket system, IDResult result) throws IOException,
			InvalidStateException, InterruptedException {
		// The positional text is also what gets logged.
		StringBuffer resultString = buildUpdateSystemTicketString(system);
		log.info("APICommandLib:updateSystemTicket " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	/**
	 * Seven values: system, ticket system, the request, ISA, CLI and API ticket flags in that
	 * order, then the notification email.
	 */
	private StringBuffer buildUpdateSystemTicketString(SystemTicket system) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_SYSTEM_TICKET_COMMAND);
		builder.append(" ");
		builder.append(system.getSystem());
		builder.append(",");
		builder.append(system.getTicketSystem());
		builder.append(",");
		builder.append(system.getRequireTicketForRequest());
		builder.append(",");
		builder.append(system.getRequireTicketForISA());
		builder.append(",");
		builder.append(system.getRequireTicketForCLI());
		builder.append(",");
		builder.append(system.getRequireTicketForAPI());
		builder.append(",");
		builder.append(system.getTicketNotifyEmail());
		return builder;
	}

	/**
	 * Account counterpart of updateSystemTicket, also positional only and run on the channel scc
	 * already holds.
	 */
	public boolean updateAccountTicket(AccountTicket account, IDResult result) throws IOException,
			InvalidStateException, InterruptedException {
		StringBuffer resultString = buildUpdateAccountTicketString(account);
		log.info("APICommandLib:updateAccountTicket " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	/**
	 * Eight values: system, account, ticket system, the four ticket flags in request, ISA, CLI,
	 * API order, then the notification email.
	 */
	private StringBuffer buildUpdateAccountTicketString(AccountTicket account) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_ACOUNT_TICKET_COMMAND);
		builder.append(" ");
		builder.append(account.getSystem());
		builder.append(",");
		builder.append(account.getAccount());
		builder.append(",");
		builder.append(account.getTicketSystem());
		builder.append(",");
		builder.append(account.getRequireTicketForRequest());
		builder.append(",");
		builder.append(account.getRequireTicketForISA());
		builder.append(",");
		builder.append(account.getRequireTicketForCLI());
		builder.append(",");
		builder.append(account.getRequireTicketForAPI());
		builder.append(",");
		builder.append(account.getTicketNotifyEmail());
		return builder;
	}

	/**
	 * Assigns and unassigns dependent systems for an account in one command. Assign and Unassign
	 * are added only when the fetched layout lists them and the matching list holds at least one
	 * entry, so passing null or an empty list leaves that side out entirely.
	 */
	public boolean updateDependentSystems(String systemName, String accountName,
			List<String> assignList, List<String> unassignList, CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_DEPENDENT_SYSTEMS_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		StringBuffer resultString = new StringBuffer();
		resultString.append(APIConstants.UPDATE_DEPENDENT_SYSTEMS_COMMAND);
		// SystemName and AccountName are always rendered through the layout, ahead of the list
		// options.
		resultString.append(CommandFormat.buildOptionString(commandFormat, "SystemName", systemName));
		resultString
				.append(CommandFormat.buildOptionString(commandFormat, "AccountName", accountName));
		// getOptionNames is compared against lower-case names, so the check uses the lower-cased
		// option name.
		if (commandFormat.getOptionNames().contains("Assign".toLowerCase())) {
			// do not perform assign if assign list is empty or null
			if (assignList != null && !assignList.isEmpty()) {
				resultString.append(" ");
				resultString.append("--Assign");
				resultString.append(" ");
				// Entries are joined with ';' and no trailing separator: ["web1","web2","db1"]
				// becomes "web1;web2;db1". Entries are not quoted or checked for ';'.
				int total = assignList.size();
				int counter = 0;
				for (String item : assignList) {
					counter += 1;
					resultString.append(item);
					// A separator goes before every entry except after the last, which counter
					// tracks against the list size.
					if (counter != total) {
						resultString.append(";");
					}
				}
			}
		}
		// Same rule for the unassign side; both sides may appear in one command.
		if (commandFormat.getOptionNames().contains("Unassign".toLowerCase())) {
			// do not perform unassign if unassign list is empty or null
			if (unassignList != null && !unassignList.isEmpty()) {
				resultString.append(" ");
				resultString.append("--Unassign");
				resultString.append(" ");
				int total = unassignList.size();
				int counter = 0;
				for (String item : unassignList) {
					counter += 1;
					resultString.append(item);
					if (counter != total) {
						resultString.append(";");
					}
				}
			}
		}
		log.info("APICommandLib:updateDependentSystems " + resultString.toString());
		// Result carries the code and message of the reply's first line.
		return runOperation(resultString.toString(), result);
	}

	/**
	 * Updates a system, sending the positional form when the layout is unknown and the named form
	 * otherwise. Only the system name is logged, so credentials in either form stay out of the
	 * log.
	 */
	public boolean updateSystem(EDMZSystem system, IDResult result) throws IOException,
			InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_SYSTEM_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		StringBuffer resultString = null;

		// fall back to the positional form when the named command format is not available
		if (commandFormat.isInvalidCommand()) {
			resultString = buildUpdateSystemString(system);
			log.info("APICommandLib:updateSystem " + APIConstants.UPDATE_SYSTEM_COMMAND + " "
					+ system.getSystemName());
		} else {
			// Same option builder as addSystem, with NewSystemName in front.
			resultString = buildNamedUpdateSystemString(system, commandFormat);
			log.info("APICommandLib:updateSystem " + APIConstants.UPDATE_SYSTEM_COMMAND + " "
					+ system.getSystemName());
		}
		return runOperation(resultString.toString(), result);
	}

	/**
	 * Positional update: the add list with the new system name inserted second, giving 35 values
	 * joined by commas after one space.
	 */
	private StringBuffer buildUpdateSystemString(EDMZSystem system) {
		StringBuffer builder = new StringBuffer();
		builder.append(APIConstants.UPDATE_SYSTEM_COMMAND);
		builder.append(" ");
		// target system
		builder.append(system.getSystemName());
		builder.append(",");
		// new system name
		builder.append(system.getNewSystemName());
		// Values that are null print as the text null, since StringBuffer.append writes null that
		// way.
		builder.append(",");
		// NetworkAddress
		builder.append(system.getNetworkAddress());
		builder.append(",");
		// PrimaryEmail
		builder.append(system.getPrimaryEmail());
		builder.append(",");
		// PlatformName
		builder.append(system.getPlatformName());
		builder.append(",");
		// ChangeFrequency
		builder.append(system.getChangeFrequency());
		builder.append(",");
		// ReleaseDuration
		builder.append(system.getReleaseDuration());
		builder.append(",");
		// SystemAutoFlag
		builder.append(system.getSystemAutoFl());
		builder.append(",");
		// FunctionalAccount
		builder.append(system.getFunctionalAccount());
		builder.append(",");
		// FuncAcctCred
		builder.append(system.getFunctionalAcctCredentials());
		builder.append(",");
		// ChangeTime
		builder.append(system.getChangeTimeAsString());
		builder.append(",");
		// PasswordRule
		builder.append(system.getPasswordRule());
		builder.append(",");
		// PortNumber
		builder.append(system.getPortNumber());
		builder.append(",");
		// EnablePassword
		builder.append(system.getEnablePassword());
		builder.append(",");
		// AlternateIP
		builder.append(system.getAlternateIP());
		builder.append(",");
		// Description
		builder.append(system.getDescription());
		builder.append(",");
		// Domain Functional Account
		builder.append(system.getDomainFunctionalAccount());
		builder.append(",");
		// Domain Platform OS
		builder.append(system.getDomainPlatformOS());
		builder.append(",");
		// LineDef
		builder.append(system.getLineDef());
		builder.append(",");
		// Timeout
		builder.append(system.getTimeout());
		builder.append(",");
		// DomainName
		builder.append(system.getDomainName());
		builder.append(",");
		// OracleType
		builder.append(system.getOracleType());
		builder.append(",");
		// OracleSIDSN
		builder.append(system.getOracleSIDSN());
		builder.append(",");
		// CheckFlag
		builder.append(system.getCheckFl());
		builder.append(",");
		// ResetFlag
		builder.append(system.getResetFl());
		builder.append(",");
		// ReleaseChangeFlag
		builder.append(system.getReleaseChgFl());
		builder.append(",");
		// NetBiosName
		builder.append(system.getNetBiosName());
		builder.append(",");
		// MaxReleaseDuration
		builder.append(system.getMaxReleaseDuration());
		builder.append(",");
		// NonPrivFuncFlag
		builder.append(system.getNonPrivFuncFl());
		builder.append(",");
		// UseSslFlag
		builder.append(system.getUseSslFl());
		builder.append(",");
		// AllowFuncReqFlag
		builder.append(system.getAllowFuncReqFl());
		builder.append(",");
		// EscalationTime
		builder.append(system.getEscalationTime());
		builder.append(",");
		// EscalationEmail
		builder.append(system.getEscalationEmail());
		builder.append(",");
		// EGPOnlyFlag
		builder.append(system.getEGPOnlyFl());
		builder.append(",");
		// PlatSpecificValue
		builder.append(system.getPlatSpecificValue());
		return builder;
	}

	/**
	 * Deletes a system by name in positional form, with no layout lookup or channel refresh, so it
	 * runs on the channel scc currently holds.
	 */
	public boolean deleteSystem(String systemName, CodeMessageResult result) throws IOException,
			InvalidStateException, InterruptedException {
		StringBuffer resultString = new StringBuffer();
		resultString.append(APIConstants.DELETE_SYSTEM_COMMAND);
		// The name is appended unquoted after one space.
		resultString.append(" ").append(systemName);
		log.info("APICommandLib:deleteSystem " + resultString.toString());
		return runOperation(resultString.toString(), result);
	}

	/**
	 * Lists systems matching filter and appends one EDMZSystem per data row to systems. The filter
	 * builds either its positional or its named command text depending on whether the layout is
	 * usable. Row parsing uses the layout's output column names in both cases.
	 */
	public boolean listSystems(SystemFilter filter, ListResult result, List<EDMZSystem> systems)
			throws IOException, InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SYSTEMS_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		String commandString = null;
		// An unusable layout means the filter's positional text is sent.
		if (commandFormat.isInvalidCommand()) {
			commandString = filter.getCommand();
		} else {
			commandString = filter.getNamedCommand(commandFormat);
		}
		log.info("APICommandLib:listSystems " + commandString);
		// True whenever the server accepted the request, even if it answered with an error and no
		// rows; check result's code to tell those apart.
		if (runOperation(commandString, result)) {
			String statusOutput = output.toString();
			// Trailing empty strings are dropped by split, so a reply ending in CRLF adds no empty
			// row.
			String[] resultArray = statusOutput.split("\r\n");
			if (resultArray.length > 0) {
				// Index 0 is the status row that runOperation already parsed into result, so data
				// rows start at 1.
				for (int i = 1; i < resultArray.length; i++) {
					systems.add(buildSystemList(commandFormat, resultArray[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Lists systems that depend on others. Always sends the filter's named command, and parses
	 * rows with buildDependentSystemList, which expects the layout that includes the parent-system
	 * column.
	 */
	public boolean listDependentSystems(DependentSystemFilter filter, ListResult result,
			List<EDMZSystem> systems) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat commandFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_DEPENDENT_SYSTEMS_COMMAND, commandFormat);
		setNewSessionChannel();
		resetConnectors();
		String commandString = null;
		// No positional fallback here; the filter alone turns the layout into command text.
		commandString = filter.getNamedCommand(commandFormat);
		
		log.info("APICommandLib:listDependentSystems " + commandString);
		if (runOperation(commandString, result)) {
			String statusOutput = output.toString();
			String[] resultArray = statusOutput.split("\r\n");
			if (resultArray.length > 0) {
				for (int i = 1; i < resultArray.length; i++) {
					systems.add(buildDependentSystemList(commandFormat, resultArray[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Tests connectivity to a named system. The first reply line goes to result, and every later
	 * line is added to messages as one StringBuffer each. Runs on the channel scc already holds,
	 * without a layout lookup.
	 */
	public boolean testSystem(String systemName, CodeMessageResult result, List<StringBuffer> messages)
			throws IOException, InvalidStateException, InterruptedException {
		StringBuffer resultString = new StringBuffer();
		resultString.append(APIConstants.TEST_SYSTEM_COMMAND);
		resultString.append(" ").append(systemName);
		// Further lines are collected only when the request was accepted.
		if (runOperation(resultString.toString(), result)) {
			addFurtherLines(messages);
			return true;
		}
		return false;
	}

	/** Adds the answer's lines after the first (code and message) line to the caller's list. */
	private void addFurtherLines(List<StringBuffer> lines) {
		// Reads the shared output, so it must run straight after runOperation and before anything
		// resets the buffers. Lines are split on CRLF and added in order; a reply with only the
		// status line adds nothing.
		String[] answer = output.toString().split("\r\n");
		for (int i = 1; i < answer.length; i++) {
			lines.add(new StringBuffer(answer[i]));
		}
	}


  /**
   * Maps one tab-separated row of the system list to an EDMZSystem by column position. Row fields
   * are split with a limit equal to the layout's column count, so any extra tabs stay inside the
   * last field, and the row must hold at least that many fields. Numeric columns without a numeric
   * check must hold integers, or NumberFormatException reaches the caller.
   */
  private EDMZSystem buildSystemList(CommandFormat cmdFrmt, String record) {
    EDMZSystem system = new EDMZSystem();

    // build array of column names
    String columnNames[] = cmdFrmt.getOutputColumnNames().toArray(new String[0]);

    //The "content" strings below will contain the elements of each column of the record
    //separated from one another by Tabs.
    String[] content = record.split("\t", columnNames.length);
    // Two position layouts: when the output columns include parentsystem, column 22 is the parent
    // system and column 23 the Oracle type; without it, column 22 is the Oracle type and every
    // later column sits one place earlier.
    if (cmdFrmt.getOutputColumnNames().contains("parentsystem")) {
      for (int i = 0; i < columnNames.length; ++i) {
        // case N handles column N counted from 1; columns beyond the last case are skipped.
        switch (i + 1) {
          case 1:
            system.setSystemName(content[i].trim());
            break;
          case 2:
            system.setNetworkAddress(content[i].trim());
            break;
          case 3:
            system.setPrimaryEmail(content[i].trim());
            break;
          case 4:
            system.setPlatformName(content[i].trim());
            break;
          case 5:
            // Change frequency must be an integer; an empty cell throws here.
            system.setChangeFrequency(new Integer(content[i].trim()).intValue());
            break;
          case 6:
            // Release duration has no empty check either.
            system.setReleaseDuration(new Integer(content[i].trim()));
            break;
          case 7:
            system.setSystemAutoFl(content[i].trim());
            break;
          case 8:
            system.setFunctionalAccount(content[i].trim());
            break;
          case 9:
            system.setFunctionalAcctCredentials(content[i].trim());
            break;
          case 10:
            // Column 10 carries the specific-key setting, which the add and update builders do not
            // send.
            system.setUseSpecificKey(content[i].trim());
            break;
          case 11:
            // Expects HH:mm:ss; the Calendar keeps today's date and only its hour, minute and
            // second are replaced.
            if (content[i].trim().length() > 0) {
              Calendar time = Calendar.getInstance();
              extractTime(time, content[i].trim());
              system.setChangeTime(time);
            }
            break;
          case 12:
            system.setPasswordRule(content[i].trim());
            break;
          case 13:
            system.setPortNumber(content[i].trim());
            break;
          case 14:
            system.setEnablePassword(content[i].trim());
            break;
          case 15:
            system.setAlternateIP(content[i].trim());
            break;
          case 16:
            system.setDescription(content[i].trim());
            break;
          case 17:
            system.setDomainFunctionalAccount(content[i].trim());
            break;
          case 18:
            system.setDomainPlatformOS(content[i].trim());
            break;
          case 19:
            system.setLineDef(content[i].trim());
            break;
          case 20:
            // isNumeric guards this column, so an empty or non-integer timeout is simply left
            // unset.
            if (isNumeric(content[i].trim())) {
              system.setTimeout(new Integer(content[i].trim()));
            }
            break;
          case 21:
            system.setDomainName(content[i].trim());
            break;
          case 22:
            // Present only in this layout; the other branch never sets the parent system.
            system.setParentSystem(content[i].trim());
            break;
          case 23:
            system.setOracleType(content[i].trim());
            break;
          case 24:
            system.setOracleSIDSN(content[i].trim());
            break;
          case 25:
            system.setCheckFl(content[i].trim());
            break;
          case 26:
            system.setResetFl(content[i].trim());
            break;
          case 27:
            system.setReleaseChgFl(content[i].trim());
            break;
          case 28:
            system.setNetBiosName(content[i].trim());
            break;
          case 29:
            // Max release duration must be an integer, with no empty check.
            system.setMaxReleaseDuration(new Integer(content[i].trim()));
            break;
          case 30:
            system.setNonPrivFuncFl(content[i].trim());
            break;
          case 31:
            system.setUseSslFl(content[i].trim());
            break;
          case 32:
            system.setAllowFuncReqFl(content[i].trim());
            break;
          case 33:
            // Escalation time is guarded like timeout, so a blank cell is skipped.
            if (isNumeric(content[i].trim())) {
              system.setEscalationTime(new Integer(content[i].trim()));
            }
            break;
          case 34:
            system.setEscalationEmail(content[i].trim());
            break;
          case 35:
            system.setEGPOnlyFl(content[i].trim());
            break;
          case 36:
            //Will not necessarily be the PlatSpecificValue field,
            //this could be any platspecific field that could be returned
            system.PlatSpecificValue = content[i].trim();
            break;
          case 37:
            system.setTicketSystemName(content[i].trim());
            break;
          case 38:
            system.setRequireTicketForRequest(content[i].trim());
            break;
          case 39:
            system.setRequireTicketForISA(content[i].trim());
            break;
          case 40:
            system.setRequireTicketForCLI(content[i].trim());
            break;
          case 41:
            system.setRequireTicketForAPI(content[i].trim());
            break;
          case 42:
            system.setTicketEmailNotify(content[i].trim());
            break;
          case 43:
            system.setCustom1(content[i].trim());
            break;
          case 44:
            system.setCustom2(content[i].trim());
            break;
          case 45:
            system.setCustom3(content[i].trim());
            break;
          case 46:
            system.setCustom4(content[i].trim());
            break;
          case 47:
            system.setCustom5(content[i].trim());
            break;
          case 48:
            system.setCustom6(content[i].trim());
            break;
          case 49:
            system.setAllowISADurationFlag(content[i].trim());
            break;
          case 50:
            system.setUseSSHflag(content[i].trim());
            break;
          case 51:
            system.setSSHAccount(content[i].trim());
            break;
          case 52:
            system.setSSHPort(content[i].trim());
            break;
          case 53:
            system.setSSHKey(content[i].trim());
            break;
          case 54:
            system.setTemplateFlag(content[i].trim());
            break;
        }
      }
    } else {
      // Layout without the parent-system column: columns 1 to 21 match the other branch, and the
      // rest shift down by one.
      for (int i = 0; i < columnNames.length; ++i) {
        switch (i + 1) {
          case 1:
            system.setSystemName(content[i].trim());
            break;
          case 2:
            system.setNetworkAddress(content[i].trim());
            break;
          case 3:
            system.setPrimaryEmail(content[i].trim());
            break;
          case 4:
            system.setPlatformName(content[i].trim());
            break;
          case 5:
            system.setChangeFrequency(new Integer(content[i].trim()).intValue());
            break;
          case 6:
            system.setReleaseDuration(new Integer(content[i].trim()));
            break;
          case 7:
            system.setSystemAutoFl(content[i].trim());
            break;
          case 8:
            system.setFunctionalAccount(content[i].trim());
            break;
          case 9:
            system.setFunctionalAcctCredentials(content[i].trim());
            break;
          case 10:
            system.setUseSpecificKey(content[i].trim());
            break;
          case 11:
            if (content[i].trim().length() > 0) {
              Calendar time = Calendar.getInstance();
              extractTime(time, content[i].trim());
              system.setChangeTime(time);
            }
            break;
          case 12:
            system.setPasswordRule(content[i].trim());
            break;
          case 13:
            system.setPortNumber(content[i].trim());
            break;
          case 14:
            system.setEnablePassword(content[i].trim());
            break;
          case 15:
            system.setAlternateIP(content[i].trim());
            break;
          case 16:
            system.setDescription(content[i].trim());
            break;
          case 17:
            system.setDomainFunctionalAccount(content[i].trim());
            break;
          case 18:
            system.setDomainPlatformOS(content[i].trim());
            break;
          case 19:
            system.setLineDef(content[i].trim());
            break;
          case 20:
            if (isNumeric(content[i].trim())) {
              system.setTimeout(new Integer(content[i].trim()));
            }
            break;
          case 21:
            system.setDomainName(content[i].trim());
            break;
          // Without a parent system column, the remaining columns sit one position earlier.
          case 22:
            // Column 22 here corresponds to column 23 of the parent-system layout.
            system.setOracleType(content[i].trim());
            break;
          case 23:
            system.setOracleSIDSN(content[i].trim());
            break;
          case 24:
            system.setCheckFl(content[i].trim());
            break;
          case 25:
            system.setResetFl(content[i].trim());
            break;
          case 26:
            system.setReleaseChgFl(content[i].trim());
            break;
          case 27:
            system.setNetBiosName(content[i].trim());
            break;
          case 28:
            system.setMaxReleaseDuration(new Integer(content[i].trim()));
            break;
          case 29:
            system.setNonPrivFuncFl(content[i].trim());
            break;
          case 30:
            system.setUseSslFl(content[i].trim());
            break;
          case 31:
            system.setAllowFuncReqFl(content[i].trim());
            break;
          case 32:
            if (isNumeric(content[i].trim())) {
              system.setEscalationTime(new Integer(content[i].trim()));
            }
            break;
          case 33:
            system.setEscalationEmail(content[i].trim());
            break;
          case 34:
            system.setEGPOnlyFl(content[i].trim());
            break;
          case 35:
            //Will not necessarily be the PlatSpecificValue field,
            //this could be any platspecific field that could be returned
            system.PlatSpecificValue = content[i].trim();
            break;
          case 36:
            system.setTicketSystemName(content[i].trim());
            break;
          case 37:
            system.setRequireTicketForRequest(content[i].trim());
            break;
          case 38:
            system.setRequireTicketForISA(content[i].trim());
            break;
          case 39:
            system.setRequireTicketForCLI(content[i].trim());
            break;
          case 40:
            system.setRequireTicketForAPI(content[i].trim());
            break;
          case 41:
            system.setTicketEmailNotify(content[i].trim());
            break;
          case 42:
            system.setCustom1(content[i].trim());
            break;
          case 43:
            system.setCustom2(content[i].trim());
            break;
          case 44:
            system.setCustom3(content[i].trim());
            break;
          case 45:
            system.setCustom4(content[i].trim());
            break;
          case 46:
            system.setCustom5(content[i].trim());
            break;
          case 47:
            system.setCustom6(content[i].trim());
            break;
          case 48:
            system.setAllowISADurationFlag(content[i].trim());
            break;
          case 49:
            system.setUseSSHflag(content[i].trim());
            break;
          case 50:
            system.setSSHAccount(content[i].trim());
            break;
          case 51:
            system.setSSHPort(content[i].trim());
            break;
          case 52:
            system.setSSHKey(content[i].trim());
            break;
          case 53:
            system.setTemplateFlag(content[i].trim());
            break;
          // Only this layout maps columns 54 and 55, to the auto-discovery profile and exclude
          // list; in the other layout, column 54 is the template flag and nothing is read past it.
          case 54:
            system.setAutoDiscoveryProfile(content[i].trim());
            break;
          case 55:
            system.setAutoDiscoveryExcludeList(content[i].trim());
            break;
        }
      }
    }
    return system;
  }

  /**
   * Maps one row of the dependent-system list by column position. It uses the layout with the
   * parent system in column 22 throughout, with the same split limit, row-length and integer rules
   * as buildSystemList.
   */
  private EDMZSystem buildDependentSystemList(CommandFormat cmdFrmt, String record) {
    EDMZSystem system = new EDMZSystem();

    // build array of column names
    String columnNames[] = cmdFrmt.getOutputColumnNames().toArray(new String[0]);

    //The "content" strings below will contain the elements of each column of the record
    //separated from one another by Tabs.
    String[] content = record.split("\t", columnNames.length);

    // Columns past 54 are ignored.
    for (int i = 0; i < columnNames.length; ++i) {
      switch (i + 1) {
        case 1:
          system.setSystemName(content[i].trim());
          break;
        case 2:
          system.setNetworkAddress(content[i].trim());
          break;
        case 3:
          system.setPrimaryEmail(content[i].trim());
          break;
        case 4:
          system.setPlatformName(content[i].trim());
          break;
        case 5:
          system.setChangeFrequency(new Integer(content[i].trim()).intValue());
          break;
        case 6:
          system.setReleaseDuration(new Integer(content[i].trim()));
          break;
        case 7:
          system.setSystemAutoFl(content[i].trim());
          break;
        case 8:
          system.setFunctionalAccount(content[i].trim());
          break;
        case 9:
          system.setFunctionalAcctCredentials(content[i].trim());
          break;
        case 10:
          system.setUseSpecificKey(content[i].trim());
          break;
        case 11:
          if (content[i].trim().length() > 0) {
            Calendar time = Calendar.getInstance();
            extractTime(time, content[i].trim());
            system.setChangeTime(time);
          }
          break;
        case 12:
          system.setPasswordRule(content[i].trim());
          break;
        case 13:
          system.setPortNumber(content[i].trim());
          break;
        case 14:
          system.setEnablePassword(content[i].trim());
          break;
        case 15:
          system.setAlternateIP(content[i].trim());
          break;
        case 16:
          system.setDescription(content[i].trim());
          break;
        case 17:
          system.setDomainFunctionalAccount(content[i].trim());
          break;
        case 18:
          system.setDomainPlatformOS(content[i].trim());
          break;
        case 19:
          system.setLineDef(content[i].trim());
          break;
        case 20:
          if (isNumeric(content[i].trim())) {
            system.setTimeout(new Integer(content[i].trim()));
          }
          break;
        case 21:
          system.setDomainName(content[i].trim());
          break;
        // This reply always carries the parent system in column 22.
        case 22:
          system.setParentSystem(content[i].trim());
          break;
        case 23:
          system.setOracleType(content[i].trim());
          break;
        case 24:
          system.setOracleSIDSN(content[i].trim());
          break;
        case 25:
          system.setCheckFl(content[i].trim());
          break;
        case 26:
          system.setResetFl(content[i].trim());
          break;
        case 27:
          system.setReleaseChgFl(content[i].trim());
          break;
        case 28:
          system.setNetBiosName(content[i].trim());
          break;
        case 29:
          system.setMaxReleaseDuration(new Integer(content[i].trim()));
          break;
        case 30:
          system.setNonPrivFuncFl(content[i].trim());
          break;
        case 31:
          system.setUseSslFl(content[i].trim());
          break;
        case 32:
          system.setAllowFuncReqFl(content[i].trim());
          break;
        case 33:
          if (isNumeric(content[i].trim())) {
            system.setEscalationTime(new Integer(content[i].trim()));
          }
          break;
        case 34:
          system.setEscalationEmail(content[i].trim());
          break;
        case 35:
          system.setEGPOnlyFl(content[i].trim());
          break;
        case 36:
          //Will not necessarily be the PlatSpecificValue field,
          //this could be any platspecific field that could be returned
          system.PlatSpecificValue = content[i].trim();
          break;
        case 37:
          system.setTicketSystemName(content[i].trim());
          break;
        case 38:
          system.setRequireTicketForRequest(content[i].trim());
          break;
        case 39:
          system.setRequireTicketForISA(content[i].trim());
          break;
        case 40:
          system.setRequireTicketForCLI(content[i].trim());
          break;
        case 41:
          system.setRequireTicketForAPI(content[i].trim());
          break;
        case 42:
          system.setTicketEmailNotify(content[i].trim());
          break;
        case 43:
          system.setCustom1(content[i].trim());
          break;
        case 44:
          system.setCustom2(content[i].trim());
          break;
        case 45:
          system.setCustom3(content[i].trim());
          break;
        case 46:
          system.setCustom4(content[i].trim());
          break;
        case 47:
          system.setCustom5(content[i].trim());
          break;
        case 48:
          system.setCustom6(content[i].trim());
          break;
        case 49:
          system.setAllowISADurationFlag(content[i].trim());
          break;
        case 50:
          system.setUseSSHflag(content[i].trim());
          break;
        case 51:
          system.setSSHAccount(content[i].trim());
          break;
        case 52:
          system.setSSHPort(content[i].trim());
          break;
        case 53:
          system.setSSHKey(content[i].trim());
          break;
        case 54:
          system.setTemplateFlag(content[i].trim());
          break;
      }
    }

    return system;
  }

  /**
   * Reads "HH:mm" into the calendar's hour and minute: "07:45" sets hour 7 and minute 45. Seconds,
   * milliseconds and date are left as they were; the text must hold at least five characters.
   */
  private void extractHourMin(Calendar time, String hourMinString) {
    time.set(Calendar.HOUR_OF_DAY, new Integer(hourMinString.substring(0, 2)).intValue());
    time.set(Calendar.MINUTE, new Integer(hourMinString.substring(3, 5)).intValue());
  }

  /**
   * Reads "HH:mm:ss": "23:10:05" sets hour 23, minute 10 and second 5. Characters 2 and 5 are
   * skipped whatever they hold, and the date and milliseconds are left unchanged.
   */
  private void extractTime(Calendar time, String timeString) {
    time.set(Calendar.HOUR_OF_DAY, new Integer(timeString.substring(0, 2)).intValue());
    time.set(Calendar.MINUTE, new Integer(timeString.substring(3, 5)).intValue());
    time.set(Calendar.SECOND, new Integer(timeString.substring(6, 8)).intValue());
  }

  // -----------------------------------------------------------------------------------
  // User commands
  // -----------------------------------------------------------------------------------

  /**
   * Add user.
   * This command is used to add a user in to EDM/Z.
   * <br>
   * If the server does not know the named form of the command, the positional
   * form is sent instead.
   *
   * @param user Contains all the fields to be trasferred to the host
   * @param idResult Return parameter indicating the success of the command.  Note
   *        that failure of the command does not necessarily indicate a process
   *        error on the client-side.
   * @return the outcome of running the command
   * @throws IOException passed along from the SSH layer
   * @throws InvalidStateException passed along from the SSH layer
   * @throws InterruptedException passed along from the SSH layer
   */
  public boolean addUser(User user, IDResult idResult) throws IOException, InvalidStateException, InterruptedException {
    // Fill the CommandFormat
    CommandFormat cmdFrmt = new CommandFormat();
    // The layout decides between the named form and the two positional forms below.
    getCommandFormat(APIConstants.ADD_USER_COMMAND, cmdFrmt);

    // We'll wait for the result on this channel.
    setNewSessionChannel();
    // getCommandFormat wrote the layout into output, so the buffers are replaced before the user
    // command runs.
    resetConnectors();

    // Build the request line
    StringBuffer query = null;

    // positional form
    if (cmdFrmt.isInvalidCommand()) {
      // extended positional form when any logon-hours or authentication field is set
      if (user.getLogonHoursFL().trim().length() > 0 ||
          user.getLogonHours().trim().length() > 0 ||
          user.getPrimAuthType().trim().length() > 0 ||
          user.getPrimAuthUserID().trim().length() > 0 ||
          user.getPrimAuthSystem().trim().length() > 0 ||
          user.getExtAuthSystem().trim().length() > 0 ||
          user.getPrimaryAuthExtra().trim().length() > 0 ) {
        // The longer positional command is needed whenever any logon-hours, primary-auth or
        // external-auth-system field is set. Each getter here is trimmed, so none may return null.
        query = buildAddUserString2(user);
        log.info("APICommandLib:addUser " + buildAddUserStringDebug2(user).toString());
      } else {
        // The short positional form, with the password masked in the logged copy.
        query = buildAddUserString(user);
        log.info("APICommandLib:addUser " + buildAddUserStringDebug(user).toString());
      }
    } else {
      // The named text is logged as built, including any password option it holds.
      query = buildNamedAddUserString(user, cmdFrmt);
      log.info("APICommandLib:addUser " + query.toString());
    }


    // Issue the command
    return runOperation(query.toString(), idResult);
  }

  /**
   * Twelve comma-separated values after one space: user name, last and first name, email, phone,
   * pager, user type, initial password, disable flag, external auth type, external user id,
   * description.
   */
  private StringBuffer buildAddUserString(User user) {
    StringBuffer query = new StringBuffer();

    query.append(APIConstants.ADD_USER_COMMAND);
    query.append(" ");
    query.append(user.getUserName());
    query.append(",");
    query.append(user.getLastName());
    query.append(",");
    query.append(user.getFirstName());
    query.append(",");
    query.append(user.getEmailAddress());
    query.append(",");
    query.append(user.getPhone());
    query.append(",");
    query.append(user.getPager());
    query.append(",");
    query.append(user.getUserType());
    query.append(",");
    // The positional forms send getInitialPassword, while the named form sends getPassword.
    query.append(user.getInitialPassword());
    query.append(",");
    query.append(user.getDisableFl());
    query.append(",");
    query.append(user.getExtAuthType());
    query.append(",");
    query.append(user.getExtAuthUserID());
    query.append(",");
    query.append(user.getDescription());

    return query;
  }

  /**
   * Prefix for adding; update uses the same options under the update prefix.
   */
  private StringBuffer buildNamedAddUserString(User user, CommandFormat cmdFrmt) {
    StringBuffer query = new StringBuffer();

    query.append(APIConstants.ADD_USER_COMMAND);
    return buildNamedUserString(user, cmdFrmt, query);
  }

  /**
   * Update variant of the named user builder.
   */
  private StringBuffer buildNamedUpdateUserString(User user, CommandFormat cmdFrmt) {
    StringBuffer query = new StringBuffer();

    query.append(APIConstants.UPDATE_USER_COMMAND);
    return buildNamedUserString( user, cmdFrmt, query );
  }

  /**
   * Appends the named user options to the given buffer
   * @param user A user object containing the field values to list for the options that the CommandFormat object specifies.
   * @param format CommandFormat The parameters for which to build the string with
   * @param buffer The buffer to append the options to
   * @return The same buffer, with the options appended
   */
  private StringBuffer buildNamedUserString(User user, CommandFormat format, StringBuffer buffer) {
    // Appends the named user options in a fixed order and returns the same buffer. Each option
    // goes through buildOptionString with the fetched layout, so which ones the layout knows
    // decides the final text.
    buffer.append(CommandFormat.buildOptionString(format, "UserName", user.getUserName()));
    buffer.append(CommandFormat.buildOptionString(format, "LastName", user.getLastName()));
    buffer.append(CommandFormat.buildOptionString(format, "FirstName", user.getFirstName()));
    // Password comes from getPassword here; the positional builders use getInitialPassword
    // instead.
    buffer.append(CommandFormat.buildOptionString(format, "Password", user.getPassword()));

    buffer.append(CommandFormat.buildOptionString(format, "Email", user.getEmailAddress()));
    buffer.append(CommandFormat.buildOptionString(format, "Phone", user.getPhone()));
    buffer.append(CommandFormat.buildOptionString(format, "Pager", user.getPager()));

    buffer.append(CommandFormat.buildOptionString(format, "UserType", user.getUserType()));
    buffer.append(CommandFormat.buildOptionString(format, "Disable", user.getDisableFl()));
    buffer.append(CommandFormat.buildOptionString(format, "SecondaryAuth", user.getSecondaryAuth()));
    buffer.append(CommandFormat.buildOptionString(format, "ExternalAuth", user.getExtAuthType()));
    buffer.append(CommandFormat.buildOptionString(format, "SecondaryAuthSystem", user.getSecondaryAuthSystem()));
    buffer.append(CommandFormat.buildOptionString(format, "ExternalAuthSystem", user.getExtAuthSystem()));
    buffer.append(CommandFormat.buildOptionString(format, "SecondaryUserID", user.getSecondaryUserID()));
    buffer.append(CommandFormat.buildOptionString(format, "ExternalUserID", user.getExtAuthUserID()));
    buffer.append(CommandFormat.buildOptionString(format, "PrimaryAuthID", user.getPrimAuthUserID()));
    buffer.append(CommandFormat.buildOptionString(format, "PrimaryAuthType", user.getPrimAuthType()));
    buffer.append(CommandFormat.buildOptionString(format, "PrimaryAuthSystem", user.getPrimAuthSystem()));
    buffer.append(CommandFormat.buildOptionString(format, "PrimaryAuthExtra", user.getPrimaryAuthExtra()));
    buffer.append(CommandFormat.buildOptionString(format, "Description", user.getDescription()));

    buffer.append(CommandFormat.buildOptionString(format, "LogonHoursFlag", user.getLogonHoursFL()));
    buffer.append(CommandFormat.buildOptionString(format, "LogonHours", user.getLogonHours()));
    buffer.append(CommandFormat.buildOptionString(format, "LogonDays", user.getLogonDays()));
    buffer.append(CommandFormat.buildOptionString(format, "MobileAllowedFlag", user.getMobileAllowedFlag()));

    buffer.append(CommandFormat.buildOptionString(format, "LocalTimezone", user.getLocalTimezone()));
    buffer.append(CommandFormat.buildOptionString(format, "DstFlag", user.getDstFlag()));
    buffer.append(CommandFormat.buildOptionString(format, "TemplateUserName", user.getTemplateUserName()));

    buffer.append(CommandFormat.buildOptionString(format, "Custom1", user.getCustom1()));
    buffer.append(CommandFormat.buildOptionString(format, "Custom2", user.getCustom2()));
    buffer.append(CommandFormat.buildOptionString(format, "Custom3", user.getCustom3()));
    buffer.append(CommandFormat.buildOptionString(format, "Custom4", user.getCustom4()));
    buffer.append(CommandFormat.buildOptionString(format, "Custom5", user.getCustom5()));
    buffer.append(CommandFormat.buildOptionString(format, "Custom6", user.getCustom6()));
    buffer.append(CommandFormat.buildOptionString(format, "CertThumbprint", user.getCertThumbprint()));
    return buffer;
  }

  /**
   * Builds the string used for an AddUser with the password masked, for logging.
   * @param user The user to be added
   * @return A string that represents the command to be executed
   */
  private StringBuffer buildAddUserStringDebug(User user) {
    // Field for field the same text as buildAddUserString, with the password slot replaced by
    // asterisks, so the log shows the exact command shape without the secret.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.ADD_USER_COMMAND);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    // The mask sits in position 8, where the real initial password goes.
    buffer.append("********");
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Builds the string used for an AddUser that also carries the logon hours and primary authentication fields.
   * @param user The user to be added
   * @return A string that represents the command to be executed
   */
  private StringBuffer buildAddUserString2(User user) {
    // Extended positional add: the first eleven values of the short form, then logon-hours flag,
    // logon hours, primary auth type, id and system, external auth system, and finally the
    // description, 18 values in all.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.ADD_USER_COMMAND_2);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    buffer.append(user.getInitialPassword());
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    // The extra values sit between the external user id and the description, so the description
    // moves from position 12 to position 18.
    buffer.append(user.getLogonHoursFL());
    buffer.append(",");
    buffer.append(user.getLogonHours());
    buffer.append(",");
    buffer.append(user.getPrimAuthType());
    buffer.append(",");
    buffer.append(user.getPrimAuthUserID());
    buffer.append(",");
    buffer.append(user.getPrimAuthSystem());
    buffer.append(",");
    buffer.append(user.getExtAuthSystem());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Builds the string used for an AddUser (see buildAddUserString2()) with the password masked
   * @param user The user to be added
   * @return A string that represents the command to be executed
   */
  private StringBuffer buildAddUserStringDebug2(User user) {
    // Logging copy of buildAddUserString2, with the password position masked.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.ADD_USER_COMMAND_2);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    buffer.append("********");
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    buffer.append(user.getLogonHoursFL());
    buffer.append(",");
    buffer.append(user.getLogonHours());
    buffer.append(",");
    buffer.append(user.getPrimAuthType());
    buffer.append(",");
    buffer.append(user.getPrimAuthUserID());
    buffer.append(",");
    buffer.append(user.getPrimAuthSystem());
    buffer.append(",");
    buffer.append(user.getExtAuthSystem());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Builds and runs the command to get a list of users that match the given filter.
   * @param ufi The filter by which to return a set of users.
   * @param result The result to be updated from the operation
   * @param userlist to populate with the list of users
   * @return result Whether or not the operation was executed properly
   * @throws IOException If there was a problem executing the user search
   * @throws InvalidStateException Something is bad, real bad
   * @throws InterruptedException Something is bad, real bad
   */
  public boolean listUsers(UserFilter ufi, ListResult result, List<User> userlist) throws IOException, InvalidStateException, InterruptedException {
    // Lists users matching ufi and appends one User per data row to userlist, using either the
    // positional or the named filter text.
    CommandFormat cf = new CommandFormat();
    getCommandFormat(APIConstants.LIST_USERS_COMMAND, cf);
    setNewSessionChannel();
    resetConnectors();
    String outstring = null;
    // An unusable layout means the filter's positional command text is sent.
    if (cf.isInvalidCommand()) {
      outstring = ufi.getCommand();
    } else {
      outstring = ufi.getNamedCommand(cf);
    }

    log.info("APICommandLib:listUsers " + outstring);
    // Accepted requests return true even when result's code reports an error and no rows arrived.
    if (runOperation(outstring, result)) {
      // Index 0 is the status line already parsed into result; user rows start at index 1.
      String[] userarray = output.toString().split("\r\n");
      if (userarray.length > 0) {
        // the first line holds the column titles
        for (int i = 1; i < userarray.length; i++) {
          userlist.add(buildUserList(cf, userarray[i]));
        }
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   * Parses one line of the results returned from running listUsers() into a user.
   * @param cf CommandFormat The format of the output for this command.  This happens to be the same for all of the users in the list.
   * @param optiondata The raw data to be parsed and placed into a user object.
   * @return A user populated with the data obtained from that user.
   */
  private User buildUserList(CommandFormat cf, String optiondata)  {
    // Maps one row to a User by column name rather than position, so the layout may list columns
    // in any order. Names are compared ignoring case and unknown names are skipped. Values are
    // stored untrimmed, except the two auth user ids.
    User u = new User();
    String[] columnTitles = cf.getOutputColumnNames().toArray(new String[]{});
    // The limit keeps any tabs beyond the last column inside the last field; the row must hold at
    // least as many fields as there are column names.
    String[] optionValues = optiondata.split("\t", columnTitles.length);
    for (int i = 0; i < columnTitles.length; i++) {
      // Each column is tested against the names in order, and the first match wins.
      if (columnTitles[i].equalsIgnoreCase("username")) {
        u.setUserName(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("lastname")) {
        u.setLastName(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("firstname")) {
        u.setFirstName(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("emailaddress")) {
        u.setEmailAddress(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("phone")) {
        u.setPhone(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("pager")) {
        u.setPager(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("usertype")) {
        u.setUserType(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("userinterface")) {
        u.setUserInterface(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("password")) {
        u.setPassword(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("disabledfl")) {
        u.setDisableFl(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("secauthtype")) {
        u.setSecondaryAuth(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("extauthtype")) {
        u.setExtAuthType(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("secauthid")) {
        // The secondary and external auth ids are trimmed; all other text columns keep surrounding
        // spaces.
        u.setSecondaryUserID(optionValues[i].trim());
      } else if (columnTitles[i].equalsIgnoreCase("extauthid")) {
        u.setExtAuthUserID(optionValues[i].trim());
      } else if (columnTitles[i].equalsIgnoreCase("description")) {
        u.setDescription(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("lastaccessdate")) {
        // Blank dates leave lastAccessDate unset; others must follow extractDateTime's layout.
        if (optionValues[i].trim().length() > 0) {
          String source = optionValues[i].trim();
          Calendar temp = Calendar.getInstance();
          extractDateTime(source, temp);
          u.setLastAccessDate(temp);
        }
      } else if (columnTitles[i].equalsIgnoreCase("logonhoursfl")) {
        u.setLogonHoursFL(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("logonhours")) {
        u.setLogonHours(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("secauthsystem")) {
        u.setSecondaryAuthSystem(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("extauthsystem")) {
        u.setExtAuthSystem(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("primauthtype")) {
        u.setPrimAuthType(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("primauthid")) {
        u.setPrimAuthUserID(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("primauthsystem")) {
        u.setPrimAuthSystem(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("localtimezone")) {
        u.setLocalTimezone(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("dstflag")) {
        u.setDstFlag(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("logondays")) {
        u.setLogonDays(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("mobileallowedflag")) {
        u.setMobileAllowedFlag(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("primauthextra")) {
        u.setPrimaryAuthExtra(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("custom1")) {
        u.setCustom1(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("custom2")) {
        u.setCustom2(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("custom3")) {
        u.setCustom3(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("custom4")) {
        u.setCustom4(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("custom5")) {
        u.setCustom5(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("custom6")) {
        u.setCustom6(optionValues[i]);
      }
    }
    return u;
  }

  /**
   * Builds a command string to delete a user by name
   * @param username The name of the user to delete
   * @param result The result to be updated from the operation
   * @return result Whether or not the operation was executed properly
   * @throws IOException If there was a problem executing the delete
   * @throws InvalidStateException Something is bad, real bad
   * @throws InterruptedException Something is bad, real bad
   */
  public boolean deleteUser(String username, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
    // Deletes a user by name in positional form, on the channel scc already holds, without a
    // layout lookup.
    StringBuffer outstring = new StringBuffer();
    outstring.append(APIConstants.DELETE_USER_COMMAND);
    outstring.append(" ");
    outstring.append(username);
    // Nothing is logged for this command.
    return runOperation(outstring.toString(), result);
  }

  /**
   * Update a user.
   *
   * @param user The user object which contains the new values to which the user specified by user.getUsername will be updated.
   * @param result The result to be updated from the operation
   * @return result Whether or not the operation was executed properly
   * @throws IOException If there was a problem executing the update
   * @throws InvalidStateException Something is bad, real bad
   * @throws InterruptedException Something is bad, real bad
   */
  public boolean updateUser(User user, IDResult result) throws IOException, InvalidStateException, InterruptedException {
    // Updates a user through the named form when the layout is usable, otherwise through one of
    // two positional forms chosen by which extra fields are set.
    StringBuffer outstring = null;

    CommandFormat cf = new CommandFormat();
    getCommandFormat(APIConstants.UPDATE_USER_COMMAND, cf);
    setNewSessionChannel();
    resetConnectors();
    // An unusable layout leads to the positional forms below.
    if (cf.isInvalidCommand()) {
      log.info("APICommandLib:updateUser cf.isInvalidCommand(): " + cf.isInvalidCommand());
      // Same trigger as addUser except the primary-auth extra field, which does not count here.
      // Every getter is trimmed, so none may return null.
      if (user.getLogonHoursFL().trim().length() > 0
          || user.getLogonHours().trim().length() > 0
          || user.getPrimAuthType().trim().length() > 0
          || user.getPrimAuthUserID().trim().length() > 0
          || user.getPrimAuthSystem().trim().length() > 0
          || user.getExtAuthSystem().trim().length() > 0) {
        // Long positional form with the password masked in the logged copy.
        outstring = buildUpdateUserString2(user);
        log.info("APICommandLib:updateUser " + buildUpdateUserStringDebug2(user).toString());
      } else {
        outstring = buildUpdateUserString(user);
        log.info("APICommandLib:updateUser " + buildUpdateUserStringDebug(user).toString());
      }

    } else {
      // Named text is logged as built.
      outstring = buildNamedUpdateUserString(user, cf);
      log.info("APICommandLib:updateUser " + outstring.toString());
    }
    return runOperation(outstring.toString(), result);
  }

  /**
   * Builds string to update a user.
   * @param user The user containing the updated fields, this user in the directory will be updated.
   * @return The full string to execute for peforming the update user.
   */
  private StringBuffer buildUpdateUserString(User user) {
    // Same twelve-value order as buildAddUserString, under the update prefix; the user is
    // identified by its name in position 1.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.UPDATE_USER_COMMAND);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    // Sends getInitialPassword in the password slot.
    buffer.append(user.getInitialPassword());
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Builds the string to update a user with the password masked, for logging.
   * @param user The user containing the updated fields, this user in the directory will be updated.
   * @return The update user string with the password masked.
   */
  private StringBuffer buildUpdateUserStringDebug(User user) {
    // Logging twin of buildUpdateUserString with the password masked.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.UPDATE_USER_COMMAND);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    buffer.append("********");
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Builds string to update a user, including the logon hours and primary authentication fields.
   * @param user The user containing the updated fields, this user in the directory will be updated.
   * @return The full string to execute for peforming the update user.
   */
  private StringBuffer buildUpdateUserString2(User user) {
    // Same eighteen-value order as buildAddUserString2, under the long update prefix.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.UPDATE_USER_COMMAND_2);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    buffer.append(user.getInitialPassword());
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    buffer.append(user.getLogonHoursFL());
    buffer.append(",");
    buffer.append(user.getLogonHours());
    buffer.append(",");
    buffer.append(user.getPrimAuthType());
    buffer.append(",");
    buffer.append(user.getPrimAuthUserID());
    buffer.append(",");
    buffer.append(user.getPrimAuthSystem());
    buffer.append(",");
    buffer.append(user.getExtAuthSystem());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Builds the string to update a user (see buildUpdateUserString2()) with the password masked, for logging.
   * @param user The user containing the updated fields, this user in the directory will be updated.
   * @return The update user string with the password masked.
   */
  private StringBuffer buildUpdateUserStringDebug2(User user) {
    // Logging twin of buildUpdateUserString2, password masked.
    StringBuffer buffer = new StringBuffer();
    buffer.append(APIConstants.UPDATE_USER_COMMAND_2);
    buffer.append(" ");
    buffer.append(user.getUserName());
    buffer.append(",");
    buffer.append(user.getLastName());
    buffer.append(",");
    buffer.append(user.getFirstName());
    buffer.append(",");
    buffer.append(user.getEmailAddress());
    buffer.append(",");
    buffer.append(user.getPhone());
    buffer.append(",");
    buffer.append(user.getPager());
    buffer.append(",");
    buffer.append(user.getUserType());
    buffer.append(",");
    buffer.append("********");
    buffer.append(",");
    buffer.append(user.getDisableFl());
    buffer.append(",");
    buffer.append(user.getExtAuthType());
    buffer.append(",");
    buffer.append(user.getExtAuthUserID());
    buffer.append(",");
    buffer.append(user.getLogonHoursFL());
    buffer.append(",");
    buffer.append(user.getLogonHours());
    buffer.append(",");
    buffer.append(user.getPrimAuthType());
    buffer.append(",");
    buffer.append(user.getPrimAuthUserID());
    buffer.append(",");
    buffer.append(user.getPrimAuthSystem());
    buffer.append(",");
    buffer.append(user.getExtAuthSystem());
    buffer.append(",");
    buffer.append(user.getDescription());
    return buffer;
  }

  /**
   * Adds an alias for the given user.
   * @param alias - Object containing the alias to be added and the user to add it to.
   * @param result The result to be updated from the operation
   * @return result Whether or not the operation was executed properly
   * @throws IOException If there was a problem executing the addAlias
   */
  public boolean addAlias(Alias alias, IDResult result) throws IOException, InvalidStateException, InterruptedException {
    // Adds an alias of a system in positional form only, on the channel scc already holds; the new
    // id comes back in result.
    StringBuffer outstring = buildAddAliasString(alias);
    log.info("APICommandLib:addAlias " + outstring.toString());
    return runOperation(outstring.toString(), result);
  }
	
		
	/* ADD ---------------------------------------------------------------- */
	
	private StringBuffer buildAddAliasString(Alias alias)
	{
		// Fifteen values after one space: alias name, parent system, email, change frequency,
		// release duration, auto flag, change time, password rule, description, check, reset and
		// release-change flags, max release duration, escalation time and email.
		StringBuffer buf = new StringBuffer();

		buf.append(APIConstants.ADD_ALIAS_COMMAND);
		buf.append(" ");
		buf.append(alias.getAliasName());
		buf.append(",");
		// The parent system is the second value; in the update form this slot holds the new alias
		// name.
		buf.append(alias.getParentSystemName());
		buf.append(",");
		buf.append(alias.getPrimaryEmail());
		buf.append(",");
		buf.append(alias.getChangeFrequency());
		buf.append(",");
		buf.append(alias.getReleaseDuration());
		buf.append(",");
		buf.append(alias.getSystemAutoFl());
		buf.append(",");
		buf.append(alias.getChangeTimeAsString());
		buf.append(",");
		buf.append(alias.getPasswordRule());
		buf.append(",");
		buf.append(alias.getDescription());
		buf.append(",");
		buf.append(alias.getCheckFl());
		buf.append(",");
		buf.append(alias.getResetFl());
		buf.append(",");
		buf.append(alias.getReleaseChgFl());
		buf.append(",");
		buf.append(alias.getMaxReleaseDuration());
		buf.append(",");
		buf.append(alias.getEscalationTime());
		buf.append(",");
		buf.append(alias.getEscalationEmail());
		
		return buf;
	}
	
	
	/* -----------------------------------------------------lib interface - Aliases */
	
	/*---------- UPDATE  */
	public boolean updateAlias(
			Alias alias, 
			IDResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Positional update of an alias with no layout lookup, channel refresh or log line.
		return runOperation (buildUpdateAliasString(alias).toString(), result);
	}
	
	private StringBuffer buildUpdateAliasString(Alias alias)
	{
		// Same fifteen positions as the add form, except position 2 carries the new alias name.
		StringBuffer buf = new StringBuffer();

		buf.append(APIConstants.UPDATE_ALIAS_COMMAND);
		buf.append(" ");
		buf.append(alias.getAliasName());
		buf.append(",");
		// Renaming is done through this slot.
		buf.append(alias.getNewAliasName());
		buf.append(",");
		buf.append(alias.getPrimaryEmail());
		buf.append(",");
		buf.append(alias.getChangeFrequency());
		buf.append(",");
		buf.append(alias.getReleaseDuration());
		buf.append(",");
		buf.append(alias.getSystemAutoFl());
		buf.append(",");
		buf.append(alias.getChangeTimeAsString());
		buf.append(",");
		buf.append(alias.getPasswordRule());
		buf.append(",");
		buf.append(alias.getDescription());
		buf.append(",");
		buf.append(alias.getCheckFl());
		buf.append(",");
		buf.append(alias.getResetFl());
		buf.append(",");
		buf.append(alias.getReleaseChgFl());
		buf.append(",");
		buf.append(alias.getMaxReleaseDuration());
		buf.append(",");
		buf.append(alias.getEscalationTime());
		buf.append(",");
		buf.append(alias.getEscalationEmail());

		return buf;
	}
	
	/* -------------------------------------------------------------lib interface - Sessions */
	
	/*--------- RETRIEVE */
	public boolean retrievePassword(
			String requestId,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Retrieves a password by request id, always through the named RequestID option; there is
		// no positional fallback.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.RETRIEVE_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();		
		StringBuffer buf = new StringBuffer();
		
		buf.append(APIConstants.RETRIEVE_COMMAND);
		// The request id is the only option sent.
		buf.append(CommandFormat.buildOptionString(cmdFormat, "RequestID", requestId));
		
		log.info("APICommandLib:retrievePassword " + buf.toString());
		return runOperation (buf.toString(), result);
	}
	
	/*--------- RETRIEVE */
	public boolean retrievePassword(
			String sysName, 
			String acctName,
			String timReq,
			String reason,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Forwards with empty ticket system name and ticket number; the arguments are reordered so
		// the reason comes before the two ticket values and the time required after them.
		return retrievePassword(sysName,acctName,reason,"","",timReq,result);
	}
	
	/*--------- RETRIEVE */
	public boolean retrievePassword(
			String sysName, 
			String acctName,
			String reason,
			String ticketSysName,
			String ticketNumber,
			String timReq,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Retrieves a password for an account, positional when the layout is unusable and named
		// otherwise. The ticket values are sent only in the named form.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.RETRIEVE_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();		
		
		StringBuffer buf = new StringBuffer();
		// Positional order is system, account, time required, reason; the reason comes last here,
		// after the time, and the ticket arguments are not sent.
		if (cmdFormat.isInvalidCommand() == true) {
			buf.append(APIConstants.RETRIEVE_COMMAND);
			buf.append(" ");
			buf.append(sysName); 
			buf.append(",");
			buf.append(acctName); 
			buf.append(",");
			// The time required is third; in the named form it is the last option appended.
			buf.append(timReq);  
			buf.append(",");
			buf.append(reason); 
		} else {
			// Named form: six options, each rendered through the fetched layout.
			buf.append(APIConstants.RETRIEVE_COMMAND);
			buf.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", sysName));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", acctName));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "Reason", reason));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketNumber", ticketNumber));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketSystemName", ticketSysName));
			buf.append(CommandFormat.buildOptionString(cmdFormat, "TimeRequired", timReq));
		}
		
		log.info("APICommandLib:retrievePassword " + buf.toString());
		return runOperation (buf.toString(), result);
	}
	
	/*--------- RETRIEVE w/REASONCODE */
	public boolean retrievePassword(
			String sysName, 
			String acctName,
			String rsnCd,
			String rsnTxt,
			String ticketSysName,
			String ticketNumber,
			String timReq,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Retrieval with a reason code as well as reason text. It always uses the named form, so
		// it relies on the layout listing ReasonCode and ReasonText.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.RETRIEVE_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();		
		
		StringBuffer buf = new StringBuffer();

		// No positional branch exists for this overload.
		buf.append(APIConstants.RETRIEVE_COMMAND);
		buf.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", sysName));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", acctName));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "ReasonCode", rsnCd));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "ReasonText", rsnTxt));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketNumber", ticketNumber));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "TicketSystemName", ticketSysName));
		buf.append(CommandFormat.buildOptionString(cmdFormat, "TimeRequired", timReq));

		log.info("APICommandLib:retrievePassword " + buf.toString());
		return runOperation (buf.toString(), result);
	}
	
	/*----------- RETRIEVE w/TICKET */
	public boolean retrievePasswordWithTicket(
			String sysName, 
			String acctName,
			String rsnCd,
			String rsnTxt,
			String ticketNumber,
			String timReq,
			CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Positional retrieval with a ticket number, sent on the channel scc already holds,
		// without a layout lookup.
		StringBuffer buf = new StringBuffer();

		// Six values after one space: system, account, reason code, reason text, ticket number,
		// time required.
		buf.append(APIConstants.RETRIEVEWITHTICKET_COMMAND);
		buf.append(" ");
		buf.append(sysName);
		buf.append(",");
		buf.append(acctName);
		buf.append(",");
		buf.append(rsnCd);
		buf.append(",");
		buf.append(rsnTxt);
		buf.append(",");
		buf.append(ticketNumber);
		buf.append(",");
		buf.append(timReq);

		log.info("APICommandLib:retrievePasswordWithTicket " + buf.toString());
		return runOperation (buf.toString(), result);
	}
		
	/*------------ LIST PSM ACCOUNTS */
	public boolean listPSMAccounts(
			PSMAccountFilter lf, 
			ListResult result, 
			List<PSMAccount> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Lists PSM accounts; the filter turns the fetched layout into the command text, and each
		// data row becomes one PSMAccount.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_PSM_ACCOUNTS_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();
		
		// No log line here; the command text comes straight from the filter.
		if (runOperation (lf.getCommand(cmdFormat), result))
		{
			// Row 0 is the status line, so data starts at index 1.
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildPSMAccountsList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
	
	/**
	 * Maps one row to a PSMAccount by column position, up to 34 columns, split with a limit equal
	 * to the layout's column count. Integer columns other than colour depth have no empty check
	 * and must hold integers.
	 */
	private PSMAccount buildPSMAccountsList(CommandFormat cmdForm, String line)
	{
		PSMAccount result = new PSMAccount();
		
		String[] keys = cmdForm.getOutputColumnNames().toArray(new String[0]);
		
		// The row must hold at least as many fields as the layout has columns, or vals[i] runs
		// past the array.
		String[] vals = line.split("\t", keys.length);
		
		for (int i=0; i < keys.length; i++)
		{
			switch (i+1)
			{
			case 1:
				result.setSystemName(vals[i].trim());
				break;
			case 2:
				result.setAccountName(vals[i].trim());
				break;
			case 3:
				result.setPasswordMethod(vals[i].trim());
				break;
			case 4:
				result.setParCLIUserName(vals[i].trim());
				break;
			case 5:
				// Minimum approvers must be an integer.
				result.setMinApprovers(new Integer(vals[i].trim()));
				break;
			case 6:
				result.setAccountLockFlag(vals[i].trim());
				break;
			case 7:
				result.setDefaultSessionDuration(new Integer(vals[i].trim()));
				break;
			case 8:
				result.setMaxSessionCount(new Integer(vals[i].trim()));
				break;
			case 9:
				result.setNotifyThreshold(new Integer(vals[i].trim()));
				break;
			case 10:
				result.setNotifyFrequency(new Integer(vals[i].trim()));
				break;
			case 11:
				result.setProxyType(vals[i].trim());
				break;
			case 12:
				result.setEnableFlag(vals[i].trim());
				break;
			case 13:
				// Only a non-empty cell is parsed; an empty one leaves the colour depth unset.
				if (vals[i].length() > 0)
				{
					result.setColorDepth(new Integer(vals[i].trim()));
				}
				break;
			case 14:
				result.setDomainAccountName(vals[i].trim());
				break;
			case 15:
				result.setDssKeyType(vals[i].trim());
				break;
			case 16:
				result.setFileTransPath(vals[i].trim());
				break;
			case 17:
				result.setFileTransType(vals[i].trim());
				break;
			case 18:
				result.setFileTransAuthMethod(vals[i].trim());
				break;
			case 19:
				result.setReviewCount(new Integer(vals[i].trim()));
				break;
			case 20:
				result.setReviewerType(vals[i].trim());
				break;
			case 21:
				result.setReviewerName(vals[i].trim());
				break;
			case 22:
				result.setSessionStartNotifyEmail(vals[i].trim());
				break;
			case 23:
				result.setEscalationEmail(vals[i].trim());
				break;		
			case 24:
				result.setEscalationtTime(new Integer(vals[i].trim()));
				break;
			case 25:
				result.setClipboardFlag(vals[i].trim());
				break;
			case 26:
				result.setConsoleFlag(vals[i].trim());
				break;
			case 27:
				result.setRecordingRequiredFlag(vals[i].trim());
				break;
			case 28:
				result.setFileTransUpFlag(vals[i].trim());
				break;
			case 29:
				result.setFileTransDownFlag(vals[i].trim());
				break;
			case 30:
				result.setCliSystemName(vals[i].trim());
				break;
			case 31:
				result.setCliAccountName(vals[i].trim());
				break;
			case 32:
				result.setCliDomainName(vals[i].trim());
				break;
			case 33:
				result.setConnectionProfile(vals[i].trim());
				break;
			case 34:
				result.setPostSessionProfile(vals[i].trim());
				break;
			} //end switch
		}//end for
		
	
		return result;		
	}
	
	/*------------ LIST EGP ACCOUNTS */
	public boolean listEGPAccounts(
			EGPAccountFilter lf, 
			ListResult result, 
			List<EGPAccount> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Lists EGP accounts; same flow as listPSMAccounts, with EGPAccount beans.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_EGP_ACCOUNTS_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();
		
		if (runOperation (lf.getCommand(cmdFormat),result))
		{
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildEGPAccountsList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
	
	/**
	 * Maps one row to an EGPAccount by position, with the same 34-column order as the PSM mapping
	 * and the same integer rules.
	 */
	private EGPAccount buildEGPAccountsList(CommandFormat cmdForm, String line)
	{
		EGPAccount result = new EGPAccount();
		
		String[] keys = cmdForm.getOutputColumnNames().toArray(new String[0]);
		
		String[] vals = line.split("\t", keys.length);
		
		for (int i=0; i < keys.length; i++)
		{
			switch (i+1)
			{
			case 1:
				result.setSystem(vals[i].trim());
				break;
			case 2:
				result.setAccount(vals[i].trim());
				break;
			case 3:
				result.setPasswordMethod(vals[i].trim());
				break;	
			case 4:
				result.setPARCLIUserName(vals[i].trim());
				break;
			case 5:
				result.setMinApprovers(new Integer(vals[i].trim()));
				break;
			case 6:
				result.setAccountLockFlag(vals[i].trim());
				break;
			case 7:
				result.setDefaultSessionDuration(new Integer(vals[i].trim()));
				break;
			case 8:
				result.setMaxSessionCount(new Integer(vals[i].trim()));
				break;
			case 9:
				result.setNotifyThreshold(new Integer(vals[i].trim()));
				break;
			case 10:
				result.setNotifyFrequency(new Integer(vals[i].trim()));
				break;
			case 11:
				result.setProxyType(vals[i].trim());
				break;
			case 12:
				result.setEnableFlag(vals[i].trim());
				break;
			case 13:
				// Colour depth is parsed only when the cell is non-empty.
				if (vals[i].length() > 0)
				{
					result.setColorDepth(new Integer(vals[i].trim()));
				}
				break;
			case 14:
				result.setDomainAccount(vals[i].trim());
				break;
			case 15:
				result.setDSSKeyType(vals[i].trim());
				break;
			case 16:
				result.setFileTransPath(vals[i].trim());
				break;
			case 17:
				result.setFileTransType(vals[i].trim());
				break;
			case 18:
				result.setFileTransAuthMethod(vals[i].trim());
				break;
			case 19:
				result.setReviewCount(new Integer(vals[i].trim()));
				break;
			case 20:
				result.setReviewerType(vals[i].trim());
				break;
			case 21:
				result.setReviewerName(vals[i].trim());
				break;
			case 22:
				result.setSessionStartNotifyEmail(vals[i].trim());
				break;
			case 23:
				result.setEscalationEmail(vals[i].trim());
				break;		
			case 24:
				result.setEscalationTime(new Integer(vals[i].trim()));
				break;
			case 25:
				result.setClipboardFlag(vals[i].trim());
				break;
			case 26:
				result.setConsoleFlag(vals[i].trim());
				break;
			case 27:
				result.setRecordingRequiredFlag(vals[i].trim());
				break;
			case 28:
				result.setFileTransUpFlag(vals[i].trim());
				break;
			case 29:
				result.setFileTransDownFlag(vals[i].trim());
				break;
			case 30:
				result.setCliSystemName(vals[i].trim());
				break;
			case 31:
				result.setCliAccountName(vals[i].trim());
				break;
			case 32:
				result.setCliDomainName(vals[i].trim());
				break;
			case 33:
				result.setConnectionProfile(vals[i].trim());
				break;
			case 34:
				result.setPostSessionProfile(vals[i].trim());
				break;				
			}
		}
		
		return result;		
	}
	
	/*------------ LISTSESSIONREQUEST */
	public boolean listSessionRequest(
			SessionRequestFilter sf, 
			ListResult result, 
			List<SessionRequest> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Lists session requests; the filter builds the command from the layout, and each data row
		// becomes a SessionRequest.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SESSION_REQUEST_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();
		
		if (runOperation (sf.getCommand(cmdFormat),result))
		{
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildSessionRequestList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}
	
	/**
	 * Maps one row to a SessionRequest by position: ids and names first, then five date columns,
	 * then status and ticket fields.
	 */
	private SessionRequest buildSessionRequestList(CommandFormat cmdForm, String line)
	{
		SessionRequest result = new SessionRequest();
		
		String[] keys = cmdForm.getOutputColumnNames().toArray(new String[0]);
		
		String[] vals = line.split("\t", keys.length);
		// Reused for each date column below; only non-empty cells are parsed.
		String sdt;
		
		for (int i=0; i < keys.length; i++)
		{
			switch (i+1)
			{
			case 1:		
				result.setRequestID(vals[i].trim());
				break;
			case 2:
				result.setUserName(vals[i].trim());
				break;
			case 3:
				result.setUserFullName(vals[i].trim());
				break;
			case 4:
				result.setSystemName(vals[i].trim());
				break;
			case 5:
				result.setAccountName(vals[i].trim());
				break;
			case 6:
				// extractDateTime expects a layout such as yyyy-MM-dd HH:mm:ss.SSS, at least 23
				// characters long.
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setReqReleaseDt(cal);
				}
				break;
			case 7:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setCanceledDt(cal);
				}
				break;
			case 8:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setExpiresDt(cal);
				}
				break;
			case 9:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setApprovedDt(cal);	
				}
				break;
			case 10:
				if (vals[i].trim().length() > 0)
				{
					sdt = vals[i].trim();						
					Calendar cal = Calendar.getInstance();
					extractDateTime(sdt, cal);
					result.setClosedDt(cal);	
				}
				break;
			case 11:
				result.setStatus(vals[i].trim());
				break;
			case 12:
				result.setReleaseDuration(vals[i].trim());
				break;
			case 13:
				result.setTicketSystem(vals[i].trim());
				break;
			case 14:
				result.setTicketNbr(vals[i].trim());
				break;
			case 15:
				result.setReasonCodeText(vals[i].trim());
				break;
			case 16:
				result.setAccessPolicyName(vals[i].trim());
				break;
			case 17:
				result.setCommandName(vals[i].trim());
				break;
			}
		}
	
		return result;		
	}
	
	/*-------------- LISTSESSIONREQUESTDETAILS */
	public boolean listSessionRequestDetails(
			SessionRequestFilter sf, 
			ListResult result, 
			List<SessionRequest> resultList)
			throws IOException, InvalidStateException, InterruptedException
	{
		// Detailed session listing, with the same flow as listSessionRequest but a wider row
		// layout.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SESSION_REQUEST_DETAILS_COMMAND, cmdFormat);		
		setNewSessionChannel();
		resetConnectors();		
				
		if(runOperation (sf.getCommand(cmdFormat),result))
		{
			
			String[] list = output.toString().split("\r\n");
			if (list.length > 0)
			{				
				for (int i=1; i<list.length; i++)
				{
					resultList.add(buildSessionRequestDetailsList(
							cmdFormat, list[i]));					
				}						
			}	
			return true;
		}
		return false;
	}



	/**
	 * Builds SessionRequest
	 * @param format CommandFormat
	 * @param outLine output line
	 * @return SessionRequest
	 */
	private SessionRequest buildSessionRequestDetailsList(CommandFormat format,
			String outLine) {

		// Maps one detail row by position; it carries phone and email, a submitted date, request
		// notes and the approver counts that the short listing lacks.
		SessionRequest sessionRequest = new SessionRequest();

		//
		// Map the received columns to the fields of the bean
		//
		String[] cols = format.getOutputColumnNames()
				.toArray(new String[0]);
		// The split limit keeps any tabs beyond the last column inside the last field.
		String[] colVal = outLine.split("\t", cols.length);

		for (int col = 0; col < cols.length; col++) {
			switch (col + 1) {
			case 1:
				sessionRequest.setRequestID(colVal[col].trim());
				break;
			case 2:
				sessionRequest.setUserName(colVal[col].trim());
				break;
			case 3:
				sessionRequest.setUserFullName(colVal[col].trim());
				break;
			case 4:
				sessionRequest.setPhone(colVal[col].trim());
				break;
			case 5:
				sessionRequest.setEmailID(colVal[col].trim());
				break;
			case 6:
				sessionRequest.setSystemName(colVal[col].trim());
				break;
			case 7:
				sessionRequest.setAccountName(colVal[col].trim());
				break;
			case 8:
				// isNumeric guards the approver count, so a blank or non-integer cell leaves it
				// unset.
				if (isNumeric(colVal[col].trim()))
					sessionRequest.setMinApprover(new Integer(colVal[col]
							.trim()));
				break;
			case 9:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setSubmittedDt(outDate);
				}
				break;
			case 10:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setReqReleaseDt(outDate);
				}
				break;
			case 11:
				sessionRequest.setReleaseDuration(colVal[col].trim());
				break;
			case 12:
				sessionRequest.setRequestNotes(colVal[col].trim());
				break;
			case 13:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setExpiresDt(outDate);
				}
				break;
			case 14:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setClosedDt(outDate);
				}
				break;
			case 15:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setApprovedDt(outDate);
				}
				break;
			case 16:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					sessionRequest.setCanceledDt(outDate);
				}
				break;
			case 17:
				sessionRequest.setTicketSystem(colVal[col].trim());
				break;
			case 18:
				sessionRequest.setTicketNbr(colVal[col].trim());
				break;
			case 19:
				sessionRequest.setStatus(colVal[col].trim());
				break;
			case 20:
				sessionRequest.setReasonCodeText(colVal[col].trim());
				break;
			case 21:
				sessionRequest.setAccessPolicyName(colVal[col].trim());
				break;
			case 22:
				sessionRequest.setCommandName(colVal[col].trim());
				break;
			case 23:
				sessionRequest.setMinPasswordApprovers(colVal[col].trim());
				break;
			case 24:
				sessionRequest.setMinSessionApprovers(colVal[col].trim());
				break;
			}
		}
		return sessionRequest;
	}

	/**
	 * Builds a simple requesList i.e. lightweight
	 * 
	 * @param filter RequestFilter
	 * @param getResult ListResult
	 * @param requestList list of Request
	 * @return true if successful else false
	 */
	public boolean listRequest(RequestFilter filter, ListResult getResult,
			List<Request> requestList) throws IOException,
			InvalidStateException, InterruptedException {
		// Load the command format
		CommandFormat format = new CommandFormat();
		// The layout both picks the filter's positional or named text and supplies the output
		// column names for parsing.
		getCommandFormat(APIConstants.LIST_REQUEST_COMMAND, format);
		setNewSessionChannel();
		resetConnectors();
		String command;
		// An unusable layout sends the filter's positional text.
		if (format.isInvalidCommand()){ 
			command = filter.getCommand(); 
		} else {
			command = filter.getNamedCommand(format);
		} 
		log.info("APICommandLib:listRequest " + command);
		// Rows are read only after an accepted request; result already holds the status line.
		if (runOperation(command, getResult)) {
			String[] outLines = this.output.toString().split("\r\n");
			if (outLines.length > 0){
				// Skip first line of output in outLines[0] which is column names
				for(int i=1; i < outLines.length;i++) {
					requestList.add(buildRequestList(format,outLines[i]));
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Build request bean 
	 * @param format
	 * @param outLine
	 * @return Request
	 */
	
	private Request buildRequestList(CommandFormat format,
			String outLine) {
		// Maps one lightweight request row by position: five names and ids, four optional dates,
		// then status, reason text and access policy.
		Request requestBean = new Request();
		String[] cols = format.getOutputColumnNames().toArray(new String[0]);
		String[] colVal = outLine.split("\t",cols.length);

		for (int col=0; col < cols.length; col++){
			switch(col+1) { 
			case 1: requestBean.setRequestID(colVal[col].trim()); break;
			case 2: requestBean.setUserName(colVal[col].trim()); break;
			case 3: requestBean.setUserFullName(colVal[col].trim()); break;
			case 4: requestBean.setSystemName(colVal[col].trim()); break;
			case 5: requestBean.setAccountName(colVal[col].trim()); break;
			// Each date cell is parsed only when non-empty.
			case 6: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setReqReleaseDt(outDate);
					}
					break;
			case 7: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setApprovedDt(outDate);
					}
					break;
			case 8: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setCanceledDt(outDate);
					}
					break;		
			case 9: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						requestBean.setExpiresDt(outDate);
					}
					break;
			case 10: requestBean.setStatus(colVal[col].trim());break;
			case 11: requestBean.setReasonCodeText(colVal[col].trim()); break;
			case 12: requestBean.setAccessPolicyName(colVal[col].trim()); break;
			}
		}
		return requestBean;
	}

	/**
	 * get request list
	 * @param filter RequestDetailsFilter
	 * @param getResult ListResult
	 * @param requestDetailList RequestDetaill list
	 * @return boolean
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean listRequestDetails(RequestDetailsFilter filter,
			ListResult getResult, List<RequestDetail> requestDetailList)
			throws IOException, InvalidStateException, InterruptedException {
		// Load the command format
		CommandFormat format = new CommandFormat();
		// Detailed request listing, with the same flow as listRequest.
		getCommandFormat(APIConstants.LIST_REQUEST_DETAILS_COMMAND, format);
		
		setNewSessionChannel();
		resetConnectors();
		String command;
		if (format.isInvalidCommand()){ 
			command = filter.getCommand(); 
		} else {
			command = filter.getNamedCommand(format);
		}
		log.info("APICommandLib:listRequestDetails " + command);
		if (runOperation(command, getResult)) {
			String[] outLines = this.output.toString().split("\r\n");
			if (outLines.length > 0) {
				// Skip first line of output in outLines[0] which is column names
				for (int i = 1; i < outLines.length; i++) {
					requestDetailList.add(buildRequestDetailsList(format, outLines[i]));
				}

			}
			return true;
		}
		return false;
	}

	/**
	 * Build request details for lines on the report
	 * @param format CommandFormat
	 * @param outLine OutLine
	 * @return request detail
	 */
	private RequestDetail buildRequestDetailsList(CommandFormat format,
			String outLine) {

		// Maps one request detail row by position, 21 columns, with dates in columns 9, 10 and 13
		// to 16.
		RequestDetail requestDetail = new RequestDetail();

		//
		// Map the received columns to the fields of the bean
		//
		String[] cols = format.getOutputColumnNames()
				.toArray(new String[0]);
		String[] colVal = outLine.split("\t", cols.length);

		for (int col = 0; col < cols.length; col++) {
			switch (col + 1) {
			case 1:
				requestDetail.setRequestID(colVal[col].trim());
				break;
			case 2:
				requestDetail.setUserName(colVal[col].trim());
				break;
			case 3:
				requestDetail.setUserFullName(colVal[col].trim());
				break;
			case 4:
				requestDetail.setPhone(colVal[col].trim());
				break;
			case 5:
				requestDetail.setEmailID(colVal[col].trim());
				break;
			case 6:
				requestDetail.setSystemName(colVal[col].trim());
				break;
			case 7:
				requestDetail.setAccountName(colVal[col].trim());
				break;
			// Approver count is set only when the cell parses as an integer.
			case 8:if (isNumeric(colVal[col].trim()))
				requestDetail.setMinApprovers(new Integer(colVal[col].trim()));
				break;
			case 9:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetail.setSubmittedDt(outDate);
				}
				break;
			case 10:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetail.setReqReleaseDt(outDate);
				}
				break;
			case 11:
				requestDetail.setReleaseDuration(colVal[col].trim());
				break;
			case 12:
				requestDetail.setRequestNotes(colVal[col].trim());
				break;
			case 13:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetail.setExpiresDt(outDate);
				}
				break;
			case 14:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetail.setCloseDt(outDate);
				}
				break;
			case 15:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetail.setApprovedDt(outDate);
				}
				break;
			case 16:
				if (colVal[col].trim().length() > 0) {
					String inDate = colVal[col].trim();
					Calendar outDate = Calendar.getInstance();
					extractDateTime(inDate, outDate);
					requestDetail.setCanceledDt(outDate);
				}
				break;
			case 17:
				requestDetail.setTSName(colVal[col].trim());
				break;
			case 18:
				requestDetail.setTicketNbr(colVal[col].trim());
				break;
			case 19:
				requestDetail.setRequestStatus(colVal[col].trim());
				break;
			case 20:
				requestDetail.setReasonCodeText(colVal[col].trim());
				break;
			case 21:
				requestDetail.setAccessPolicyName(colVal[col].trim());
				break;
			}
		}
		return requestDetail;
	}

	/**
	 * Run getPwdRequest command
	 * @param requestId Request ID
	 * @param getResult Get result
	 * @param pwdRequest Password Request bean to load
	 * @return boolean true is successful else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean getPwdRequest(String requestId, ListResult getResult,
			PwdRequest pwdRequest)
			throws IOException, InvalidStateException, InterruptedException {
		// Load the command format
		CommandFormat format = new CommandFormat();
		// Fetches one password request by id. The layout is used only to read the output columns;
		// the command text is positional.
		getCommandFormat(APIConstants.GET_PWD_REQUEST_COMMAND, format);
		setNewSessionChannel();
		resetConnectors();
		// The id is appended after one space, unquoted.
		StringBuffer command = new StringBuffer();
		// Build command line
		command.append(APIConstants.GET_PWD_REQUEST_COMMAND);
		command.append(" ");
		command.append(requestId);
		// Accepted requests return true even if no data row came back.
		if (runOperation(command.toString(), getResult)) {
			String[] outLines = this.output.toString().split("\r\n");
			if (outLines.length > 0) {
				// Skip first line of output in outLines[0] which is column names
				for (int i = 1; i < outLines.length; i++) {
					// Every data row is written into the same bean, so with several rows the last
					// one wins.
					buildPwdRequest(pwdRequest,format,outLines[i]);
				}
			}
			return true;
		}
		return false;
	}
	/**
	 * Build pwdRequest bean
	 * @param pwdRequest
	 * @param format
	 * @param outLine
	 */
	
	private void buildPwdRequest(PwdRequest pwdRequest,
			CommandFormat format, String outLine) {
		// Maps one row into the caller's PwdRequest by position, 20 columns, overwriting only the
		// fields whose columns are present.
		String[] cols = format.getOutputColumnNames().toArray(new String[0]);
		String[] colVal = outLine.split("\t",cols.length);

		for (int col=0; col < cols.length; col++){
			switch(col+1) { 
			case 1: pwdRequest.setRequestID(colVal[col].trim()); break;
			case 2: pwdRequest.setRequestorName(colVal[col].trim()); break;
			case 3: pwdRequest.setPhone(colVal[col].trim()); break;
			case 4: pwdRequest.setEmailID(colVal[col].trim());break;
			case 5: pwdRequest.setSystemName(colVal[col].trim());break;
			case 6: pwdRequest.setAccountName(colVal[col].trim());break;
			// The approver count is guarded by isNumeric.
			case 7: if (isNumeric(colVal[col].trim()))
				pwdRequest.setMinApprovers(new Integer(colVal[col].trim()));
				break;
			case 8: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setSubmittedDt(outDate);
					}
					break;
			case 9: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setReqReleaseDt(outDate);
					}
					break;
			case 10: pwdRequest.setReleaseDuration(colVal[col].trim());break;
			case 11: pwdRequest.setRequestNotes(colVal[col].trim());break;
			case 12: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setExpiresDt(outDate);
					}
					break;	
			case 13: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setCloseDt(outDate);
					}
					break;
			case 14: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setApprovedDt(outDate);
					}
					break;
			case 15: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						pwdRequest.setCanceledDt(outDate);
					}
					break;
			case 16: pwdRequest.setTSName(colVal[col].trim()); break;		
			case 17: pwdRequest.setTicketNbr(colVal[col].trim()); break;
			case 18: pwdRequest.setRequestStatus(colVal[col].trim()); break;
			case 19: pwdRequest.setReasonCodeText(colVal[col].trim()); break;
			case 20: pwdRequest.setAccessPolicyName(colVal[col].trim()); break;
			}
		}
	}

	/**
	 * Retrieve get session request for specific request id
	 * @param requestId Request ID
	 * @param getResult Get Result
	 * @param sessionRequest SessionReqiest
	 * @return boolean true if successful else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean getSessionRequest(String requestId, ListResult getResult,
			SessionRequest sessionRequest)
			throws IOException, InvalidStateException, InterruptedException {

		// Load the command format
		CommandFormat format = new CommandFormat();
		// Fetches one session request by id through the named requestid option, filling the
		// caller's sessionRequest.
		getCommandFormat(APIConstants.GET_SESSION_REQUEST_COMMAND, format);

		StringBuffer command = new StringBuffer();
		command.append(APIConstants.GET_SESSION_REQUEST_COMMAND);
		// The option name is given in lower case, matching how getOptionNames is compared
		// elsewhere.
		command.append(CommandFormat.buildOptionString(format, "requestid",
				requestId));
		// The refresh comes after building, which only reads the layout and arguments, so the
		// order is harmless.
		setNewSessionChannel();
		resetConnectors();
		if (runOperation(command.toString(), getResult)) {
			String[] outLines = this.output.toString().split("\r\n");

			if (outLines.length > 0) {
				// Skip first line of output in outLines[0] which is column names
				for (int i = 1; i < outLines.length; i++) {
					// Each row overwrites the same bean, so the last row wins.
					buildSessionRequest(sessionRequest,format,outLines[i]);
				}
			}
			return true;
		}
		return false;

	}

	/**
	 * buildSessionRequest
	 * @param format
	 * @param outLine
	 */
	private void buildSessionRequest(SessionRequest sessionRequest,
			CommandFormat format, String outLine) {
		// Maps one row by position into the caller's SessionRequest, 23 columns.
		String[] cols = format.getOutputColumnNames().toArray(new String[0]);
		String[] colVal = outLine.split("\t",cols.length);

		for (int col=0; col < cols.length; col++){
			switch(col+1) { 
			case 1: sessionRequest.setRequestID(colVal[col].trim());break;
			case 2: sessionRequest.setRequestorName(colVal[col].trim()); break;
			case 3: sessionRequest.setPhone(colVal[col].trim());break;
			case 4: sessionRequest.setEmailID(colVal[col].trim());break;
			case 5: sessionRequest.setSystemName(colVal[col].trim());break;
			case 6: sessionRequest.setAccountName(colVal[col].trim());break;
			// The approver count is guarded by isNumeric.
			case 7:if (isNumeric(colVal[col].trim()))
				sessionRequest.setMinApprover(new Integer(colVal[col].trim()));
				break;
			case 8: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setSubmittedDt(outDate);
					}
					break;
			case 9: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setReqReleaseDt(outDate);
					}
					break;
			case 10: sessionRequest.setReleaseDuration(colVal[col].trim());break;
			case 11: sessionRequest.setRequestNotes(colVal[col].trim());break;
			case 12: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setExpiresDt(outDate);
					}
					break;			
			case 13: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setClosedDt(outDate);
					}
					break;
			case 14: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setApprovedDt(outDate);
					}
					break;
			case 15: if (colVal[col].trim().length() > 0){
						String inDate = colVal[col].trim();
						Calendar outDate = Calendar.getInstance();
						extractDateTime(inDate,outDate);
						sessionRequest.setCanceledDt(outDate);
					}
					break;
			case 16: sessionRequest.setTicketSystem(colVal[col].trim()); break;
			case 17: sessionRequest.setTicketNbr(colVal[col].trim()); break;
			case 18: sessionRequest.setStatus(colVal[col].trim()); break;
			case 19: sessionRequest.setReasonCodeText(colVal[col].trim()); break;
			case 20: sessionRequest.setAccessPolicyName(colVal[col].trim());break;
			case 21: sessionRequest.setCommandName(colVal[col].trim());break;
			case 22: sessionRequest.setMinPasswordApprovers(colVal[col].trim());break;
			case 23: sessionRequest.setMinSessionApprovers(colVal[col].trim());break; 
			}
		}
	}

	/**
	 * Run an unlock user command 
	 * @param userName
	 * @param commandResult
	 * @return true if success else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean unLockUser(String userName, CodeMessageResult commandResult)
			throws IOException, InvalidStateException, InterruptedException {
		// Unlocks a user in positional form on the channel scc already holds, with no layout
		// lookup.
		StringBuffer command = new StringBuffer();
		command.append(APIConstants.UNLOCK_USER_COMMAND);
		command.append(" ");
		command.append(userName);
		log.info("APICommandLib:unLockUser " + command.toString());
		// Code and message land in commandResult.
		return (runOperation(command.toString(), commandResult));
	}

	/**
	 * Cancel a request from the connector user
	 * @param requestId requestId
	 * @param commentText Cancel comment
	 * @param commandResult Command result
	 * @return True if successful else false
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean cancelRequest(String requestId, String commentText,
			CodeMessageResult commandResult)
			throws IOException, InvalidStateException, InterruptedException {
		
		// Load the command format
		CommandFormat format = new CommandFormat();
		// Cancels a request with a comment, positional when the layout is unusable and named
		// otherwise.
		getCommandFormat(APIConstants.CANCEL_REQUEST_COMMAND, format);

		setNewSessionChannel();
		resetConnectors();
		StringBuffer command = new StringBuffer();

		// Positional text is the request id, a comma, then the comment.
		if (format.isInvalidCommand()) {
			command.append(APIConstants.CANCEL_REQUEST_COMMAND);
			command.append(" ");
			command.append(requestId);
			command.append(",");
			command.append(commentText);
			log.info("APICommandLib:cancelRequest " + command.toString());
		} else {
			// Named form with RequestID and Comment rendered through the layout.
			command.append(APIConstants.CANCEL_REQUEST_COMMAND);
			command.append(CommandFormat.buildOptionString(format, "RequestID",
					requestId));
			command.append(CommandFormat.buildOptionString(format, "Comment",
					commentText));
			log.info("APICommandLib:cancelRequest " + command.toString());
		}
		log.info("APICommandLib:cancelRequest " + command.toString());
		return (runOperation(command.toString(), commandResult));
	}

	/**
	 * Cancels a session request using named requestid and comment options only.
	 */
	public boolean cancelSessionRequest(String requestID, String comment, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 StringBuffer command = new StringBuffer();
		     
	     CommandFormat format = new CommandFormat();
	     
	     getCommandFormat(APIConstants.CANCEL_SESSION_REQUEST_COMMAND, format);
	     setNewSessionChannel();
	     
	     resetConnectors();
         
	     command.append(APIConstants.CANCEL_SESSION_REQUEST_COMMAND);
	     // Lower-case option names, as the layout stores them.
	     command.append(CommandFormat.buildOptionString(format, "requestid", requestID));	     
	     command.append(CommandFormat.buildOptionString(format, "comment", comment));	     
	     log.info("APICommandLib:cancelSessionRequest "  + command.toString());
	     return runOperation(command.toString(),result);
	     
	}
	
	/**
	 * Approves a session request with a comment, named form only.
	 */
	public boolean approveSessionRequest(String requestID, String comment, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 StringBuffer command = new StringBuffer();
			     
		     CommandFormat format = new CommandFormat();
		     
		     getCommandFormat(APIConstants.APPROVE_SESSION_REQUEST_COMMAND, format);
		     setNewSessionChannel();
		         
		     resetConnectors();
		     
		     command.append(APIConstants.APPROVE_SESSION_REQUEST_COMMAND);
		     command.append(CommandFormat.buildOptionString(format, "requestid", requestID));	     
		     command.append(CommandFormat.buildOptionString(format, "comment", comment));	     
		     log.info("APICommandLib:approveSessionRequest "  + command.toString());
		     return runOperation(command.toString(),result);
	}
	
	/**
	 * Approves a request, positional as "id,comment" when the layout is unusable, named otherwise.
	 */
	public boolean approveRequest(String requestID, String comment, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 StringBuffer command = null;
		     
		     CommandFormat format = new CommandFormat();
		     getCommandFormat(APIConstants.APPROVE_REQUEST_COMMAND, format);
		     setNewSessionChannel();
		     
		     resetConnectors();
		     
		     // An unusable layout selects the positional branch.
		     if(format.isInvalidCommand()){
		    	 // older command syntax: positional "requestID,comment"
		    	 command = new StringBuffer();
		    	 command.append(APIConstants.APPROVE_REQUEST_COMMAND);
		     	 command.append(" ");
		    	 command.append(requestID + ",");
		     	 command.append(comment);
		     	log.info("APICommandLib:approveRequest "  + command.toString());
		     }else{
		    	 command = new StringBuffer();
		    	 command.append(APIConstants.APPROVE_REQUEST_COMMAND);
		    	 command.append(CommandFormat.buildOptionString(format, "RequestID", requestID));	     
			     command.append(CommandFormat.buildOptionString(format, "Comment", comment));	 
			     log.info("APICommandLib:approveRequest "  + command.toString());
		     }
		     	
		    
		     return runOperation(command.toString(),result);
	}
	
	/**
	 * Submits a new session request built from the bean, returning the new id through result.
	 */
	public boolean addSessionRequest(SessionRequest sessionRequest, IDResult result) throws IOException, InvalidStateException, InterruptedException{
		
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.ADD_SESSION_REQUEST_COMMAND, format);
		
		// Built before the channel refresh; building only reads the bean and layout.
		StringBuffer strBuffer = buildAddSessionRequestString(sessionRequest, format);

	    setNewSessionChannel();
	
	    resetConnectors();
		
	    log.info("APICommandLib:addSessionRequest "  + strBuffer.toString());

		return runOperation(strBuffer.toString(), result);
		
	}
	
	
	/**
	 * Adds one space after the command, then the named options.
	 */
	private StringBuffer buildAddSessionRequestString(SessionRequest sessionRequest, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.ADD_SESSION_REQUEST_COMMAND);
		strBuffer.append(" ");
		
		buildSessionRequestString(sessionRequest, strBuffer, format);
		
		return strBuffer;
	}
	
	/**
	 * Appends the session request options in a fixed order. The requested release date is added by
	 * hand, quoted, and only when the layout knows the option, the immediate flag is N and a date
	 * is set. getRequestImmediateFl must not return null.
	 */
	private StringBuffer buildSessionRequestString(SessionRequest sessionRequest, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "systemname", sessionRequest.getSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accountname", sessionRequest.getAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "forusername", sessionRequest.getForUserName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reasoncode", sessionRequest.getReasonCode()));
		// The immediate flag is always rendered through the layout, whatever its value.
		strBuffer.append(CommandFormat.buildOptionString(format, "requestimmediateflag", sessionRequest.getRequestImmediateFl()));

		// Option names are compared in lower case, as stored in the layout.
		if(format.getOptionNames().contains("requestedreleasedate")) {
			// Compared ignoring case, so "n" and "N" both mean a deferred release.
			if(sessionRequest.getRequestImmediateFl().equalsIgnoreCase("N")) {
				if(sessionRequest.getReqReleaseDt() != null) {
					strBuffer.append(" ");
					strBuffer.append("--RequestedReleaseDate");
					strBuffer.append(" ");
					// Wrapped in double quotes so the formatted date stays one argument even if it
					// contains spaces.
					strBuffer.append("\"");
					strBuffer.append(sessionRequest.getReqReleaseDtFormattedString());
					strBuffer.append("\"");
				} else {
					// Without a date only a space is appended, and the request is still sent.
					log.warn("APICommandLib:buildSessionRequestString RequestedReleaseDate missing. Value required if RequestImmediateFlag = 'N'");
					strBuffer.append(" ");			
				}
			}
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "releaseduration", sessionRequest.getReleaseDuration()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestnotes", sessionRequest.getRequestNotes()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketnumber", sessionRequest.getTicketNbr()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketsystemname", sessionRequest.getTicketSystem()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accesspolicyname", sessionRequest.getAccessPolicyName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "commandname", sessionRequest.getCommandName()));
		
		return strBuffer;
	}
	
	
	
	/**
	 * Submits a new password request, returning its id through result; same flow as
	 * addSessionRequest.
	 */
	public boolean addPwdRequest(PwdRequest pwdRequest, IDResult result) throws IOException, InvalidStateException, InterruptedException{
		
		CommandFormat format = new CommandFormat();
		getCommandFormat(APIConstants.ADD_PWD_REQUEST_COMMAND, format);
		
		StringBuffer strBuffer = buildAddPwdRequestString(pwdRequest, format);

	    setNewSessionChannel();
	
	    resetConnectors();
		
	    log.info("APICommandLib:addPwdRequest "  + strBuffer.toString());

		return runOperation(strBuffer.toString(), result);
		
	}
	
	
	/**
	 * Adds one space after the command, then the named password request options.
	 */
	private StringBuffer buildAddPwdRequestString(PwdRequest pwdRequest, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.ADD_PWD_REQUEST_COMMAND);
		strBuffer.append(" ");
		
		buildPwdRequestString(pwdRequest, strBuffer, format);
		
		return strBuffer;
	}	
	
	
	/**
	 * Same option order and release-date rule as the session request builder, without the command
	 * name option.
	 */
	private StringBuffer buildPwdRequestString(PwdRequest pwdRequest, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "systemname", pwdRequest.getSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accountname", pwdRequest.getAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "forusername", pwdRequest.getForUserName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reasoncode", pwdRequest.getReasonCode()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestimmediateflag", pwdRequest.getRequestImmediateFl()));

		if(format.getOptionNames().contains("requestedreleasedate")) {			
			if(pwdRequest.getRequestImmediateFl().equalsIgnoreCase("N")) {
				if(pwdRequest.getReqReleaseDt() != null) {
					strBuffer.append(" ");
					strBuffer.append("--RequestedReleaseDate");
					strBuffer.append(" ");
					strBuffer.append("\"");
					strBuffer.append(pwdRequest.getReqReleaseDtFormattedString());
					strBuffer.append("\"");
				}else {
					log.warn("APICommandLib:buildSessionRequestString RequestedReleaseDate missing. Value required if RequestImmediateFlag = 'N'");
					strBuffer.append(" ");					
				}
			}
		}

		strBuffer.append(CommandFormat.buildOptionString(format, "releaseduration", pwdRequest.getReleaseDuration()));
		strBuffer.append(CommandFormat.buildOptionString(format, "requestnotes", pwdRequest.getRequestNotes()));
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketnumber", pwdRequest.getTicketNbr()));
		// The ticket system name comes from getTSName on this bean.
		strBuffer.append(CommandFormat.buildOptionString(format, "ticketsystemname", pwdRequest.getTSName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "accesspolicyname", pwdRequest.getAccessPolicyName()));
		
		return strBuffer;
	}
	
	/**
	 * Updates an EGP account with named options only, returning an id through result.
	 */
	public boolean updateEGPAccount(EGPAccount egpAccount, IDResult result) throws IOException, InvalidStateException, InterruptedException{

		CommandFormat format = new CommandFormat();
		
		getCommandFormat(APIConstants.UPDATE_EGP_ACCOUNT_COMMAND, format);
		
		StringBuffer strBuffer = buildUpdateEGPAcctString(egpAccount, format);
		
		// A second identical text is built just for the log line.
		log.info("APICommandLib:updateEGPAccount "  + buildUpdateEGPAcctString(egpAccount, format).toString());
		
        /* send the command request */
        setNewSessionChannel();
        resetConnectors();
        
		return runOperation(strBuffer.toString(), result);
		
		
	}

	/**
	 * Puts the update prefix in a new buffer, then appends the options.
	 */
	private StringBuffer buildUpdateEGPAcctString(EGPAccount egpAccount, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.UPDATE_EGP_ACCOUNT_COMMAND);
		return buildUpdateEGPAcctString(egpAccount, strBuffer, format);		
	}
	
	/**
	 * Appends EGP account options in a fixed order. Numeric options are added only when their
	 * isSet flag is true, so a field the caller never set is left out rather than sent as zero.
	 */
	private StringBuffer buildUpdateEGPAcctString(EGPAccount egpAccount, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "system", egpAccount.getSystem()));
		strBuffer.append(CommandFormat.buildOptionString(format, "account", egpAccount.getAccount()));
		strBuffer.append(CommandFormat.buildOptionString(format, "enableflag", egpAccount.getEnableFlag()));
		
		// isMinApproversSet is read as a field here, not through a method.
		if(egpAccount.isMinApproversSet){
			//Using object type here so we can distinguish between unset and 0 otherwise the command will never get built
			strBuffer.append(CommandFormat.buildOptionString(format, "minapprovers", egpAccount.getMinApproversObject()));
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "passwordmethod", egpAccount.getPasswordMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "proxytype", egpAccount.getProxyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "parcliusername", egpAccount.getPARCLIUserName()));		
		
		// Each numeric option follows the same set-flag gate.
		if(egpAccount.isDefaultSessionDurationSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "defaultsessionduration", egpAccount.getDefaultSessionDurationObject()));
		}
		
		if(egpAccount.isMaxSessionCountSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "maxsessioncount", egpAccount.getMaxSessionCountObject()));
		}
		
		if(egpAccount.isNotifyThresholdSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifythreshold", egpAccount.getNotifyThresholdObject()));			
		}
		
		if(egpAccount.isNotifyFrequencySet){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifyfrequency", egpAccount.getNotifyFrequencyObject()));			
		}
		
		if(egpAccount.isColorDepthSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "colordepth", egpAccount.getColorDepthObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeytype", egpAccount.getDSSKeyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeyname", egpAccount.getDSSKeyName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskey", egpAccount.getDSSKey()));
		strBuffer.append(CommandFormat.buildOptionString(format, "domainaccount", egpAccount.getDomainAccount()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranstype", egpAccount.getFileTransType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranspath", egpAccount.getFileTransPath()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransauthmethod", egpAccount.getFileTransAuthMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransupflag", egpAccount.getFileTransUpFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransdownflag", egpAccount.getFileTransDownFlag()));

		
		if(egpAccount.isReviewCountSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "reviewcount", egpAccount.getReviewCountObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewertype", egpAccount.getReviewerType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewername", egpAccount.getReviewerName()));
		
		if(egpAccount.isEscalationTimeSet){
			strBuffer.append(CommandFormat.buildOptionString(format, "escalationtime", egpAccount.getEscalationTimeObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "escalationemail", egpAccount.getEscalationEmail()));
		strBuffer.append(CommandFormat.buildOptionString(format, "sessionstartnotifyemail", egpAccount.getSessionStartNotifyEmail()));
		
		strBuffer.append(CommandFormat.buildOptionString(format, "clipboardflag", egpAccount.getClipboardFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "consoleflag", egpAccount.getConsoleFlag()));
		
		return strBuffer;
	}

	/**
	 * Updates a PSM account with named options only; a second copy of the text is built for the
	 * log line.
	 */
	public boolean updatePSMAccount(PSMAccount psmAccount, IDResult result) throws IOException, InvalidStateException, InterruptedException{
		
		CommandFormat format = new CommandFormat();
		
		getCommandFormat(APIConstants.UPDATE_PSM_ACCOUNT_COMMAND, format);
		
		StringBuffer strBuffer = buildUpdatePSMAcctString(psmAccount, format);
		 
		log.info("APICommandLib:updatePSMAccount "  + buildUpdatePSMAcctString(psmAccount, format).toString());
		
        /* send the command request */
        setNewSessionChannel();
        resetConnectors();
		return runOperation(strBuffer.toString(), result);

	}
	
	private StringBuffer buildUpdatePSMAcctString(PSMAccount psmAccount, CommandFormat format){
		StringBuffer strBuffer = new StringBuffer();
		
		strBuffer.append(APIConstants.UPDATE_PSM_ACCOUNT_COMMAND);
		return buildUpdatePSMAcctString(psmAccount, strBuffer, format);		
	}
	
	/**
	 * Same pattern as the EGP builder, but the set flags are read through methods and the
	 * recording, CLI and profile options are added at the end.
	 */
	private StringBuffer buildUpdatePSMAcctString(PSMAccount psmAccount, StringBuffer strBuffer, CommandFormat format){
		
		strBuffer.append(CommandFormat.buildOptionString(format, "system", psmAccount.getSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "account", psmAccount.getAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "enableflag", psmAccount.getEnableFlag()));
		
		// The gate keeps unset numeric fields out of the command text.
		if(psmAccount.isMinApproversSet()){
			//Using object type here so we can distinguish between unset and 0 otherwise the command will never get built
			strBuffer.append(CommandFormat.buildOptionString(format, "minapprovers", psmAccount.getMinApproversObject()));
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "passwordmethod", psmAccount.getPasswordMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "proxytype", psmAccount.getProxyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "parcliusername", psmAccount.getParCLIUserName()));		
		
		if(psmAccount.isDefaultSessionDurationSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "defaultsessionduration", psmAccount.getDefaultSessionDurationObject()));
		}
		
		if(psmAccount.isMaxSessionCountSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "maxsessioncount", psmAccount.getMaxSessionCountObject()));
		}
		
		if(psmAccount.isNotifyThresholdSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifythreshold", psmAccount.getNotifyThresholdObject()));			
		}
		
		if(psmAccount.isNotifyFrequencySet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "notifyfrequency", psmAccount.getNotifyFrequencyObject()));			
		}
		
		if(psmAccount.isColorDepthSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "colordepth", psmAccount.getColorDepthObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeytype", psmAccount.getDssKeyType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskeyname", psmAccount.getDssKeyName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "dsskey", psmAccount.getDssKey()));
		strBuffer.append(CommandFormat.buildOptionString(format, "domainaccount", psmAccount.getDomainAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranstype", psmAccount.getFileTransType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetranspath", psmAccount.getFileTransPath()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransauthmethod", psmAccount.getFileTransAuthMethod()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransupflag", psmAccount.getFileTransUpFlag()));
		
		if(psmAccount.isReviewCountSet()){
			strBuffer.append(CommandFormat.buildOptionString(format, "reviewcount", psmAccount.getReviewCountObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewertype", psmAccount.getReviewerType()));
		strBuffer.append(CommandFormat.buildOptionString(format, "reviewername", psmAccount.getReviewerName()));
		
		if(psmAccount.isEscalationTimeSet()){
			// Escalation time comes from getEscalationtTimeObject, spelled as the bean declares
			// it.
			strBuffer.append(CommandFormat.buildOptionString(format, "escalationtime", psmAccount.getEscalationtTimeObject()));			
		}
		
		strBuffer.append(CommandFormat.buildOptionString(format, "escalationemail", psmAccount.getEscalationEmail()));
		strBuffer.append(CommandFormat.buildOptionString(format, "sessionstartnotifyemail", psmAccount.getSessionStartNotifyEmail()));
		strBuffer.append(CommandFormat.buildOptionString(format, "clipboardflag", psmAccount.getClipboardFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "consoleflag", psmAccount.getConsoleFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "recordingrequiredflag", psmAccount.getRecordingRequiredFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "filetransdownflag", psmAccount.getFileTransDownFlag()));
		strBuffer.append(CommandFormat.buildOptionString(format, "clisystemname", psmAccount.getCliSystemName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "cliaccountname", psmAccount.getCliAccountName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "clidomainname", psmAccount.getCliDomainName()));
		strBuffer.append(CommandFormat.buildOptionString(format, "connectionprofile", psmAccount.getConnectionProfile()));
		strBuffer.append(CommandFormat.buildOptionString(format, "postsessionprofile", psmAccount.getPostSessionProfile()));
		
		return strBuffer;
	}
	
	
	/**
	 * Creates a synchronized password entry with named options only; the password is sent inside
	 * the command text.
	 */
	public boolean addSyncPass(SynchronizedPwd synchronizedPwdBO, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException{
		 
		CommandFormat format = new CommandFormat();
		
		getCommandFormat(APIConstants.ADD_SYNC_PASS_COMMAND, format);
        
		/* send the command request */
        setNewSessionChannel();
        
        resetConnectors();
        
		StringBuffer command = new StringBuffer();
       
		command.append(APIConstants.ADD_SYNC_PASS_COMMAND);
		command.append(CommandFormat.buildOptionString(format, "SyncPassName", synchronizedPwdBO.getSyncPassName()));
		// Password is rendered through the layout like any other option.
		command.append(CommandFormat.buildOptionString(format, "Password", synchronizedPwdBO.getPassword()));
		command.append(CommandFormat.buildOptionString(format, "ChangeFrequency", synchronizedPwdBO.getChangeFrequency()));
		command.append(CommandFormat.buildOptionString(format, "ReleaseDuration", synchronizedPwdBO.getReleaseDuration()));
		command.append(CommandFormat.buildOptionString(format, "ChangeTime", synchronizedPwdBO.getChangeTimeAsString()));
		
		// Next change date is formatted as MM/dd/yyyy before it becomes an option value.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		command.append(CommandFormat.buildOptionString(format, "NextChangeDate", synchronizedPwdBO.getNextChangeDate(),
																		sdf)); 
			
		command.append(CommandFormat.buildOptionString(format, "PasswordRule", synchronizedPwdBO.getPasswordRule()));
		command.append(CommandFormat.buildOptionString(format, "ReleaseNotifyEmail", synchronizedPwdBO.getReleaseNotifyEmail()));
		command.append(CommandFormat.buildOptionString(format, "CheckFlag", synchronizedPwdBO.getCheckFlag()));
		command.append(CommandFormat.buildOptionString(format, "ResetFlag", synchronizedPwdBO.getResetFlag()));
		command.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", synchronizedPwdBO.getReleaseChangeFlag()));
		command.append(CommandFormat.buildOptionString(format, "Description", synchronizedPwdBO.getDescription()));
		command.append(CommandFormat.buildOptionString(format, "DisableFlag", synchronizedPwdBO.getDisabledFl()));

		return runOperation(command.toString(),result);
		
	}


	//updates the synchronized password properties(optionally updates the password)
	public boolean updateSyncPass(SynchronizedPwd synpass, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Updates a synchronized password entry; the password option is included like any other.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_SYNC_PASS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.UPDATE_SYNC_PASS_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", synpass.getSyncPassName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "Password", synpass.getPassword()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ChangeFrequency", synpass.getChangeFrequency()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ReleaseDuration", synpass.getReleaseDuration()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ChangeTime", synpass.getChangeTimeAsString()));
		// Same MM/dd/yyyy formatting as addSyncPass.
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "NextChangeDate", synpass.getNextChangeDate(), new SimpleDateFormat("MM/dd/yyyy")));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "PasswordRule", synpass.getPasswordRule()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ReleaseNotifyEmail", synpass.getReleaseNotifyEmail()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "CheckFlag", synpass.getCheckFlag()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ResetFlag", synpass.getResetFlag()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "ReleaseChangeFlag", synpass.getReleaseChangeFlag()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "Description", synpass.getDescription()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "DisableFlag", synpass.getDisabledFl()));

		return runOperation(apicmd.toString(), result);
	}

	//delete the synchronized password
	public boolean deleteSyncPass(SynchronizedPwd synpass, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Deletes a synchronized password entry by name through the named option.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.DELETE_SYNC_PASS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DELETE_SYNC_PASS_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", synpass.getSyncPassName()));
		return runOperation(apicmd.toString(), result);
	}

	/**
	 * Adds a system account as a subscriber of a synchronized password.
	 */
	public boolean addSyncPwdSub(SyncPwdSubscriber syncPwdSub, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.ADD_SYNC_PWD_SUB_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_SYNC_PWD_SUB_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", syncPwdSub.getSyncPassName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", syncPwdSub.getSystemName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", syncPwdSub.getAccountName()));

		return runOperation(apicmd.toString(), result);
	}

	/**
	 * Removes a subscriber; same three options as addSyncPwdSub.
	 */
	public boolean dropSyncPwdSub(SyncPwdSubscriber syncPwdSub, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.DROP_SYNC_PWD_SUB_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DROP_SYNC_PWD_SUB_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", syncPwdSub.getSyncPassName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", syncPwdSub.getSystemName()));
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "AccountName", syncPwdSub.getAccountName()));
		return runOperation(apicmd.toString(), result);
	}

	// List Synchronized Password
	public boolean listSynchronizedPasswords(ListResult result ,List<SynchronizedPwd> listSyncPwd) throws IOException, InvalidStateException, InterruptedException {
		// Lists every synchronized password, sending the bare command, and parses rows against the
		// fetched layout.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SYNCRONIZED_PASSWORDS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		SynchronizedPwd synPwdInfo ;
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.LIST_SYNCRONIZED_PASSWORDS_COMMAND);
		log.info("APICommandLib:listSynchronizedPasswords " + apicmd.toString());

		// Accepted requests return true even with no rows.
		if(runOperation(apicmd.toString(), result)){
			String response = output.toString();
			String []splitstring = response.split("\r\n");
			// the first line holds the column headers
			if(splitstring.length>0)
			for(int i = 1; i < splitstring.length; i++) {
				synPwdInfo = buildSynchronizedPwdList(cmdFormat, splitstring[i]);
				listSyncPwd.add(synPwdInfo);
			}
			return true;
		}else
			return false;
	}

	/**
	 * Maps one row by position: name, subscribers, disabled flag, scheduled changes.
	 */
	private SynchronizedPwd buildSynchronizedPwdList(CommandFormat cmdFormat, String outString) {
		SynchronizedPwd syncPwdInfo = new SynchronizedPwd();
		// Only the length of this array is used, to size the split.
		Object[] arOutCol = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String [] asResults = outString.split("\t", arOutCol.length);

		// output columns are mapped by their 1-based position
		for (int i = 0; i < arOutCol.length; i++)
			switch(i+1) {
				case 1:
					syncPwdInfo.setSyncPassName(asResults[i].trim());
					break;
				case 2:
					syncPwdInfo.setSubscribers(asResults[i].trim());
					break;
				case 3:
					syncPwdInfo.setDisabledFl(asResults[i].trim());
					break;
				case 4:
					syncPwdInfo.setScheduledChanges(asResults[i].trim());
					break;
			}
		return syncPwdInfo;
	}

	// List Synchronized Password Subcribers
	public boolean listSyncPwdSubscribers(String syncPassName,ListResult result ,List<SyncPwdSubscriber> listPwdSub) throws IOException, InvalidStateException, InterruptedException {
		// Lists the subscribers of one synchronized password through the SyncPassName option.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_SYNC_PWD_SUBSCRIBERS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		SyncPwdSubscriber syncPwdSub ;
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.LIST_SYNC_PWD_SUBSCRIBERS_COMMAND);
		apicmd.append(CommandFormat.buildOptionString(cmdFormat, "SyncPassName", syncPassName));
		log.info("APICommandLib:listSyncPwdSubscribers " + apicmd.toString());

		if(runOperation(apicmd.toString(), result)){
			String response = output.toString();
			String []splitstring = response.split("\r\n");
			// the first line holds the column headers
			if(splitstring.length>0)
			for(int i = 1; i < splitstring.length; i++) {
				syncPwdSub = buildSubscriberList(cmdFormat, splitstring[i]);
				listPwdSub.add(syncPwdSub);
			}
			return true;
		}else
			return false;
	}

	/**
	 * Maps one subscriber row by position: system, account, auto flag, address, password status,
	 * pending change, pending check.
	 */
	private SyncPwdSubscriber buildSubscriberList(CommandFormat cmdFormat, String outString) {
		SyncPwdSubscriber syncPwdSub = new SyncPwdSubscriber();
		Object[] arOutCol = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String [] asResults = outString.split("\t", arOutCol.length);

		// output columns are mapped by their 1-based position
		for (int i = 0; i < arOutCol.length; i++)
			switch(i+1) {
				case 1:
					syncPwdSub.setSystemName(asResults[i].trim());
					break;
				case 2:
					syncPwdSub.setAccountName(asResults[i].trim());
					break;
				case 3:
					syncPwdSub.setAcctAutoFl(asResults[i].trim());
					break;
				case 4:
					syncPwdSub.setNetworkAddress(asResults[i].trim());
					break;
				case 5:
					syncPwdSub.setPasswordStatus(asResults[i].trim());
					break;
				case 6:
					syncPwdSub.setPendingChange(asResults[i].trim());
					break;
				case 7:
					syncPwdSub.setPendingCheck(asResults[i].trim());
					break;
			}
		return syncPwdSub;
	}

	//adds account to the System
	public boolean addAccount(Account acctInfo, IDResult result) throws IOException, InvalidStateException, InterruptedException {
		// Adds an account, positional when the layout is unusable, named otherwise; the id comes
		// back through result.
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.ADD_ACCOUNT_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		// The positional form logs a masked copy.
		if(cmdFormat.isInvalidCommand()) {
			commandStr = buildAddAcctString(acctInfo);
			log.info("APICommandLib:addAccount " + buildAddAcctStringDebug(acctInfo).toString());

		} else {
			// The named log copy masks the password too.
			commandStr = buildNamedAddAcctString(acctInfo, cmdFormat);
			log.info("APICommandLib:addAccountAlias " + buildNamedAddAcctStringDebug(acctInfo, cmdFormat).toString());

		}

		return runOperation(commandStr.toString(), result);
	}
	//adds Groups to the System
	public boolean addGroup(Group grpInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Adds a group in positional form on the channel scc already holds, with no layout lookup.
		StringBuffer apicmd = buildAddGroupString(grpInfo);
		log.info("APICommandLib:addGroup " + buildAddGroupString(grpInfo).toString());

		return runOperation(apicmd.toString(), result);
	}
	//adds Collection to the System
	public boolean addCollection(Collection collInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Adds a collection in positional form, run the same way as addGroup.
		StringBuffer apicmd = buildAddCollectionString(collInfo);
		log.info("APICommandLib:addCollection " + buildAddCollectionString(collInfo).toString());

		return runOperation(apicmd.toString(), result);
	}

	//Delete Group from System
	public boolean dropGroup(Group grpInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Drops a group. Whether Group declares getGroupID picks the named form, with an optional
		// group id, or the positional name,description text.
		StringBuffer apicmd = null;
		boolean flGroupId=false;
		Class cls=null;
		try {
			// Loads the Group class by name to inspect its declared methods.
			cls = Class.forName("com.talsarex.api.bo.Group");
		} catch (ClassNotFoundException e) {
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			log.error("APICommandLib:dropGroup"+"stack trace... "+ errors.toString());
		}
		// getDeclaredMethods lists only methods declared on Group itself, not inherited ones.
		Method[] methods = cls.getDeclaredMethods();
		for(Method m:methods) {
			if(m.getName().equals("getGroupID")) {
				flGroupId=true;
			}
		}
		// The named branch is the only one that does a layout lookup and channel refresh.
		if(flGroupId) {
			CommandFormat cmdFormat = new CommandFormat();
			getCommandFormat(APIConstants.DROP_GROUP_COMMAND, cmdFormat);
			apicmd = new StringBuffer();
			apicmd.append(APIConstants.DROP_GROUP_COMMAND);
			apicmd.append(CommandFormat.buildOptionString(cmdFormat, "groupname" ,grpInfo.getGroupName()));
			// The group id is sent only when hasGroupID reports one.
			if(grpInfo.hasGroupID())
				apicmd.append(CommandFormat.buildOptionString(cmdFormat, "groupid" ,grpInfo.getGroupID()));
			// The refresh follows the lookup, because getCommandFormat closed scc.
			setNewSessionChannel();
			resetConnectors();

			log.info("APICommandLib:dropGroup "+ apicmd.toString());

		} else {
			// The positional drop reuses the add layout: name and description, or the bare id.
			apicmd = buildDropGroupString(grpInfo);
			log.info("APICommandLib:dropGroup " + buildDropGroupString(grpInfo).toString());
		}
		return runOperation(apicmd.toString(), result);
	}

	//Delete Collection from System
	public boolean dropCollection(Collection collInfo, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Drops a collection by its name and description in positional form.
		StringBuffer apicmd = buildDropCollectionString(collInfo);
		log.info("APICommandLib: dropCollection " + buildDropCollectionString(collInfo).toString());

		return runOperation(apicmd.toString(), result);
	}

	//Add New Group
	private StringBuffer buildAddGroupString(Group grpInfo) {
		// Prefix plus one space, then buildGroupString.
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_GROUP_COMMAND);
		apicmd.append(" ");
		return buildGroupString(grpInfo, apicmd);
	}

	//Add New Collection
	private StringBuffer buildAddCollectionString(Collection collInfo) {
		// Prefix plus one space, then buildCollectionString.
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_COLLECTION_COMMAND);
		apicmd.append(" ");
		return buildCollectionString(collInfo, apicmd);
	}

	//Delete Group
	private StringBuffer buildDropGroupString(Group grpInfo) {
		// Same field layout as adding a group, under the drop prefix.
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DROP_GROUP_COMMAND);
		apicmd.append(" ");
		return buildGroupString(grpInfo, apicmd);
	}

	//Delete Collection
	private StringBuffer buildDropCollectionString(Collection collInfo) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.DROP_COLLECTION_COMMAND);
		apicmd.append(" ");

		return buildCollectionString(collInfo, apicmd);
	}

	/**
	 * Writes "name,description" when the name is non-blank, otherwise the numeric id when it is
	 * non-zero, otherwise nothing. For example "ops" with "Ops team" gives "ops,Ops team", and a
	 * blank name with id 42 gives "42".
	 */
	private StringBuffer buildGroupString(Group grpInfo, StringBuffer apicmd) {

		// getGroupName must not return null, since it is trimmed.
		if(grpInfo.getGroupName().trim().length()>0) {
			apicmd.append(grpInfo.getGroupName());
			apicmd.append(",");
			apicmd.append(grpInfo.getDescription());
		} else if(grpInfo.getGroupID()!=0) {
			// A zero id together with a blank name leaves only the prefix and its trailing space.
			apicmd.append(grpInfo.getGroupID());
		}
		return apicmd;
	}

	/**
	 * Always writes "name,description", with null values printed as the text null.
	 */
	private StringBuffer buildCollectionString(Collection collInfo, StringBuffer apicmd) {
		apicmd.append(collInfo.getCollectionName());
		apicmd.append(",");
		apicmd.append(collInfo.getDescription());
		return apicmd;
	}

	/*Account alias methods*/
	/**
	* add account alias
	*/
	public boolean addAccountAlias(AccountAlias inAlias, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Adds an account alias, positional when the layout is unusable, named otherwise.
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.ADD_ACCOUNT_ALIAS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		// The layout decides which builder is used.
		if(cmdFormat.isInvalidCommand()) {
			commandStr = buildAddAcctAliasString(inAlias);
			log.info("APICommandLib:addAccountAlias " + buildAddAcctAliasString(inAlias).toString());

		} else {
			commandStr = buildNamedAddAcctAliasString(inAlias, cmdFormat);
			log.info("APICommandLib:addAccountAlias " + buildNamedAddAcctAliasString(inAlias, cmdFormat).toString());
		}
		return runOperation(commandStr.toString(), result);
	}

	/**
	* drop account alias
	*/
	public boolean dropAccountAlias(AccountAlias inAlias, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Drops an account alias; the named form sends only system, alias name and type.
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.DROP_ACCOUNT_ALIAS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		if(cmdFormat.isInvalidCommand()) {
			commandStr = buildDropAcctAliasString(inAlias);
			log.info("APICommandLib:dropAccountAlias " + buildDropAcctAliasString(inAlias).toString());
		} else {
			commandStr = buildNamedDropAcctAliasString(inAlias, cmdFormat);
			log.info("APICommandLib:dropAccountAlias " + buildNamedDropAcctAliasString(inAlias, cmdFormat).toString());
		}
		return runOperation(commandStr.toString(), result);
	}

	/**
		* update account alias
		*/
	public boolean updateAccountAlias(AccountAlias inAlias, CodeMessageResult result) throws IOException, InvalidStateException, InterruptedException {
		// Updates an account alias; always the named builder, with the options passed through the
		// layout.
		StringBuffer commandStr = null;
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.UPDATE_ACCOUNT_ALIAS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		// The text is built once and logged as built.
		commandStr = buildUpdateAcctAliasString(inAlias, cmdFormat);
		log.info("APICommandLib:updateAccountAlias " + commandStr.toString());
		return runOperation(commandStr.toString(), result);
	}

	/**
	 * update account
	 */
		public boolean updateAccount(Account inAcct, IDResult result) throws IOException, InvalidStateException, InterruptedException {
			// Updates an account, positional with a masked log copy when the layout is unusable,
			// named otherwise.
			StringBuffer commandStr = null;
			CommandFormat cmdFormat = new CommandFormat();
			getCommandFormat(APIConstants.UPDATE_ACCOUNT_COMMAND, cmdFormat);
			setNewSessionChannel();
			resetConnectors();
			if(cmdFormat.isInvalidCommand()) {
				commandStr = buildUpdateAcctString(inAcct);
				log.info("APICommandLib:updateAccount " + buildUpdateAcctStringDebug(inAcct).toString());

			} else {
				// The named update reuses the add-account option list under the update prefix.
				commandStr = buildNamedUpdateAcctString(inAcct, cmdFormat);
			}
			return runOperation(commandStr.toString(), result);
		}
	/**
	 * Prefix plus space, then the twenty-field positional list.
	 */
	private StringBuffer buildAddAcctString(Account inAcct) {

		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.ADD_ACCOUNT_COMMAND);
		apicmd.append(" ");
		return buildAcctString(inAcct, apicmd);
	}

	/**
	 * Prefix plus space, then the named options.
	 */
	private StringBuffer buildNamedAddAcctString(Account inAcct, CommandFormat cmdFormat) {
		StringBuffer commandStr = new StringBuffer();
		commandStr.append(APIConstants.ADD_ACCOUNT_COMMAND);
		commandStr.append(" ");
		return buildNamedAddAcctString(inAcct, commandStr, cmdFormat);
	}

	/**
	 * Logging variant that masks the password.
	 */
	private StringBuffer buildNamedAddAcctStringDebug(Account inAcct, CommandFormat cmdFormat) {
		StringBuffer commandStr = new StringBuffer();
		commandStr.append(APIConstants.ADD_ACCOUNT_COMMAND);
		commandStr.append(" ");
		return buildNamedAddAcctStringDebug(inAcct, commandStr, cmdFormat);
	}


	/**
	 * Positional add of an alias: five values.
	 */
	private StringBuffer buildAddAcctAliasString(AccountAlias inAlias) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.ADD_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildAcctAliasString(inAlias, apicmd);
	}

	private StringBuffer buildNamedAddAcctAliasString(AccountAlias inAlias, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.ADD_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildNamedAcctAliasString(inAlias, apicmd, cmdFormat);
	}

	/**
	 * The positional drop uses the same five values as the add.
	 */
	private StringBuffer buildDropAcctAliasString(AccountAlias inAlias) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.DROP_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildAcctAliasString(inAlias, apicmd);
	}

	/**
	 * Named drop: system, alias name, type.
	 */
	private StringBuffer buildNamedDropAcctAliasString(AccountAlias inAlias, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.DROP_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildNamedDropAcctAliasString(inAlias, apicmd, cmdFormat);
	}

	/**
	 * Positional update uses the same twenty fields as the add.
	 */
	private StringBuffer buildUpdateAcctString(Account inAcct) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.UPDATE_ACCOUNT_COMMAND);
		apicmd.append(" ");
		return buildAcctString(inAcct, apicmd);
	}

	/**
	 * Named update under the update prefix.
	 */
	private StringBuffer buildNamedUpdateAcctString(Account inAcct, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();

		apicmd.append(APIConstants.UPDATE_ACCOUNT_COMMAND);
		apicmd.append(" ");
		// Same option set as the add command.
		return buildNamedAddAcctString(inAcct, apicmd, cmdFormat);
	}

	/**
	 * Update alias with named options.
	 */
	private StringBuffer buildUpdateAcctAliasString(AccountAlias inAlias, CommandFormat cmdFormat) {
		StringBuffer apicmd = new StringBuffer();
		apicmd.append(APIConstants.UPDATE_ACCOUNT_ALIAS_COMMAND);
		apicmd.append(" ");
		return buildAcctAliasString(inAlias, apicmd, cmdFormat);
	}


	/**
	 * Builds an Account Alias string.
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @param format the command format
	 * @return the string buffer
	 */
	private StringBuffer buildAcctAliasString(AccountAlias acctAlias, StringBuffer buf, CommandFormat format) {
		// build the options
		buf.append(CommandFormat.buildOptionString(format, "AliasSystemName", acctAlias.getAliasSystem()));
		// The option order of update differs from add; each is rendered through the layout.
		buf.append(CommandFormat.buildOptionString(format, "AccountAliasName", acctAlias.getAliasAccount()));
		buf.append(CommandFormat.buildOptionString(format, "AliasType", acctAlias.getAliasTypeString()));
		buf.append(CommandFormat.buildOptionString(format, "ClipboardFlag", acctAlias.getClipboardFl()));
		buf.append(CommandFormat.buildOptionString(format, "FileTransDownFlag", acctAlias.getFileDownloadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "FileTransUpFlag", acctAlias.getFileUploadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "ISAAdminFlag", acctAlias.getIsaAdminFl()));
		buf.append(CommandFormat.buildOptionString(format, "MaxDuration", acctAlias.getMaxDuration()));
		buf.append(CommandFormat.buildOptionString(format, "MinApprovers", acctAlias.getMinApprovers()));
		buf.append(CommandFormat.buildOptionString(format, "NewName", acctAlias.getNewName()));
		buf.append(CommandFormat.buildOptionString(format, "OverrideAccountFlag", acctAlias.getOverrideAccountFl()));
		buf.append(CommandFormat.buildOptionString(format, "PCMCommand", acctAlias.getPCMCommand()));
		buf.append(CommandFormat.buildOptionString(format, "RecordingRequiredFlag", acctAlias.getRecordingRequiredFl()));
		
		return buf;
	}

	/**
	 * Builds an add account command string for LOGGING.  Does not output a password
	 *
	 * @param acct the account
	 * @return the string buffer
	 */
	private StringBuffer buildAddAcctStringDebug(Account acct) {
		// Logging copy of the positional add with the password masked.
		StringBuffer buf = new StringBuffer();
		buf.append(APIConstants.ADD_ACCOUNT_COMMAND);
		buf.append(" ");
		return buildAcctStringDebug(acct, buf);
	}
	
	/**
	 * Builds an update account command string for LOGGING.  Does not output a password.
	 *
	 * @param acct the account
	 * @return the string buffer
	 */
	private StringBuffer buildUpdateAcctStringDebug(Account acct) {
		StringBuffer buf = new StringBuffer();
		buf.append(APIConstants.UPDATE_ACCOUNT_COMMAND);
		buf.append(" ");
		return buildAcctStringDebug(acct, buf);
	}
	

	/**
	 * Helper method in building an update account command string.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @return the string buffer
	 */
	private StringBuffer buildAcctString(Account acct, StringBuffer buf) {
	
		// Twenty comma-separated values in a fixed order after the prefix; a comma inside any
		// value shifts every later field.
		buf.append(acct.getSystem());
		buf.append(",");
		buf.append(acct.getAccount());
		buf.append(",");
		// The password goes into the command text in clear.
		buf.append(acct.getPassword());
		buf.append(",");
		// A null change frequency becomes an empty field, because StringBuffer.append(Object)
		// would otherwise write the text null. Other fields have no such check.
		if (acct.getChangeFreq() == null) {
			buf.append("");
		} else {
			buf.append(acct.getChangeFreq());
		}
		buf.append(",");
		if (acct.getReleaseDuration() == null) {
			buf.append("");
		} else {
			buf.append(acct.getReleaseDuration());
		}
		buf.append(",");
		buf.append(acct.getAccountAutoFl());
		buf.append(",");
		buf.append(acct.getChangeTimeAsString()); // use string version
		buf.append(",");
		buf.append(acct.getNextChangeDtAsString());
		buf.append(",");
		buf.append(acct.getPasswordRule());
		buf.append(",");
		buf.append(acct.getChgSvcFl()); /* changeserviceflag */
		buf.append(",");
		buf.append(acct.getChangeTaskFlag()); /* changetaskflag */
		buf.append(",");
		buf.append(acct.getUseSelfFl()); /* useselfflag */
		buf.append(",");
		// Minimum approvers are appended through the primitive getter.
		buf.append(acct.getMinApprovers()); /* minimumapprovers */
		buf.append(",");
		buf.append(acct.getDomainAcctName()); /* domainaccountname */
		buf.append(",");
		buf.append(acct.getRelNotifyEmail()); /* releasenotifyemail */
		buf.append(",");
		buf.append(acct.getCheckFl()); /* checkflag */
		buf.append(",");
		buf.append(acct.getResetFl()); /* resetflag */
		buf.append(",");
		buf.append(acct.getReleaseChgFl()); /* releasechangeflag */
		buf.append(",");
		buf.append(acct.getMaxReleaseDuration()); /* maxreleaseduration */
		buf.append(",");
		buf.append(acct.getDescription()); /* description */

		return buf;
	}
	

	/**
	 * Builds an add account command string.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @param format the command format
	 * @return the string buffer result
	 */
	private StringBuffer buildNamedAddAcctString(Account acct, StringBuffer buf, CommandFormat format) {

		// Appends the named account options in a fixed order and returns the same buffer; each
		// option is rendered through the layout.
		buf.append(CommandFormat.buildOptionString(format, "systemname", acct.getSystem()));
		buf.append(CommandFormat.buildOptionString(format, "accountname", acct.getAccount()));
		// The real password is sent; the debug twin masks it.
		buf.append(CommandFormat.buildOptionString(format, "password", acct.getPassword()));
		buf.append(CommandFormat.buildOptionString(format, "changefrequency", acct.getChangeFreq()));
		buf.append(CommandFormat.buildOptionString(format, "releaseduration", acct.getReleaseDuration()));
		buf.append(CommandFormat.buildOptionString(format, "autoflag", acct.getAccountAutoFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetime", acct.getChangeTimeAsString()));
		buf.append(CommandFormat.buildOptionString(format, "nextchangedate", acct.getNextChangeDtAsString()));
		buf.append(CommandFormat.buildOptionString(format, "passwordrule", acct.getPasswordRule()));
		buf.append(CommandFormat.buildOptionString(format, "changeserviceflag", acct.getChgSvcFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetaskflag", acct.getChangeTaskFlag()));
		buf.append(CommandFormat.buildOptionString(format, "useselfflag", acct.getUseSelfFl()));
		buf.append(CommandFormat.buildOptionString(format, "minimumapprovers", acct.getMinApproversObject()));
		buf.append(CommandFormat.buildOptionString(format, "DomainAccountName", acct.getDomainAcctName()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseNotifyEmail", acct.getRelNotifyEmail()));
		buf.append(CommandFormat.buildOptionString(format, "CheckFlag", acct.getCheckFl()));
		buf.append(CommandFormat.buildOptionString(format, "ResetFlag", acct.getResetFl()));
		buf.append(CommandFormat.buildOptionString(format, "RestartServiceFlag", acct.getRestartServiceFlag()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", acct.getReleaseChgFl()));
		buf.append(CommandFormat.buildOptionString(format, "MaxReleaseDuration", acct.getMaxReleaseDurationObject()));
		buf.append(CommandFormat.buildOptionString(format, "Description", acct.getDescription()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewCount", acct.getReviewCount()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerType", acct.getReviewerType()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerName", acct.getReviewerName()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationTime", acct.getEscalationTime()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationEmail", acct.getEscalationEmail()));
		buf.append(CommandFormat.buildOptionString(format, "LockFlag", acct.getLockFlag()));
		buf.append(CommandFormat.buildOptionString(format, "BlockAutoChangeFlag", acct.getBlockAutoChangeFlag()));
		buf.append(CommandFormat.buildOptionString(format, "SimulPrivAccReleases", acct.getSimulPrivAccReleases()));
		buf.append(CommandFormat.buildOptionString(format, "IgnoreSystemPoliciesFlag", acct.getIgnoreSystemPolicies()));
		buf.append(CommandFormat.buildOptionString(format, "AliasAccessOnlyFlag", acct.getAliasAccessOnlyFlag()));
		buf.append(CommandFormat.buildOptionString(format, "Custom1", acct.getCustom1()));
		buf.append(CommandFormat.buildOptionString(format, "Custom2", acct.getCustom2()));
		buf.append(CommandFormat.buildOptionString(format, "Custom3", acct.getCustom3()));
		buf.append(CommandFormat.buildOptionString(format, "Custom4", acct.getCustom4()));
		buf.append(CommandFormat.buildOptionString(format, "Custom5", acct.getCustom5()));
		buf.append(CommandFormat.buildOptionString(format, "Custom6", acct.getCustom6()));
		buf.append(CommandFormat.buildOptionString(format, "AllowISADurationFlag", acct.getAllowISADurationFlag()));
		buf.append(CommandFormat.buildOptionString(format, "TicketSystemName", acct.getTicketSystemName()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForRequest", acct.getRequireTicketForRequest()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForAPI", acct.getRequireTicketForAPI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForCLI", acct.getRequireTicketForCLI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForISA", acct.getRequireTicketForISA()));
		buf.append(CommandFormat.buildOptionString(format, "TicketEmailNotify", acct.getTicketEmailNotify()));
		buf.append(CommandFormat.buildOptionString(format, "OverrideAccountability", acct.getOverrideAccountability()));
		
		return buf;
	}

	
	/**
	 * Builds an add account command string for LOGGING.  Does not output a password.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @param format the command format
	 * @return the string buffer result
	 */
	private StringBuffer buildNamedAddAcctStringDebug(Account acct, StringBuffer buf, CommandFormat format) {

		// Same options as buildNamedAddAcctString, with the password value masked.
		buf.append(CommandFormat.buildOptionString(format, "systemname", acct.getSystem()));
		buf.append(CommandFormat.buildOptionString(format, "accountname", acct.getAccount()));
		// The mask goes through buildOptionString, so the logged text keeps the same shape as the
		// sent one.
		buf.append(CommandFormat.buildOptionString(format, "password", "*********"));
		buf.append(CommandFormat.buildOptionString(format, "changefrequency", acct.getChangeFreq()));
		buf.append(CommandFormat.buildOptionString(format, "releaseduration", acct.getReleaseDuration()));
		buf.append(CommandFormat.buildOptionString(format, "autoflag", acct.getAccountAutoFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetime", acct.getChangeTimeAsString()));
		buf.append(CommandFormat.buildOptionString(format, "nextchangedate", acct.getNextChangeDtAsString()));
		buf.append(CommandFormat.buildOptionString(format, "passwordrule", acct.getPasswordRule()));
		buf.append(CommandFormat.buildOptionString(format, "changeserviceflag", acct.getChgSvcFl()));
		buf.append(CommandFormat.buildOptionString(format, "changetaskflag", acct.getChangeTaskFlag()));
		buf.append(CommandFormat.buildOptionString(format, "useselfflag", acct.getUseSelfFl()));
		buf.append(CommandFormat.buildOptionString(format, "minimumapprovers", acct.getMinApproversObject()));
		buf.append(CommandFormat.buildOptionString(format, "DomainAccountName", acct.getDomainAcctName()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseNotifyEmail", acct.getRelNotifyEmail()));
		buf.append(CommandFormat.buildOptionString(format, "CheckFlag", acct.getCheckFl()));
		buf.append(CommandFormat.buildOptionString(format, "ResetFlag", acct.getResetFl()));
		buf.append(CommandFormat.buildOptionString(format, "RestartServiceFlag", acct.getRestartServiceFlag()));
		buf.append(CommandFormat.buildOptionString(format, "ReleaseChangeFlag", acct.getReleaseChgFl()));
		buf.append(CommandFormat.buildOptionString(format, "MaxReleaseDuration", acct.getMaxReleaseDurationObject()));
		buf.append(CommandFormat.buildOptionString(format, "Description", acct.getDescription()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewCount", acct.getReviewCount()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerType", acct.getReviewerType()));
		buf.append(CommandFormat.buildOptionString(format, "ReviewerName", acct.getReviewerName()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationTime", acct.getEscalationTime()));
		buf.append(CommandFormat.buildOptionString(format, "EscalationEmail", acct.getEscalationEmail()));
		buf.append(CommandFormat.buildOptionString(format, "LockFlag", acct.getLockFlag()));
		buf.append(CommandFormat.buildOptionString(format, "BlockAutoChangeFlag", acct.getBlockAutoChangeFlag()));
		buf.append(CommandFormat.buildOptionString(format, "SimulPrivAccReleases", acct.getSimulPrivAccReleases()));
		buf.append(CommandFormat.buildOptionString(format, "IgnoreSystemPoliciesFlag", acct.getIgnoreSystemPolicies()));
		buf.append(CommandFormat.buildOptionString(format, "AliasAccessOnlyFlag", acct.getAliasAccessOnlyFlag()));
		buf.append(CommandFormat.buildOptionString(format, "Custom1", acct.getCustom1()));
		buf.append(CommandFormat.buildOptionString(format, "Custom2", acct.getCustom2()));
		buf.append(CommandFormat.buildOptionString(format, "Custom3", acct.getCustom3()));
		buf.append(CommandFormat.buildOptionString(format, "Custom4", acct.getCustom4()));
		buf.append(CommandFormat.buildOptionString(format, "Custom5", acct.getCustom5()));
		buf.append(CommandFormat.buildOptionString(format, "Custom6", acct.getCustom6()));
		buf.append(CommandFormat.buildOptionString(format, "AllowISADurationFlag", acct.getAllowISADurationFlag()));
		buf.append(CommandFormat.buildOptionString(format, "TicketSystemName", acct.getTicketSystemName()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForRequest", acct.getRequireTicketForRequest()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForAPI", acct.getRequireTicketForAPI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForCLI", acct.getRequireTicketForCLI()));
		buf.append(CommandFormat.buildOptionString(format, "RequireTicketForISA", acct.getRequireTicketForISA()));
		buf.append(CommandFormat.buildOptionString(format, "TicketEmailNotify", acct.getTicketEmailNotify()));
		buf.append(CommandFormat.buildOptionString(format, "OverrideAccountability", acct.getOverrideAccountability()));
		
		return buf;
	}

	
	/**
	 * Helper method in building an update account command string.
	 *
	 * @param acct the account
	 * @param buf the buffer result
	 * @return the string buffer
	 */
	private StringBuffer buildAcctStringDebug(Account acct, StringBuffer buf) {
		
		// Positional logging copy; only the password position differs from buildAcctString.
		buf.append(acct.getSystem());
		buf.append(",");
		buf.append(acct.getAccount());
		buf.append(",");
		// Masked password in position three.
		buf.append("***********");
		buf.append(",");
		if (acct.getChangeFreq() == null) {
			buf.append("");
		} else {
			buf.append(acct.getChangeFreq());
		}
		buf.append(",");
		if (acct.getReleaseDuration() == null) {
			buf.append("");
		} else {
			buf.append(acct.getReleaseDuration());
		}
		buf.append(",");
		buf.append(acct.getAccountAutoFl());
		buf.append(",");
		buf.append(acct.getChangeTimeAsString()); // use string version
		buf.append(",");
		buf.append(acct.getNextChangeDtAsString());
		buf.append(",");
		buf.append(acct.getPasswordRule());
		buf.append(",");
		buf.append(acct.getChgSvcFl()); /* changeserviceflag */
		buf.append(",");
		buf.append(acct.getChangeTaskFlag()); /* changetaskflag */
		buf.append(",");
		buf.append(acct.getUseSelfFl()); /* useselfflag */
		buf.append(",");
		buf.append(acct.getMinApprovers()); /* minimumapprovers */
		buf.append(",");
		buf.append(acct.getDomainAcctName()); /* domainaccountname */
		buf.append(",");
		buf.append(acct.getRelNotifyEmail()); /* releasenotifyemail */
		buf.append(",");
		buf.append(acct.getCheckFl()); /* checkflag */
		buf.append(",");
		buf.append(acct.getResetFl()); /* resetflag */
		buf.append(",");
		buf.append(acct.getReleaseChgFl()); /* releasechangeflag */
		buf.append(",");
		buf.append(acct.getMaxReleaseDuration()); /* maxreleaseduration */
		buf.append(",");
		buf.append(acct.getDescription()); /* description */
		
		return buf;
	}

	
	/**
	 * Builds an Account Alias string.
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @return the string buffer
	 */
	private StringBuffer buildAcctAliasString(AccountAlias acctAlias, StringBuffer buf) {
		// build the options
		buf.append(acctAlias.getAliasSystem());
		// Five values: alias system, alias account, actual account, alias type, PCM command.
		buf.append(",");
		buf.append(acctAlias.getAliasAccount());
		buf.append(",");
		// The actual account is third.
		buf.append(acctAlias.getActualAccount());
		buf.append(",");
		buf.append(acctAlias.getAliasTypeString());
		buf.append(",");
		buf.append(acctAlias.getPCMCommand());
		
		return buf;
	}

	
	/**
	 * Builds an Account Alias string for dropping.
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @param format the command format
	 * @return the string buffer
	 */
	private StringBuffer buildNamedDropAcctAliasString(AccountAlias acctAlias, StringBuffer buf, CommandFormat format) {
		// build the options
		buf.append(CommandFormat.buildOptionString(format, "AliasSystemName", acctAlias.getAliasSystem()));
		// Only the three identifying options are sent for a drop.
		buf.append(CommandFormat.buildOptionString(format, "AccountAliasName", acctAlias.getAliasAccount()));
		buf.append(CommandFormat.buildOptionString(format, "AliasType", acctAlias.getAliasTypeString()));
		
		return buf;
	}

	/**
	 * Builds an Account Alias string.  Used by add and update
	 *
	 * @param acctAlias the acct alias
	 * @param buf the string buffer result
	 * @param format the command format
	 * @return the string buffer
	 */
	private StringBuffer buildNamedAcctAliasString(AccountAlias acctAlias, StringBuffer buf, CommandFormat format) {
		// build the options
		buf.append(CommandFormat.buildOptionString(format, "aliassystemname", acctAlias.getAliasSystem()));
		// Add uses lower-case option names and includes the actual account name.
		buf.append(CommandFormat.buildOptionString(format, "accountaliasname", acctAlias.getAliasAccount()));
		buf.append(CommandFormat.buildOptionString(format, "accountname", acctAlias.getActualAccount()));
		buf.append(CommandFormat.buildOptionString(format, "aliastype", acctAlias.getAliasTypeString()));
		buf.append(CommandFormat.buildOptionString(format, "pcmcommand", acctAlias.getPCMCommand()));
		buf.append(CommandFormat.buildOptionString(format, "isaadminflag", acctAlias.getIsaAdminFl()));
		buf.append(CommandFormat.buildOptionString(format, "overrideaccountflag", acctAlias.getOverrideAccountFl()));
		buf.append(CommandFormat.buildOptionString(format, "maxduration", acctAlias.getMaxDuration()));
		buf.append(CommandFormat.buildOptionString(format, "minapprovers", acctAlias.getMinApprovers()));
		
		buf.append(CommandFormat.buildOptionString(format, "clipboardflag", acctAlias.getClipboardFl()));
		buf.append(CommandFormat.buildOptionString(format, "filetransupflag", acctAlias.getFileUploadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "filetransdownflag", acctAlias.getFileDownloadsFl()));
		buf.append(CommandFormat.buildOptionString(format, "recordingrequiredflag", acctAlias.getRecordingRequiredFl()));
		
		return buf;
	}

	/**
	 * Delete account.
	 *
	 * @param system the system
	 * @param acctName the account name
	 * @param codeResult the result object
	 * @return true, if successful
	 */
	public boolean deleteAccount(String system, String acctName, CodeMessageResult codeResult) throws IOException,
			InvalidStateException, InterruptedException {
		// Deletes an account in positional "system,account" form on the channel scc already holds.
		StringBuffer buf = new StringBuffer();
		buf.append(APIConstants.DELETE_ACCOUNT_COMMAND);
		buf.append(" ");
		buf.append(system);
		buf.append(",");
		buf.append(acctName);
		
		log.info("APICommandLib:deleteAccount " + buf.toString());
		return runOperation(buf.toString(), codeResult);
	}

	/**
	 * List accts for pwd request.
	 *
	 * @param filter the filter
	 * @param listResult the ListResult object
	 * @param acctData the return account data
	 * @return true, if successful
	 */
	public boolean listAcctsForPwdRequest(AcctsForRequestFilter filter, ListResult listResult,
			List<AcctForRequest> acctData) throws IOException, InvalidStateException, InterruptedException {

		// Lists accounts a password request can target, using the filter's named command; each
		// data row becomes an AcctForRequest.
		CommandFormat format = new CommandFormat();
		
		// get the proper command format for the server
		this.getCommandFormat(APIConstants.LIST_ACCTS_FOR_PWD_REQUEST_COMMAND, format);

		// The lookup closed scc, so a new channel is needed.
		setNewSessionChannel();

		resetConnectors();
		
		// add the filter to the acct request
		boolean in = runOperation(filter.getNamedCommand(format), listResult);
		
		// On an accepted request the rows from index 1 on are parsed.
		if (in) {
			String data = output.toString();
			// the first line is skipped
			String[] lines = data.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					acctData.add(this.buildAcctsForRequestList(format, lines[i]));
				} // end loop through the lines
			} // end checking for data
			return true;
		} // end checking for a run
		
		return false;
	}

	/**
	 * List accts for session request..
	 *
	 * @param filter the filter
	 * @param listResult the ListResult object
	 * @param acctData the return account data
	 * @return true, if successful
	 */
	public boolean listAcctsForSessionRequest(AcctsForRequestFilter filter, ListResult listResult,
			List<AcctForRequest> acctData) throws IOException, InvalidStateException, InterruptedException {

		// Same flow as listAcctsForPwdRequest, using the session-request command.
		CommandFormat format = new CommandFormat();
		
		// get the proper command format for the server
		this.getCommandFormat(APIConstants.LIST_ACCTS_FOR_SESSION_REQUEST_COMMAND, format);

		setNewSessionChannel();

		resetConnectors();

		// add the filter to the acct request
		boolean in = runOperation(filter.getNamedCommand(format), listResult);
		
		if (in) {
			String data = output.toString();
			// the first line is skipped
			String[] lines = data.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					acctData.add(this.buildAcctsForRequestList(format, lines[i]));
				} // end loop through the lines
			} // end checking for data
			return true;
		} // end checking for a run
		
		return false;
	}
	
	
	/**
	 * Maps one tab-separated output row to an AcctForRequest by column position, so the order of
	 * fmt's output columns must match these cases. case N is the 1-based column number. The limit
	 * passed to split keeps any extra tabs inside the last field. The row must hold at least as
	 * many fields as there are column names, or fields[i] runs past the array.
	 */
	private AcctForRequest buildAcctsForRequestList (CommandFormat fmt, String row) {
		AcctForRequest acctForRequest = new AcctForRequest();
		String[] colNames = fmt.getOutputColumnNames().toArray(new String[]{});
		String[] fields = row.split("\t", colNames.length);
		for (int i =0; i < colNames.length; i ++) {
			switch (i+1) {
			case 1:
				acctForRequest.setSystem(fields[i].trim());
				break;
			case 2:
				acctForRequest.setAccount(fields[i].trim());
				break;
			case 3:
				acctForRequest.setNowFl(fields[i].trim());
				break;
			case 4:
				acctForRequest.setDetails(fields[i].trim());
				break;
			case 5:
				acctForRequest.setRequestID(fields[i].trim());
				break;
			case 6:
				// Max release duration must hold an integer.
				acctForRequest.setMaxReleaseDuration(new Integer(fields[i].trim()));
				break;
			case 7:
				acctForRequest.setRequireTicketForRequest(fields[i].trim());
				break;
			case 8:
				acctForRequest.setTicketSystemName(fields[i].trim());
				break;
			case 9:
				// Empty last-release dates are skipped; others are parsed as yyyy-MM-dd.
				if (fields[i].trim().length() > 0) {
					String strDate = fields[i].trim();
					Calendar c = Calendar.getInstance();
					extractDate(strDate, c);
					acctForRequest.setLastReleaseDt(c);
				}
				break;
			case 10:
				acctForRequest.setDescription(fields[i].trim());
				break;
			case 11:
				acctForRequest.setTotalRows(fields[i].trim());
				break;
			case 12:
				acctForRequest.setLockFlag(fields[i].trim());
				break;
			case 13:
				acctForRequest.setAccessPolicyName(fields[i].trim());
				break;
			case 14:
				// Minimum approvers must hold an integer.
				acctForRequest.setMinApprovers(new Integer(fields[i].trim()));
				break;
			case 15:
				acctForRequest.setCmdName(fields[i].trim());
				break;
			}
		}
		return acctForRequest;
	}
	/**
	 * Maps one row by column name, case-insensitive and untrimmed; unknown columns are skipped, so
	 * the layout may order them freely.
	 */
	private ReportActivity buildReportActivityRecord (CommandFormat fmt, String row) {
		ReportActivity reportActivity = new ReportActivity();
		String[] colNames = fmt.getOutputColumnNames().toArray(new String[]{});
		// The limit keeps any extra tabs inside the last field.
		String[] fields = row.split("\t", colNames.length);
		for (int i =0; i < colNames.length; i ++) {
			// The first matching name in this chain wins.
			if (colNames[i].equalsIgnoreCase("logtime")) {
				reportActivity.setLogTime(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("username")) {
				reportActivity.setUserName(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("userfullname")) {
				reportActivity.setUserFullName(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("roleused")) {
				reportActivity.setRoleUsed(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("objecttype")) {
				reportActivity.setObjectType(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("operation")) {
				reportActivity.setOperation(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("failed")) {
				reportActivity.setFailed(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("target")) {
				reportActivity.setTarget(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("details")) {
				reportActivity.setDetails(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("rptutcoffset")) {
				reportActivity.setRptUtcOffset(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("appliancename")) {
				reportActivity.setApplianceName(fields[i]);
			}
		}
		return reportActivity;
	}	
	/**
	 * Runs the activity report built from the filter's named command and collects one record per
	 * data row.
	 */
	public boolean reportActivity(ReportActivityFilter filter, ListResult status, 
			List<ReportActivity> reportActivityList) throws IOException, InvalidStateException, InterruptedException {
		boolean rc = false;
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.REPORT_ACTIVITY_COMMAND, fmt);
		// Built before the refresh; building only reads the filter and layout.
		String command = filter.getNamedCommand(fmt);
		setNewSessionChannel();
		resetConnectors();
		// False only when the request was refused.
		if (runOperation(command, status)) {
			String[] rows = output.toString().split("\r\n");
			if (rows.length > 0) {
					// skip the header record
					for (int i = 1; i < rows.length; i++) {
						reportActivityList.add(buildReportActivityRecord (fmt, rows[i]));
					}
			}
			rc = true;
		}
		return rc;
	}
	/**
	 * Lists accounts through the filter's command text and collects one Account per data row.
	 */
	public boolean listAccounts(AccountFilter filter, ListResult status, 
			List<Account> accountList) throws IOException, InvalidStateException, InterruptedException {
		boolean rc = false;
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.LIST_ACCOUNTS_COMMAND, fmt);
		setNewSessionChannel();
		resetConnectors();
		// The filter renders the command from the fetched layout.
		if (runOperation(filter.getCommand(fmt), status)) {
			String[] rows = output.toString().split("\r\n");
			if (rows.length > 0) {
				// skip the header record
				for (int rec = 1; rec < rows.length; rec++) {
					accountList.add(buildAccountList (fmt, rows[rec]));
				}
			}
			rc = true;
		}
		return rc;
	}
	/**
	 * Maps one account row by position, 47 columns. Some numeric cells are guarded against blanks,
	 * others must hold integers.
	 */
	private Account buildAccountList(CommandFormat fmt, String row) {
		Account account = new Account();
		String[] colNames = fmt.getOutputColumnNames().toArray(new String[]{});
		String[] fields = row.split("\t", colNames.length);
		for (int i =0; i < colNames.length; i ++) {
			switch (i+1) {
			case 1:
				account.setSystem(fields[i].trim());
				break;
			case 2:
				account.setAccount(fields[i].trim());
				break;
			case 3:
				// Column 3 is stored as the password value.
				account.setPassword(fields[i].trim());
				break;
			case 4:
				// Blank change frequency is left unset.
				if (fields[i].trim().length() > 0) {
					account.setChangeFreq(new Integer(fields[i].trim()));
				}
				break;
			case 5:
				if (fields[i].trim().length() > 0) {
					account.setReleaseDuration(new Integer(fields[i].trim()));
				}
				break;
			case 6:
				account.setAccountAutoFl(fields[i].trim());
				break;
			case 7:
				// Change time is read as HH:mm only.
				if (fields[i].trim().length() > 0) {
					Calendar c = Calendar.getInstance();
					extractHourMin(c,fields[i].trim());
					account.setChangeTime(c);
				}
				break;
			case 8:
				// Next change date is read as yyyy-MM-dd; blank cells are skipped.
				if (fields[i].trim().length() > 0) {
				String strDate = fields[i].trim();
				Calendar c = Calendar.getInstance();
				extractDate(strDate, c);
				account.setNextChangeDt(c);
			}
				break;
			case 9:
				account.setPasswordRule(fields[i].trim());
				break;
			case 10:
				account.setChgSvcFl(fields[i].trim());
				break;
			case 11:
				account.setUseSelfFl(fields[i].trim());
				break;
			case 12:
				// Minimum approvers has no blank check.
				account.setMinApprovers(new Integer(fields[i].trim()));
				break;
			case 13:
				account.setDomainAcctName(fields[i].trim());
				break;
			case 14:
				account.setRelNotifyEmail(fields[i].trim());
				break;
			case 15:
				account.setCheckFl(fields[i].trim());
				break;
			case 16:
				account.setResetFl(fields[i].trim());
				break;
			case 17:
				account.setReleaseChgFl(fields[i].trim());
				break;
			case 18:
				account.setMaxReleaseDuration(new Integer(fields[i].trim()));
				break;
			case 19:
				account.setDescription(fields[i].trim());
				break;
			case 20:
				account.setTicketSystemName(fields[i].trim());
				break;
			case 21:
				account.setRequireTicketForRequest(fields[i].trim());
				break;
			case 22:
				account.setRequireTicketForISA(fields[i].trim());
				break;
			case 23:
				account.setRequireTicketForCLI(fields[i].trim());
				break;
			case 24:
				account.setRequireTicketForAPI(fields[i].trim());
				break;
			case 25:
				account.setTicketEmailNotify(fields[i].trim());
				break;
			case 26:
				if(fields[i].trim().length() > 0) {
				account.setReviewCount(new Integer(fields[i].trim()).intValue());}
				break;
			case 27:
				account.setReviewerType(fields[i].trim());
				break;
			case 28:
				account.setReviewerName(fields[i].trim());
				break;
			case 29:
				if(fields[i].trim().length() > 0) {
				account.setEscalationTime(new Integer(fields[i].trim()).intValue());}
				break;
			case 30:
				account.setEscalationEmail(fields[i].trim());
				break;
			case 31:
				account.setLockFlag(fields[i].trim());
				break;
			case 32:
				account.setSimulPrivAccReleases(fields[i].trim());
				break;
			case 33:
				account.setBlockAutoChangeFlag(fields[i].trim());
				break;	
			case 34:
				// Column 34 is set into whichever flag the layout names; if both names are
				// present, both get the same value.
				if (fmt.getOutputColumnNames().contains("aliasaccessonlyflag")) {
					account.setAliasAccessOnlyFlag(fields[i].trim());
				}
				// A layout with neither name leaves both flags unset.
				if (fmt.getOutputColumnNames().contains("ignoresystempoliciesflag")) {
					account.setIgnoreSystemPolicies(fields[i].trim());
				}				
				break;		
			case 35:
				account.setCustom1(fields[i].trim());
				break;
			case 36:
				account.setCustom2(fields[i].trim());
				break;
			case 37:
				account.setCustom3(fields[i].trim());
				break;
			case 38:
				account.setCustom4(fields[i].trim());
				break;
			case 39:
				account.setCustom5(fields[i].trim());
				break;
			case 40:
				account.setCustom6(fields[i].trim());
				break;	
			case 41:
				account.setAllowISADurationFlag(fields[i].trim());
				break;
			case 42:
				account.setSystemTemplateFlag(fields[i].trim());
				break;
			case 43:
				account.setOverrideAccountability(fields[i].trim());
				break;				
			case 44:
				account.setRestartServiceFlag(fields[i].trim());
				break;
			case 45:
				account.setChangeTaskFlag(fields[i].trim());
				break;
			case 46:
				account.setRequireMultiGroupApprovalFlag(fields[i].trim());
				break;
			case 47:
				account.setMultiGroupApproverNames(fields[i].trim());
				break;
			}
		}
		return account;
	}
		

	/**  Group Membership */
	

	/**
	 * This method has the following features
	 * <br>   -It uses instance of CommandFormat to determine options for the command
	 * <br>   -It needs GroupMembership as argument.
	 * <br>   -It adds the strings for the parameters in GroupMembership to make command.
	 * @param addGroup
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean addGroupMember(GroupMembership addGroup, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Adds a user to a group with named options; the group id is sent only when the membership
		// carries one.
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.ADD_GROUP_MEMBER_COMMAND, fmt);
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.ADD_GROUP_MEMBER_COMMAND);
		buffer.append(CommandFormat.buildOptionString(fmt,"groupname",addGroup.getGroupName()));
		// hasGroupID decides whether the id option is sent.
		if (addGroup.hasGroupID()) buffer.append(CommandFormat.buildOptionString(fmt,"groupid",addGroup.getGroupID()));
		buffer.append(CommandFormat.buildOptionString(fmt,"username",addGroup.getUserName()));
		// The refresh follows the lookup, because getCommandFormat closed scc.
		setNewSessionChannel();
		resetConnectors();
		log.info("APICommandLib:addGroupMember "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}
	/**
	 * This method doesn't need a GroupMembership
	 * <br>  it needs only two string arguments
	 * <br> and it builds the string itself
	 *
	 * @param addusergroupname
	 * @param groupname
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean addGroupMember(String addusergroupname,String groupname, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Positional "member,group" form, sent on the channel scc already holds.
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.ADD_GROUP_MEMBER_COMMAND);
		buffer.append(" ");
		buffer.append(addusergroupname);
		buffer.append(",");
		buffer.append(groupname);
		log.info("APICommandLib:addGroupMember "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}

	/**
     *This method uses CommandFormat to determine options for the command.
     *<br> It takes a GroupMembership as argument and builds the string.
     *
	 * @param addGroup
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean dropGroupMember(GroupMembership addGroup, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Named drop of a group member; same option rules as the add.
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.DROP_GROUP_MEMBER_COMMAND, fmt);
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.DROP_GROUP_MEMBER_COMMAND);  
		buffer.append(CommandFormat.buildOptionString(fmt,"groupname",addGroup.getGroupName()));
		if (addGroup.hasGroupID()) buffer.append(CommandFormat.buildOptionString(fmt,"groupid",addGroup.getGroupID()));
		buffer.append(CommandFormat.buildOptionString(fmt,"username",addGroup.getUserName()));
		
		setNewSessionChannel();
		resetConnectors();
		log.info("APICommandLib:dropGroupMember "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}


	/**
     *This method takes two string arguments and builds the string itself.
     *
	 * @param addusergroupname
	 * @param groupname
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean dropGroupMember(String addusergroupname,String groupname, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Positional drop in "member,group" form.
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.DROP_GROUP_MEMBER_COMMAND ); 
		buffer.append(" ");
		buffer.append(addusergroupname);
		buffer.append(",");
		buffer.append(groupname);
		log.info("APICommandLib:dropGroupMember "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}
	/** Collection Membership */
	
	public boolean addCollectionMember(String collectionname,String accountname, CodeMessageResult status) throws IOException,
				InvalidStateException, InterruptedException {
			// Positional "collection,account" add on the current channel.
			StringBuffer buffer = new StringBuffer();
			buffer.append(APIConstants.ADD_COLLECTION_MEMBER_COMMAND ); 
			buffer.append(" ");
			buffer.append(collectionname);
			buffer.append(",");
			buffer.append(accountname);
			log.info("APICommandLib:addCollectionMember "+buffer.toString());
			
			return runOperation(buffer.toString(), status);
	}
	
	public boolean addCollectionMember(CollectionMembership addcollectionmember, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		 // Adds a collection member through the four named collection options.
		 CommandFormat fmt = new CommandFormat();
		 getCommandFormat(APIConstants.ADD_COLLECTION_MEMBER_COMMAND, fmt);
		 
		 setNewSessionChannel();
		 resetConnectors();
		 
		StringBuffer commandBuffer = new StringBuffer();
		
		// Both branches use the same named builder.
		if(fmt.isInvalidCommand())
			{
			commandBuffer = buildCollectionMemberString(addcollectionmember,fmt);
			
			log.info("APICommandLib:addCollectionMember "+commandBuffer.toString());
			}
		else
			{
			commandBuffer = buildCollectionMemberString(addcollectionmember,fmt);
			log.info("APICommandLib:addCollectionMember "+commandBuffer.toString());
			}
		log.info("APICommandLib:addCollectionMember "+commandBuffer.toString());
		return runOperation(commandBuffer.toString(), status);
	} 
	/**
	 * Prefix plus space, then the named options.
	 */
	private StringBuffer buildCollectionMemberString(CollectionMembership addcollectionmember,CommandFormat fmt) {
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(APIConstants.ADD_COLLECTION_MEMBER_COMMAND);
		buffer.append(" ");
		return buildCollectionMemberString(addcollectionmember,buffer,fmt);
	}
	/**
	 * Appends the four collection options onto buffer and returns that same buffer, so the
	 * caller's buffer is modified in place. Add and drop share this, and differ only in the
	 * command prefix.
	 */
	private StringBuffer buildCollectionMemberString(CollectionMembership addcollectionmember,StringBuffer buffer, CommandFormat fmt) {
		
		// Order: collection, system, account, file.
		buffer.append(CommandFormat.buildOptionString(fmt,"collectionname",addcollectionmember.getCollectionName()));
		buffer.append(CommandFormat.buildOptionString(fmt,"systemname",addcollectionmember.getSystemName()));
		buffer.append(CommandFormat.buildOptionString(fmt,"accountname",addcollectionmember.getAccountName()));
		buffer.append(CommandFormat.buildOptionString(fmt,"filename",addcollectionmember.getFileName()));
		
		return buffer;
	}
	
	public boolean dropCollectionMember(String collectionname,String accountname, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		// Positional "collection,account" drop.
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.DROP_COLLECTION_MEMBER_COMMAND); 
		buffer.append(" ");
		buffer.append(collectionname);
		buffer.append(",");
		buffer.append(accountname);
		
		log.info("APICommandLib:dropCollectionMember "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}

	public boolean dropCollectionMember(CollectionMembership delcollectionmember, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		
		// Named drop of a collection member.
		CommandFormat fmt = new CommandFormat();
		getCommandFormat(APIConstants.DROP_COLLECTION_MEMBER_COMMAND, fmt);
		setNewSessionChannel();
		resetConnectors();
		
		// The drop command reuses the add option builder under the drop prefix.
		StringBuffer buffer = buildDropCollectionMemberString(delcollectionmember, fmt);
		
		log.info("APICommandLib:dropCollectionMember "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}
	
	private StringBuffer buildDropCollectionMemberString(
			CollectionMembership delcollectionmember, CommandFormat fmt) {
		
		// Drop prefix with the shared option builder.
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(APIConstants.DROP_COLLECTION_MEMBER_COMMAND);
		buffer.append(" ");
		return buildCollectionMemberString(delcollectionmember,buffer,fmt);
			
	}
	
	public boolean checkPassword(String account, String system,
			CodeMessageResult status, List<StringBuffer> response)
			throws IOException, InvalidStateException, InterruptedException {
		// Checks an account's password; the extra reply lines are added to response.
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(APIConstants.CHECK_PASSWORD_COMMAND); 
		buffer.append(" ");
		// The account comes first and the system second, joined by a comma.
		buffer.append(account);
		buffer.append(",");
		buffer.append(system);
		
		log.info("APICommandLib:checkPassword "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		// Extra lines are collected only when the request was accepted.
		if (rc) {
			addFurtherLines(response);
		}
		return rc;
	}
	public boolean forceReset(String account, String system,
			CodeMessageResult status, List<StringBuffer> response)
			throws IOException, InvalidStateException, InterruptedException {
		// Forces a reset; same account,system order and response handling as checkPassword.
		boolean rc = false;
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.FORCE_RESET_COMMAND); 
		buffer.append(" ");
		buffer.append(account);
		buffer.append(",");
		buffer.append(system);
		
		log.info("APICommandLib:forceReset "+buffer.toString());
		rc = runOperation(buffer.toString(), status);
		if (rc) {
			addFurtherLines(response);
		}
		return rc;
	}
	/**
	 * This method builds the grant permission command from the PermRequest
	 *<br> and runs it.
	 *
	 * @param grantperm
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean grantPermission(PermRequest grantperm, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		
		// Five values: role, user-or-group kind, name, system-or-collection kind, name.
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.GRANT_PERMISSION_COMMAND);
		buffer.append(" ");
		buffer.append(grantperm.getAssignRole());
		buffer.append(",");
		buffer.append(grantperm.getUserOrGroup());
		buffer.append(","); 
		buffer.append(grantperm.getUserOrGroupName());
		buffer.append(",");
		buffer.append(grantperm.getSystemOrCollection());
		buffer.append(",");
		buffer.append(grantperm.getSystemOrCollectionName());
		
		log.info("APICommandLib:grantPermission "+buffer.toString());
		return runOperation(buffer.toString(),status);
		
	}
	/**
	 *  This method will create string for revoke permission from the PermRequest argument
	 *  and it check for the status
	 *  
	 * @param revokeperm
	 * @param status
	 * @return true if the command succeeded
	 * @throws IOException
	 * @throws InvalidStateException
	 * @throws InterruptedException
	 */
	public boolean revokePermission(PermRequest revokeperm, CodeMessageResult status) throws IOException,
			InvalidStateException, InterruptedException {
		
		
		// Same five values as grantPermission, under the revoke prefix.
		StringBuffer buffer = new StringBuffer();
		buffer.append(APIConstants.REVOKE_PERMISSION_COMMAND);
		buffer.append(" ");
		buffer.append(revokeperm.getAssignRole());
		buffer.append(",");
		buffer.append(revokeperm.getUserOrGroup());
		buffer.append(",");
		buffer.append(revokeperm.getUserOrGroupName());
		buffer.append(",");
		buffer.append(revokeperm.getSystemOrCollection());
		buffer.append(",");
		buffer.append(revokeperm.getSystemOrCollectionName());
		
		log.info("APICommandLib:revokePermission "+buffer.toString());
		return runOperation(buffer.toString(), status);
	}
	public boolean setAccessPolicy(AccessPolicyRequest req, CodeMessageResult status) throws IOException,
    InvalidStateException, InterruptedException {
		// Sets an access policy with eight named options, each rendered through the layout.
		CommandFormat format = new CommandFormat();
	
		getCommandFormat(APIConstants.SET_ACCESS_POLICY_COMMAND, format);
		setNewSessionChannel();
		resetConnectors();
	
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.SET_ACCESS_POLICY_COMMAND);
		// The options are appended in a fixed order, each taken from req.
		cmd.append(CommandFormat.buildOptionString(format,"AccessPolicyName",req.getAccessPolicyName()));
		cmd.append(CommandFormat.buildOptionString(format,"Action",req.getAction()));
		cmd.append(CommandFormat.buildOptionString(format,"AccountName",req.getAccountName()));
		cmd.append(CommandFormat.buildOptionString(format,"CollectionName",req.getCollectionName()));
		cmd.append(CommandFormat.buildOptionString(format,"FileName",req.getFileName()));
		cmd.append(CommandFormat.buildOptionString(format,"GroupName",req.getGroupName()));
		cmd.append(CommandFormat.buildOptionString(format,"SystemName",req.getSystemName()));
		cmd.append(CommandFormat.buildOptionString(format,"UserName",req.getUserName()));
			
		log.info("APICommandLib:setPermission "+cmd.toString());
		return runOperation(cmd.toString(), status);
  }

	
	
	public boolean setPermission(SetPermRequest pRequest, CodeMessageResult result) throws IOException,
			InvalidStateException, InterruptedException {

		// Five positional values as in grantPermission, on the current channel.
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.SET_PERMISSION_COMMAND);
		cmd.append(" ");
		cmd.append(pRequest.getAssignRole());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroup());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroupName());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollection());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollectionName());
		log.info("APICommandLib:setPermission " + cmd.toString());
		// The if/else returns the same value as runOperation.
		if (runOperation(cmd.toString(), result)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean setEGPPermission(SetPermRequest pRequest, CodeMessageResult result) throws IOException,
	InvalidStateException, InterruptedException {
		
		// Same five positional values under the EGP permission prefix.
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.SET_EGP_PERMISSION_COMMAND);
		cmd.append(" ");
		cmd.append(pRequest.getAssignRole());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroup());
		cmd.append(",");
		cmd.append(pRequest.getUserOrGroupName());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollection());
		cmd.append(",");
		cmd.append(pRequest.getSystemOrCollectionName());
		log.info("APICommandLib:setEGPPermission " + cmd.toString());
		if (runOperation(cmd.toString(), result)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean changeUserPassword(String pLogonName, String pLogonPassword, CodeMessageResult result)
			throws IOException, InvalidStateException, InterruptedException {

		// Changes a user's password in positional "name,password" form.
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.CHANGE_USER_PASSWORD_COMMAND);
		cmd.append(" ");
		cmd.append(pLogonName);
		cmd.append(",");
		// The password is sent in clear inside the command text.
		cmd.append(pLogonPassword);
		// The log line masks the password with asterisks.
		log.info("APICommandLib:changeUserPassword " + APIConstants.CHANGE_USER_PASSWORD_COMMAND + " "
				+ pLogonName + ",********");
		if (runOperation(cmd.toString(), result)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean listGroups(GroupFilter pFilter, ListResult result, List<Group> userGroups) throws IOException,
	InvalidStateException, InterruptedException {
		// Lists groups with named options; the group id is sent only when the filter holds one.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUPS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUPS_COMMAND);
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupname", pFilter.getGroupName()));
		// hasGroupID gates the optional id option.
		if (pFilter.hasGroupID()) {
			cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupid", pFilter.getGroupID()));
		}
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "username", pFilter.getUserName()));
		// Rows from index 1 on become Group beans.
		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					userGroups.add(buildGroupsList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}
	

	public boolean listGroups(String pGroupName, String pUserName, ListResult result, List<Group> userGroups)
			throws IOException, InvalidStateException, InterruptedException {
		
		// The string overload sends only the group and user names.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUPS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUPS_COMMAND);
		// Capitalised option names are passed through the layout like the others.
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "GroupName", pGroupName));
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "UserName", pUserName));

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					userGroups.add(buildGroupsList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}

	private Group buildGroupsList(CommandFormat cmdFormat, String line) {
		// Maps group name, description and numeric id by position; later columns are ignored.
		Group group = new Group();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				group.setGroupName(fields[i].trim());
				break;
			case 2:
				group.setDescription(fields[i].trim());
				break;
			// Column 3 must hold an integer after trimming.
			case 3: Integer groupID = new Integer(fields[i].trim());
				group.setGroupID(groupID);
				break;
			default:
				break;
			}
		}
		return group;
	}
	
	public boolean listGroupMembership(GroupFilter pFilter, ListResult result, List<GroupMembership> groupMembersList)
			throws IOException, InvalidStateException, InterruptedException {
		// Lists group members; max rows is always sent, as a boxed Integer.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND);
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupname", pFilter.getGroupName()));
		if (pFilter.hasGroupID()) {
			cmd.append(CommandFormat.buildOptionString(cmdFormat, "groupid", pFilter.getGroupID()));
		}
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "username", pFilter.getUserName()));
		// Zero is sent as well; buildOptionString decides how it appears.
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "maxrows", new Integer(pFilter.getMaxRows())));
		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					groupMembersList.add(buildGroupMembershipList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean listGroupMembership(String pGroupName, String pUserName, int maxRows,
			ListResult result, List<GroupMembership> groupMembersList) throws IOException, InvalidStateException,
			InterruptedException {

		// Positional membership listing; the layout supplies only the output columns.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_GROUP_MEMBERSHIP_COMMAND);
		cmd.append(" ");
		cmd.append(pGroupName);
		cmd.append(",");
		cmd.append(pUserName);
		// Max rows is added only when non-zero: ("ops","",25) gives "ops,,25", and with 0 it gives
		// "ops,".
		if (maxRows != 0) {
			cmd.append(",");
			cmd.append(maxRows);
		}

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					groupMembersList.add(buildGroupMembershipList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}

	private GroupMembership buildGroupMembershipList(CommandFormat cmdFormat, String line) {
		// Maps group, user and numeric group id by position.
		GroupMembership groupMembership = new GroupMembership();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				groupMembership.setGroupName(fields[i].trim());
				break;
			case 2:
				groupMembership.setUserName(fields[i].trim());
				break;
			case 3: 
				// The id column must hold an integer.
				Integer userGroupID = new Integer(fields[i].trim());
				groupMembership.setGroupID(userGroupID);
				break;
			default:
				break;
			}
		}
		return groupMembership;
	}
	
	public boolean listCollections(String pCollectionName, String pSystemName, ListResult result,
			List<Collection> listCollections) throws IOException, InvalidStateException,
			InterruptedException {
		// Lists collections filtered by collection and system name.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_COLLECTIONS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_COLLECTIONS_COMMAND);
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "CollectionName", pCollectionName));
		cmd.append(CommandFormat.buildOptionString(cmdFormat, "SystemName", pSystemName));

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					listCollections.add(buildCollectionsList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private Collection buildCollectionsList(CommandFormat cmdFormat, String line) {
		// Collection name and description by position.
		Collection collection = new Collection();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				collection.setCollectionName(fields[i].trim());
				break;
			case 2:
				collection.setDescription(fields[i].trim());
				break;
			default:
				break;
			}
		}
		return collection;
	}
	
	public boolean listCollectionMembership(String pCollectionName, String pSystemName, int maxRows, ListResult result,
			List<CollectionMembership> collectionMembersList) throws IOException,
			InvalidStateException, InterruptedException {
		// Positional listing with an optional max-rows value.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_COLLECTION_MEMBERSHIP_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(APIConstants.LIST_COLLECTION_MEMBERSHIP_COMMAND);
		cmd.append(" ");
		cmd.append(pCollectionName);
		cmd.append(",");
		cmd.append(pSystemName);
		// Zero leaves the max-rows value out.
		if (maxRows != 0) {
			cmd.append(",");
			cmd.append(maxRows);
		}

		if (runOperation(cmd.toString(), result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					collectionMembersList.add(buildCollectionMembershipList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private CollectionMembership buildCollectionMembershipList(CommandFormat cmdFormat, String line) {
		// Four columns by position: collection, system, account, file.
		CollectionMembership collectionMembership = new CollectionMembership();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				collectionMembership.setCollectionName(fields[i].trim());
				break;
			case 2:
				collectionMembership.setSystemName(fields[i].trim());
				break;
			case 3:
				collectionMembership.setAccountName(fields[i].trim());
				break;
			case 4:
				collectionMembership.setFileName(fields[i].trim());
				break;
			default:
				break;
			}
		}
		return collectionMembership;
	}
	
	private ReasonCode buildReasonCodeRecord(CommandFormat cmdFormat, String line) {
		// Maps reason-code rows by column name, untrimmed and case-insensitive.
		ReasonCode reasonCode = new ReasonCode();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			// Unknown column names are skipped.
			if (colNames[i].equalsIgnoreCase("reasoncodename")) {
				reasonCode.setReasonCodeName(fields[i]);
			} else if (colNames[i].equalsIgnoreCase("description")) {
				reasonCode.setDescription(fields[i]);
			}
		}
		return reasonCode;
	}
	
	public boolean listReasonCodes(ListResult result, List<ReasonCode> reasonCodes)
	throws IOException,	
	InvalidStateException, InterruptedException {

		// Lists every reason code; the layout is used only for the output columns.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_REASON_CODES_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		// The bare command is sent with no options.
		if (runOperation(APIConstants.LIST_REASON_CODES_COMMAND, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					reasonCodes.add(buildReasonCodeRecord(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	

	public boolean listAssignedPolicies(PolicyFilter policyFilter, ListResult result,
			List<Policy> policies) throws IOException, InvalidStateException, InterruptedException {
		
		// Lists assigned policies through the filter, positional or named.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_ASSIGNED_POLICIES_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		String cmd = null;

		// An unusable layout sends the filter's positional text.
		if (cmdFormat.isInvalidCommand()) {
			cmd = policyFilter.getCommand();
			log.info("APICommandLib:listAssignedPolicies " + cmd);
		} else {
			cmd =policyFilter.getNamedCommand(cmdFormat);
			log.info("APICommandLib:listAssignedPolicies " + cmd);
		}

		if (runOperation(cmd, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					policies.add(buildPolicyList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	

	public boolean listPermissions(PermissionsFilter permissionsFilter, ListResult result,
			List<Permission> permissions) throws IOException, InvalidStateException, InterruptedException {
		
		// Lists permissions, with the same branch logic as listAssignedPolicies.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_PERMISSIONS_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();
		
		String cmd = null;

		if (cmdFormat.isInvalidCommand()) {
			cmd = permissionsFilter.getCommand();
			log.info("APICommandLib:listPermissions " + cmd);
		} else {
			cmd =permissionsFilter.getNamedCommand(cmdFormat);
			log.info("APICommandLib:listPermissions " + cmd);
		}

		if (runOperation(cmd, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					permissions.add(buildPermissionList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}
	}
	

	
	public boolean listEGPPermissions(EGPPermissionsFilter permissionsFilter, ListResult result,
			List<Permission> permissions) throws IOException,	InvalidStateException, InterruptedException {

		// EGP permission listing; rows are parsed by buildPermissionList.
		CommandFormat cmdFormat = new CommandFormat();
		getCommandFormat(APIConstants.LIST_EGP_PERMISSION_COMMAND, cmdFormat);
		setNewSessionChannel();
		resetConnectors();

		String cmd = null;

		if (cmdFormat.isInvalidCommand()) {
			cmd = permissionsFilter.getCommand();
			log.info("APICommandLib:listEGPPermissions " + cmd);
		} else {
			cmd =permissionsFilter.getNamedCommand(cmdFormat);
			log.info("APICommandLib:listEGPPermissions " + cmd);
		}

		if (runOperation(cmd, result)) {
			String msg = output.toString();
			String[] lines = msg.split("\r\n");
			if (lines.length > 0) {
				for (int i = 1; i < lines.length; i++) {
					permissions.add(buildPermissionList(cmdFormat, lines[i]));
				}
			}
			return true;
		} else {
			return false;
		}

	}

	private Policy buildPolicyList(CommandFormat cmdFormat, String line) {
		// Fifteen policy columns by position, with the last-access date in column 4.
		Policy policy = new Policy();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				policy.setUserName(fields[i].trim());
				break;
			case 2:
				policy.setFullName(fields[i].trim());
				break;
			case 3:
				policy.setExtAuthReqd(fields[i].trim());
				break;
			case 4:
				// A blank date leaves the last-access date unset.
				String lastAccessDtStr = fields[i].trim();
				if (lastAccessDtStr.length() > 0) {
					Calendar lastAccessDt = Calendar.getInstance();
					extractDateTime(lastAccessDtStr, lastAccessDt);
					policy.setLastAccessDt(lastAccessDt);
				} 
				break;
			case 5:
				policy.setGroupName(fields[i].trim());
				break;
			case 6:
				policy.setSystemName(fields[i].trim());
				break;
			case 7:
				policy.setAccountName(fields[i].trim());
				break;
			case 8:
				policy.setFileName(fields[i].trim());
				break;
			case 9:
				policy.setCollectionName(fields[i].trim());
				break;
			case 10:
				policy.setAccessPolicyName(fields[i].trim());
				break;
			case 11:
				policy.setPolicySource(fields[i].trim());
				break;
			case 12:
				policy.setPermissionType(fields[i].trim());
				break;
			case 13:
				policy.setPermissionName(fields[i].trim());
				break;
			case 14:
				policy.setCommandName(fields[i].trim());
				break;
			case 15:
				policy.setEffectiveFlag(fields[i].trim());
				break;
			default:
				break;
			}
		}
		return policy;
	}
	
	
	private Permission buildPermissionList(CommandFormat cmdFormat, String line) {
		// Nine permission columns by position; the date in column 9 is optional.
		Permission permission = new Permission();
		String[] colNames = cmdFormat.getOutputColumnNames().toArray(new String[0]);
		String[] fields = line.split("\t", colNames.length);
		// Must use the number of columns listed in the version of the API command format that was requested.
		for (int i = 0; i < colNames.length; i++) {
			switch (i + 1) {
			case 1:
				permission.setUserName(fields[i].trim());
				break;
			case 2:
				permission.setFullName(fields[i].trim());
				break;
			case 3:
				permission.setSystemName(fields[i].trim());
				break;
			case 4:
				permission.setAccountName(fields[i].trim());
				break;
			case 5:
				permission.setCollectionName(fields[i].trim());
				break;
			case 6:
				permission.setGroupName(fields[i].trim());
				break;
			case 7:
				permission.setRoleName(fields[i].trim());
				break;
			case 8:
				permission.setExtAuthReqd(fields[i].trim());
				break;
			case 9:
				String lastAccessDtStr = fields[i].trim();
				if (lastAccessDtStr.length() > 0) {
					Calendar lastAccessDt = Calendar.getInstance();
					extractDateTime(lastAccessDtStr, lastAccessDt);
					permission.setLastAccessDt(lastAccessDt);
				} 
				break;
			default:
				break;
			}
		}
		return permission;
	}

	/**
	 * Parses "yyyy?MM?dd?HH?mm?ss?SSS" by position: the date is reordered and parsed, then hour,
	 * minute, second and millisecond are set from characters 11 to 22. The text must hold at least
	 * 23 characters.
	 */
	private void extractDateTime(String pDateTime, Calendar pDt) {
		StringBuffer dtOnly = new StringBuffer();
		// Month, day and year are rebuilt as MM/dd/yyyy for the parser.
		dtOnly.append(pDateTime.substring(5,7));
		dtOnly.append("/");
		dtOnly.append(pDateTime.substring(8,10));
		dtOnly.append("/");
		dtOnly.append(pDateTime.substring(0,4));
		// A lenient parser by default, so an out-of-range month rolls over instead of failing.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			// Sets the calendar to midnight of the parsed date before the time fields are applied.
			pDt.setTime(sdf.parse(dtOnly.toString()));
		}
		catch(ParseException pe)
		{
			// On failure the calendar keeps its earlier date, and the time fields are still set
			// below.
			log.error("APICommandLib:extractDateTime:  " + pe.toString());
		}
		// Characters 11 to 12 give the hour.
		pDt.set(Calendar.HOUR_OF_DAY, new Integer(pDateTime.substring(11, 13)));
		pDt.set(Calendar.MINUTE, new Integer(pDateTime.substring(14, 16)));
		pDt.set(Calendar.SECOND, new Integer(pDateTime.substring(17, 19)));
		// Characters 20 to 22 give the milliseconds.
		pDt.set(Calendar.MILLISECOND, new Integer(pDateTime.substring(20, 23)));
	}
	
	
	/**
	 * Parses the leading yyyy-MM-dd; the calendar ends at midnight of that date.
	 */
	private void extractDate(String pDate, Calendar pDt) {
		StringBuffer dtOnly = new StringBuffer();
		dtOnly.append(pDate.substring(5,7));
		dtOnly.append("/");
		dtOnly.append(pDate.substring(8,10));
		dtOnly.append("/");
		dtOnly.append(pDate.substring(0,4));
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		try
		{
			// On a parse failure the calendar is left unchanged.
			pDt.setTime(sdf.parse(dtOnly.toString()));
		}
		catch(ParseException pe)
		{
			log.error("APICommandLib:grantPermission:extractDate:  " + pe.toString());
		}
	}

	/**
	 * Expects exactly three tab-separated fields: code, id, message. For example "0\t1042\tAdded"
	 * gives code 0, id "1042" and message "Added".
	 */
	private void buildIDResult(String apiResult, IDResult result) {
		log.info("APICommandLib:buildIDResult " + apiResult);
		//apiResult tab delimited (\\t) return value
		//(code, id, message) tab delimited
		
		String[] lsResult = apiResult.split("\\t");
		//verify that there are 3 elements in the return
		if (lsResult.length != 3) {
			// Any other field count leaves result untouched.
			return;
		}
		// The code must be an integer after trimming.
		result.setReturnCode(new Integer(lsResult[0].trim()));
		result.setId(lsResult[1].trim());
		result.setMessage(lsResult[2].trim());
	}
	
	/**
	 * True when the text parses as an int: "42" is true, while "", " 7", "4.5" and "2147483648"
	 * are false.
	 */
	private static boolean isNumeric(String pInput) {
		boolean isNumeric = true;
		try {
			// No trimming here; callers trim first.
			Integer.parseInt(pInput);
		} catch (NumberFormatException pNFE) {
			isNumeric = false;
		}
		return isNumeric;
	}

	/**
	 * @return Returns the error.
	 */
	public ByteArrayOutputStream getError() {
		// Returns the live buffer; resetConnectors replaces it, so a reference held before that
		// call goes stale.
		return error;
	}
	
	/**
	 * Text of the current error buffer.
	 */
	public String getErrorString() {
		return error.toString();
	}
} // end APICommandLib
