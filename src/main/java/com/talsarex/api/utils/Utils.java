/*
 * Static helpers that build command-line option fragments against a CommandFormat's parsed option
 * list, matching its String, Integer and Calendar overloads in behaviour. Each returns "" unless
 * the lowercased option name is in that list and the value is present.
 */
package com.talsarex.api.utils;

import com.talsarex.api.format.CommandFormat;

import java.text.DateFormat;
import java.util.Calendar;

public class Utils {
	public static String buildOptionString(CommandFormat format, String oname,
			String value) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			// A blank value drops the option entirely rather than passing an empty quoted
			// argument.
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

	public static String buildOptionString(CommandFormat format, String oname,
			Integer value) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			// An Integer holds only digits and a sign, so it is quoted without escaping.
			if (value != null) {
				optionCommand.append("--").append(oname);
				optionCommand.append(" \"").append(value).append("\"");//wrap whole value in quotes just in case
			} else {
				optionCommand = new StringBuilder("");
			}
		} else {
			optionCommand = new StringBuilder("");
		}

		return optionCommand.toString();
	}

	public static String buildOptionString(CommandFormat format, String oname,
			Calendar value, DateFormat sdf) {
		StringBuilder optionCommand = new StringBuilder(" ");

		if (format.getOptionNames().contains(oname.toLowerCase())) {
			if (value != null) {
				optionCommand.append("--").append(oname);
				// Formatting happens before escaping, so any quotes the formatter's pattern
				// produces are escaped too.
				optionCommand.append(" \"").append(escapeQuoted(sdf.format(value.getTime()))).append("\"");
			} else {
				optionCommand = new StringBuilder("");
			}
		} else {
			optionCommand = new StringBuilder("");
		}

		return optionCommand.toString();
	}

	/**
	 * The order matters: escaping backslashes first keeps the backslashes added before quotes
	 * single.
	 */
	private static String escapeQuoted(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
