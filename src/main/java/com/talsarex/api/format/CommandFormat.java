/*
 * Describes one command's format, parsed from a tab-separated line, and turns option values into
 * command-line fragments. parseCommand fills the name, the type and the lowercased option and
 * output column lists. The static buildOptionString overloads then check that option list and emit
 * text only for names it holds. Each fragment is either empty or starts with a space, so callers
 * can join fragments straight after a command name. toString renders the parsed state for display,
 * and the calendar helpers extract zero-padded date parts.
 */
package com.talsarex.api.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommandFormat {
	private static Log log = LogFactory.getLog(CommandFormat.class);
	public String commandName = null;
	public String type = null;
	public List<String> optionNames = new ArrayList<String>();
	public List<String> outputColumnNames = new ArrayList<String>();
	/**
	 * One or more tabs separate fields, so consecutive tabs count as a single separator.
	 */
	private String fieldDelims = "[\t]+";
	/**
	 * A single comma separates list items; spaces around each item are removed later by trim.
	 */
	private String listDelims = "[,]";
	private String options = null;
	private String columns = null;
	private String help = null;
	/**
	 * Set by parseCommand when the line starts with "Invalid"; in that case the other fields are
	 * left as they were.
	 */
	public boolean isInvalidCommand = false;

	public static void main(String[] args) {

	}

	public String getCommandName() {
		return commandName;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void parseCommand(String command) {
		if (command.startsWith("Invalid")) {
			isInvalidCommand = true;
		} else {
			// Tokens map by position: 0 is the name, 1 the type, 2 the option list and 3 the
			// column list. Any further tokens are ignored, and missing ones leave their field
			// unchanged. For "list\tquery\tStart, End\tId" the options become [start, end] and the
			// columns become [id].
			String[] tokens = command.split(fieldDelims);
			for (int i = 0; i < tokens.length; i++) {
				switch (i) {
				case 0:
					setCommandName(tokens[i]);
					break;
				case 1:
					setType(tokens[i]);
					break;
				case 2:
					options = tokens[i];
					break;
				case 3:
					columns = tokens[i];
					break;
				}
			}

			if (this.options != null) {
				String[] options = this.options.split(listDelims);
				for (int i = 0; i < options.length; i++) {
					// Lowercasing here is what lets buildOptionString match names without regard
					// to case; items are appended to whatever the list already holds.
					getOptionNames().add(options[i].trim().toLowerCase());
				}
			}

			if (this.columns != null) {
				String[] columns = this.columns.split(listDelims);
				for (int i = 0; i < columns.length; i++) {
					getOutputColumnNames().add(columns[i].trim().toLowerCase());
				}
			}
		}
	}

	public List<String> getOptionNames() {
		return this.optionNames;
	}

	public void setOptionNames(List<String> optionNames) {
		this.optionNames = optionNames;
	}

	public List<String> getOutputColumnNames() {
		return outputColumnNames;
	}

	public void setOutputColumnNames(List<String> outputColumnNames) {
		this.outputColumnNames = outputColumnNames;
	}

	public String getHelp() {
		return this.help;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	public String toString() {
		StringBuffer formatString = new StringBuffer();
		formatString.append("Command: ");
		formatString.append("\t");
		formatString.append(this.commandName);
		formatString.append("\n");
		formatString.append("Type: ");
		formatString.append("\t");
		formatString.append(this.type);
		formatString.append("\n");
		formatString.append("Option Names: ");
		formatString.append("\n");
		for (String oname : this.optionNames) {
			formatString.append("\t");
			formatString.append(oname);
			formatString.append("\n");
		}

		formatString.append("Output Column Names: ");
		formatString.append("\n");
		for (String ocname : this.outputColumnNames) {
			formatString.append("\t");
			formatString.append(ocname);
			formatString.append("\n");
		}

		formatString.append("--help: ");
		formatString.append("\n");
		// If help was never set, the text "null" is appended.
		formatString.append(this.getHelp());
		return formatString.toString();
	}

	public boolean isInvalidCommand() {
		return this.isInvalidCommand;
	}

	/**
	 * Returns ` --oname "value"` with the value trimmed and escaped, or "" when the option is not
	 * in the format's list or the value is null or blank. Matching lowercases oname, but the
	 * output keeps its original case: oname "Start" with value " a b " gives ` --Start "a b"`.
	 */
	public static String buildOptionString(CommandFormat format,
			String oname, String value) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			if (value != null && !value.trim().isEmpty()) {
				optionCommand.append("--").append(oname);
				optionCommand.append(" \"").append(escapeQuoted(value.trim())).append("\"");//wrap whole value in quotes to deal with spaces, etc..
			} else {
				optionCommand = new StringBuilder("");
			}
		} else {
			optionCommand = new StringBuilder("");
		}

		return optionCommand.toString();
	}
	
	public static String buildOptionString(CommandFormat format,
			String oname, Integer value) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			if (value != null) {
				optionCommand.append("--").append(oname);
				// An Integer holds only digits and a sign, so it is quoted without escaping.
				optionCommand.append(" \"").append(value).append("\"");//wrap whole value in quotes just in case
			} else {
				optionCommand = new StringBuilder("");
			}
		} else {
			optionCommand = new StringBuilder("");
		}

		return optionCommand.toString();
	}
	
	/**
	 * Unlike the Integer overload this one has no null case and adds no quotes, so 5 gives "
	 * --limit 5" and 0 is still emitted.
	 */
	public static String buildOptionString(CommandFormat format,
			String oname, int value) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			optionCommand.append("--").append(oname);
			optionCommand.append(" ").append(value);
		} else {
			optionCommand = new StringBuilder("");
		}

		return optionCommand.toString();
	}
	
	/**
	 * The date is rendered with the caller's formatter, then escaped and quoted like a string
	 * value; a null calendar yields "".
	 */
	public static String buildOptionString(CommandFormat format,
			String oname, Calendar value, DateFormat sdf) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			if (value != null) {
				optionCommand.append("--").append(oname);
				optionCommand.append(" \"").append(escapeQuoted(sdf.format(value.getTime()))).append("\"");
			} else {
				optionCommand = new StringBuilder("");
			}
		} else {
			optionCommand = new StringBuilder("");
		}

		return optionCommand.toString();
	}
	
	public static String getMonthFromCalendar(Calendar c) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		return sdf.format(c.getTime());
	}
	
	public static String getDayFromCalendar(Calendar c) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		return sdf.format(c.getTime());
	}
	
	/**
	 * Returns a two-digit year, zero-padded like the month and day helpers.
	 */
	public static String getYearFromCalendar(Calendar c) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy");
		return sdf.format(c.getTime());
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslashes added in front of
	 * quotes are not doubled again: a"b\ becomes a\"b\\.
	 */
	private static String escapeQuoted(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
