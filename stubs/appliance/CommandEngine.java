/*
 * Appliance stand-in: the one generic engine behind every command of ApplianceServer. It reads the
 * command table commands.txt (a line a command: name, type, options, output columns, action) and
 * keeps its objects in memory tables, so what one command adds the next lists.
 *
 * Action: VERB TABLE KEYS [PARAM=VALUE ...], KEYS a comma list of the options that name one row (or
 * -). Verbs: add, update, put (update, or add when the row is new), delete, list, reply (a plain
 * answer, for a row that must exist when KEYS are given), field (answers a row's field as the
 * message), reset (gives a row's field a new random value), key (an SSH key answer, code<TAB>key
 * with nothing after the key), assign (adds and drops the rows named in the ;-separated --Assign
 * and --Unassign lists). Params: alias=OPTION:FIELD;... (an option stands for another field),
 * ref=TABLE.FIELD[:ROWFIELD][,FIELD[:ROWFIELD]...];... (a row of TABLE must hold the row's
 * ROWFIELD, or FIELD, in each FIELD), set=FIELD:VALUE;... (fixed values), default=FIELD:VALUE;...
 * (values an add starts with), rename=OPTION:FIELD, prefix=TEXT (update: the fields it sets are
 * stored as TEXTfield), drop=FIELD:VALUE (put: that value deletes the row instead, which must
 * exist), stamp=FIELD,... (now, unless the row has a value), user=FIELD (the caller's user name),
 * time=FIELD,... (HH:mm kept as HH:mm:ss), date=FIELD,... (MM/dd/yyyy [HH:mm] or MM/dd/yy kept as
 * yyyy-MM-dd [HH:mm:ss.SSS]), field=FIELD, via=TABLE.FIELD:OPTION (field: the KEYS come from the
 * TABLE row whose FIELD is the OPTION given), member=FIELD (assign: the field the listed names go
 * to), join=TABLE.FIELD:ROWFIELD (list: shows the fields of the TABLE row whose FIELD is the row's
 * ROWFIELD), link=OPTION:TABLE.FIELD:KEY[=ROWFIELD],...;... (list: a row is kept when a TABLE row
 * has the OPTION's value in FIELD and the row's ROWFIELD, or KEY, in each KEY),
 * values=OPTION.VALUE:STORED|STORED...;... (list: that option value stands for those stored
 * values), range=FIELD (list: --StartDate and --EndDate bound FIELD, inclusive at their precision),
 * lines=TEXT;... (further answer lines, _ for a space, {field} for a row's field).
 * A list narrows on each option that names a field which rows of its table hold; a row without the
 * field matches only an empty, All, * or % value (* and % match any run of characters). It stops at
 * --MaxRows. A column written Col=field shows that row field. Seed rows are lines
 * @TABLE<TAB>field=value<TAB>...
 */
package appliance;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class CommandEngine {
	private static final String CRLF = "\r\n";
	private final Map<String, Spec> commands = new LinkedHashMap<>();
	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;
	private String user;

	/** What a command answers: exit code, stdout and stderr. */
	public static class Answer {
		public final int code;
		public final String out;
		public final String err;

		Answer(int code, String out, String err) {
			this.code = code;
			this.out = out;
			this.err = err;
		}
	}

	/** One line of the command table. */
	private static class Spec {
		String name, type, table, verb;
		List<String> options = new ArrayList<>();
		List<String> columns = new ArrayList<>();
		List<String> fields = new ArrayList<>();
		List<String> keys = new ArrayList<>();
		Map<String, String> params = new LinkedHashMap<>();
	}

	/** A refusal: a nonzero code and its message. */
	private static class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}

	public CommandEngine() throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				CommandEngine.class.getResourceAsStream("commands.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] parts = line.split("\t");
				if (line.startsWith("@")) {
					Map<String, String> row = new LinkedHashMap<>();
					for (int i = 1; i < parts.length; i++) {
						String[] pair = parts[i].split("=", 2);
						row.put(pair[0], pair[1]);
					}
					table(parts[0].substring(1)).add(row);
					continue;
				}
				Spec spec = new Spec();
				spec.name = parts[0];
				spec.type = parts[1];
				for (String option : parts[2].split(",")) {
					spec.options.add(option.trim());
				}
				for (String column : parts[3].split(",")) {
					String[] pair = column.trim().split("=", 2);
					spec.columns.add(pair[0]);
					spec.fields.add((pair.length > 1 ? pair[1] : pair[0]).toLowerCase());
				}
				String[] action = parts[4].trim().split(" +");
				spec.verb = action[0];
				spec.table = action[1];
				if (!action[2].equals("-")) {
					for (String key : action[2].split(",")) {
						spec.keys.add(key.toLowerCase());
					}
				}
				for (int i = 3; i < action.length; i++) {
					String[] pair = action[i].split("=", 2);
					spec.params.put(pair[0], pair[1]);
				}
				commands.put(spec.name.toLowerCase(), spec);
			}
		}
	}

	public synchronized Answer run(String user, String line) {
		String trimmed = line.trim();
		int space = trimmed.indexOf(' ');
		String name = space < 0 ? trimmed : trimmed.substring(0, space);
		String rest = space < 0 ? "" : trimmed.substring(space + 1).trim();
		if (name.equalsIgnoreCase("GetCommandFormat")) {
			return formats(rest);
		}
		Spec spec = commands.get(name.toLowerCase());
		if (spec == null) {
			return new Answer(1, "", "Unknown command: " + name + "\n");
		}
		if (rest.equals("--help")) {
			return new Answer(0, help(spec), "");
		}
		Map<String, String> options = rest.startsWith("--") ? parseNamed(rest) : parsePositional(spec, rest);
		this.user = user;
		Answer answer;
		try {
			answer = execute(spec, options);
		} catch (Refusal refusal) {
			answer = refuse(spec, refusal.getMessage());
		}
		Map<String, String> activity = new LinkedHashMap<>();
		activity.put("logtime", now());
		activity.put("username", user);
		activity.put("operation", spec.name);
		activity.put("target", options.isEmpty() ? "" : options.values().iterator().next());
		activity.put("objecttype", spec.table);
		activity.put("failed", answer.code == 0 ? "N" : "Y");
		table("activity").add(activity);
		return answer;
	}

	private Answer formats(String name) {
		if (name.isEmpty()) {
			StringBuilder all = new StringBuilder();
			for (Spec spec : commands.values()) {
				all.append(format(spec)).append("\n");
			}
			return new Answer(0, all.toString(), "");
		}
		Spec spec = commands.get(name.toLowerCase());
		return new Answer(0, spec == null ? "Invalid command " + name + "\n" : format(spec) + "\n", "");
	}

	private static String format(Spec spec) {
		return spec.name + "\t" + spec.type + "\t" + String.join(",", spec.options) + "\t" + String.join(",", spec.columns);
	}

	private static String help(Spec spec) {
		StringBuilder help = new StringBuilder("Usage: " + spec.name);
		for (String option : spec.options) {
			help.append(" [--").append(option).append(" value]");
		}
		help.append("\n").append(spec.name).append(" answers ").append(spec.type);
		if (!spec.columns.isEmpty() && !spec.columns.get(0).isEmpty()) {
			help.append(" with the columns ").append(String.join(", ", spec.columns));
		}
		return help.append("\n").toString();
	}

	/** --Opt "value" (\" and \\ escaped inside quotes), --Opt value, or a bare --Opt. */
	static Map<String, String> parseNamed(String rest) {
		Map<String, String> options = new LinkedHashMap<>();
		int i = 0, n = rest.length();
		while (i < n) {
			while (i < n && rest.charAt(i) == ' ') {
				i++;
			}
			if (!rest.startsWith("--", i)) {
				break;
			}
			int end = rest.indexOf(' ', i);
			end = end < 0 ? n : end;
			String name = rest.substring(i + 2, end).toLowerCase();
			i = end;
			while (i < n && rest.charAt(i) == ' ') {
				i++;
			}
			StringBuilder value = new StringBuilder();
			if (i < n && rest.charAt(i) == '"') {
				for (i++; i < n && rest.charAt(i) != '"'; i++) {
					if (rest.charAt(i) == '\\' && i + 1 < n) {
						i++;
					}
					value.append(rest.charAt(i));
				}
				i++;
			} else if (!rest.startsWith("--", i)) {
				for (; i < n && rest.charAt(i) != ' '; i++) {
					value.append(rest.charAt(i));
				}
			}
			options.put(name, value.toString());
		}
		return options;
	}

	/** The comma fields in the order of the format's options; "null" and empty fields are left out. */
	private static Map<String, String> parsePositional(Spec spec, String rest) {
		Map<String, String> options = new LinkedHashMap<>();
		String[] values = rest.isEmpty() ? new String[0] : rest.split(",", -1);
		for (int i = 0; i < values.length && i < spec.options.size(); i++) {
			String value = values[i].trim();
			if (!value.isEmpty() && !value.equals("null")) {
				options.put(spec.options.get(i).toLowerCase(), value);
			}
		}
		return options;
	}

	private Answer execute(Spec spec, Map<String, String> given) throws Refusal {
		List<Map<String, String>> rows = table(spec.table);
		Map<String, String> options = new LinkedHashMap<>(given);
		for (Map.Entry<String, String> alias : pairs(spec.params.get("alias")).entrySet()) {
			String value = options.remove(alias.getKey());
			if (value != null) {
				options.put(alias.getValue(), value);
			}
		}
		String verb = spec.verb;
		for (Map.Entry<String, String> drop : pairs(spec.params.get("drop")).entrySet()) {
			if (drop.getValue().equalsIgnoreCase(value(options, drop.getKey()))) {
				verb = "delete";
			}
		}
		switch (verb) {
		case "add": {
			if (find(rows, spec, options) != null) {
				throw new Refusal(spec.table + " " + keyText(spec, options) + " already exists");
			}
			Map<String, String> row = new LinkedHashMap<>(pairs(spec.params.get("default")));
			row.putAll(options);
			row.put("id", String.valueOf(nextId++));
			apply(spec, row);
			checkRefs(spec, row);
			rows.add(row);
			return success(spec, row, spec.name + " completed");
		}
		case "update": {
			Map<String, String> row = existing(rows, spec, options);
			Map<String, String> changed = new LinkedHashMap<>(row);
			String prefix = spec.params.getOrDefault("prefix", "");
			for (Map.Entry<String, String> option : options.entrySet()) {
				changed.put(spec.keys.contains(option.getKey()) ? option.getKey() : prefix + option.getKey(), option.getValue());
			}
			String rename = spec.params.get("rename");
			if (rename != null) {
				String[] pair = rename.split(":");
				String newName = changed.remove(pair[0]);
				if (newName != null && !newName.isEmpty()) {
					changed.put(pair[1], newName);
				}
			}
			apply(spec, changed);
			checkRefs(spec, changed);
			row.putAll(changed);
			return success(spec, row, spec.name + " completed");
		}
		case "put": {
			Map<String, String> row = find(rows, spec, options);
			if (row == null) {
				row = new LinkedHashMap<>();
				row.put("id", String.valueOf(nextId++));
				rows.add(row);
			}
			row.putAll(options);
			apply(spec, row);
			return success(spec, row, spec.name + " completed");
		}
		case "delete": {
			Map<String, String> row = existing(rows, spec, options);
			rows.remove(row);
			return success(spec, row, spec.name + " completed");
		}
		case "reply":
			return success(spec, spec.keys.isEmpty() ? options : existing(rows, spec, options), spec.name + " completed");
		case "field": {
			String[] parts = spec.params.getOrDefault("via", "").split("[.:]");
			if (parts.length == 3 && options.containsKey(parts[2])) {
				Map<String, String> lookup = new LinkedHashMap<>();
				lookup.put(parts[1], options.get(parts[2]));
				Map<String, String> source = find(table(parts[0]), Collections.singletonList(parts[1]), lookup);
				if (source == null) {
					throw new Refusal(parts[0] + " " + options.get(parts[2]) + " does not exist");
				}
				for (String key : spec.keys) {
					options.put(key, value(source, key));
				}
			}
			Map<String, String> row = existing(rows, spec, options);
			return success(spec, row, value(row, spec.params.get("field")));
		}
		case "reset": {
			Map<String, String> row = existing(rows, spec, options);
			row.put(spec.params.get("field"), newSecret(12));
			apply(spec, row);
			return success(spec, row, spec.name + " completed");
		}
		case "key": {
			Map<String, String> row = find(rows, spec, options);
			if (row == null) {
				row = new LinkedHashMap<>(options);
				checkRefs(spec, row);
				rows.add(row);
			}
			if (!row.containsKey("sshkey") || "Y".equalsIgnoreCase(options.get("regenerate"))) {
				row.put("sshkey", "ssh-rsa " + newSecret(48) + " " + keyText(spec, options));
			}
			return new Answer(0, "0\t" + row.get("sshkey"), "");
		}
		case "assign":
			return assign(spec, rows, options);
		case "list":
			return list(spec, rows, options);
		default:
			throw new Refusal("Unknown action " + spec.verb);
		}
	}

	private Answer assign(Spec spec, List<Map<String, String>> rows, Map<String, String> options) throws Refusal {
		String member = spec.params.get("member");
		List<String> memberKeys = new ArrayList<>(spec.keys);
		memberKeys.add(member);
		for (String verb : new String[] { "assign", "unassign" }) {
			String names = options.get(verb);
			if (names == null) {
				continue;
			}
			for (String name : names.split(";")) {
				Map<String, String> row = new LinkedHashMap<>();
				for (String key : spec.keys) {
					row.put(key, value(options, key));
				}
				row.put(member, name.trim());
				Map<String, String> found = find(rows, memberKeys, row);
				if (verb.equals("assign") && found == null) {
					checkRefs(spec, row);
					rows.add(row);
				} else if (verb.equals("unassign")) {
					if (found == null) {
						throw new Refusal(name + " is not assigned");
					}
					rows.remove(found);
				}
			}
		}
		return success(spec, options, spec.name + " completed");
	}

	private Answer list(Spec spec, List<Map<String, String>> rows, Map<String, String> options) {
		StringBuilder body = new StringBuilder();
		String maxRows = options.get("maxrows");
		int limit = maxRows != null && maxRows.matches("[0-9]+") ? Integer.parseInt(maxRows) : Integer.MAX_VALUE;
		int count = 0;
		Set<String> held = new HashSet<>();
		for (Map<String, String> stored : rows) {
			held.addAll(stored.keySet());
		}
		Map<String, String> among = pairs(spec.params.get("values"));
		String range = spec.params.get("range");
		String start = isoDate(value(options, "startdate"));
		String end = isoDate(value(options, "enddate"));
		for (Map<String, String> stored : rows) {
			if (count >= limit || !matches(stored, options, held, among) || !linked(spec, stored, options)
					|| range != null && !within(value(stored, range), start, end)) {
				continue;
			}
			Map<String, String> row = joined(spec, stored);
			List<String> values = new ArrayList<>();
			for (String field : spec.fields) {
				values.add(value(row, field).replace('\t', ' ').replace("\r", " ").replace('\n', ' '));
			}
			body.append(String.join("\t", values)).append(CRLF);
			count++;
		}
		return new Answer(0, "0\t" + count + "\t" + count + " rows returned" + CRLF + body, "");
	}

	private Map<String, String> joined(Spec spec, Map<String, String> row) {
		String join = spec.params.get("join");
		if (join == null) {
			return row;
		}
		String[] parts = join.split("[.:]");
		Map<String, String> merged = new LinkedHashMap<>(row);
		for (Map<String, String> other : table(parts[0])) {
			if (value(other, parts[1]).equalsIgnoreCase(value(row, parts[2]))) {
				merged.putAll(other);
			}
		}
		return merged;
	}

	/**
	 * A filter option narrows the list when rows of the table hold that field; a row without it
	 * counts as empty. An option value listed in values stands for any of its stored values.
	 */
	private static boolean matches(Map<String, String> row, Map<String, String> options, Set<String> held,
			Map<String, String> values) {
		for (Map.Entry<String, String> option : options.entrySet()) {
			if (!held.contains(option.getKey())) {
				continue;
			}
			String among = values.get(option.getKey() + "." + option.getValue().toLowerCase());
			boolean fits = false;
			for (String wanted : among == null ? new String[] { option.getValue() } : among.split("\\|")) {
				fits |= like(wanted, value(row, option.getKey()));
			}
			if (!fits) {
				return false;
			}
		}
		return true;
	}

	/** Whether the link options hold: a row of the linked table has the value and the row's keys. */
	private boolean linked(Spec spec, Map<String, String> row, Map<String, String> options) {
		String link = spec.params.get("link");
		for (String one : link == null ? new String[0] : link.split(";")) {
			String[] parts = one.split(":", 3);
			String wanted = value(options, parts[0]);
			if (like(wanted, "")) {
				continue;
			}
			String[] target = parts[1].split("\\.");
			boolean found = false;
			for (Map<String, String> other : table(target[0])) {
				boolean same = like(wanted, value(other, target[1]));
				for (String key : parts[2].split(",")) {
					String[] names = key.split("=");
					same &= value(other, names[0]).equalsIgnoreCase(value(row, names[names.length - 1]));
				}
				found |= same;
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/** Empty and All fit anything; * and % stand for any run of characters. */
	private static boolean like(String wanted, String stored) {
		if (wanted.isEmpty() || wanted.equalsIgnoreCase("All")) {
			return true;
		}
		String regex = "\\Q" + wanted.replace("*", "\\E.*\\Q").replace("%", "\\E.*\\Q") + "\\E";
		return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(stored).matches();
	}

	/** Whether a yyyy-MM-dd [HH:mm...] value lies between the bounds, both inclusive at their precision. */
	private static boolean within(String stored, String start, String end) {
		return (start == null || stored.compareTo(start) >= 0)
				&& (end == null || stored.substring(0, Math.min(stored.length(), end.length())).compareTo(end) <= 0);
	}

	private Answer success(Spec spec, Map<String, String> row, String message) {
		StringBuilder out = new StringBuilder();
		if (spec.type.equals("ID")) {
			out.append("0\t").append(value(row, "id")).append("\t").append(message).append(CRLF);
		} else if (spec.type.equals("List")) {
			out.append("0\t0\t").append(message).append(CRLF);
		} else {
			out.append("0\t").append(message).append(CRLF);
		}
		String lines = spec.params.get("lines");
		if (lines != null) {
			for (String line : lines.replace('_', ' ').split(";")) {
				for (Map.Entry<String, String> field : row.entrySet()) {
					line = line.replace("{" + field.getKey() + "}", field.getValue());
				}
				out.append(line).append(CRLF);
			}
		}
		return new Answer(0, out.toString(), "");
	}

	private static Answer refuse(Spec spec, String message) {
		if (spec.type.equals("ID") || spec.type.equals("List")) {
			return new Answer(1, "1\t0\t" + message + CRLF, "");
		}
		if (spec.type.equals("Key")) {
			return new Answer(1, "", message + "\n");
		}
		return new Answer(1, "1\t" + message + CRLF, "");
	}

	private void apply(Spec spec, Map<String, String> row) {
		row.putAll(pairs(spec.params.get("set")));
		String time = spec.params.get("time");
		if (time != null) {
			for (String field : time.split(",")) {
				if (value(row, field).matches("[0-9]{2}:[0-9]{2}")) {
					row.put(field, row.get(field) + ":00");
				}
			}
		}
		String date = spec.params.get("date");
		if (date != null) {
			for (String field : date.split(",")) {
				String iso = isoDate(value(row, field));
				if (iso != null) {
					row.put(field, iso.length() > 10 ? iso + ":00.000" : iso);
				}
			}
		}
		String stamp = spec.params.get("stamp");
		if (stamp != null) {
			for (String field : stamp.split(",")) {
				if (value(row, field).isEmpty()) {
					row.put(field, now());
				}
			}
		}
		if (spec.params.containsKey("user")) {
			row.put(spec.params.get("user"), user);
		}
	}

	private void checkRefs(Spec spec, Map<String, String> row) throws Refusal {
		String ref = spec.params.get("ref");
		if (ref == null) {
			return;
		}
		for (String one : ref.split(";")) {
			String[] parts = one.split("\\.");
			Map<String, String> wanted = new LinkedHashMap<>();
			for (String field : parts[1].split(",")) {
				String[] names = field.split(":");
				wanted.put(names[0], value(row, names[names.length - 1]));
			}
			if (find(table(parts[0]), new ArrayList<>(wanted.keySet()), wanted) == null) {
				throw new Refusal(parts[0] + " " + String.join("/", wanted.values()) + " does not exist");
			}
		}
	}

	/** FIELD:VALUE;... as a map; _ stands for a space in a value. */
	private static Map<String, String> pairs(String list) {
		Map<String, String> pairs = new LinkedHashMap<>();
		if (list != null) {
			for (String assignment : list.split(";")) {
				String[] pair = assignment.split(":", 2);
				pairs.put(pair[0], pair[1].replace('_', ' '));
			}
		}
		return pairs;
	}

	private Map<String, String> existing(List<Map<String, String>> rows, Spec spec, Map<String, String> options)
			throws Refusal {
		Map<String, String> row = find(rows, spec, options);
		if (row == null) {
			throw new Refusal(spec.table + " " + keyText(spec, options) + " does not exist");
		}
		return row;
	}

	private static Map<String, String> find(List<Map<String, String>> rows, Spec spec, Map<String, String> options) {
		return spec.keys.isEmpty() ? null : find(rows, spec.keys, options);
	}

	private static Map<String, String> find(List<Map<String, String>> rows, List<String> keys,
			Map<String, String> options) {
		for (Map<String, String> row : rows) {
			boolean same = true;
			for (String key : keys) {
				same &= value(row, key).equalsIgnoreCase(value(options, key));
			}
			if (same) {
				return row;
			}
		}
		return null;
	}

	private static String keyText(Spec spec, Map<String, String> options) {
		List<String> values = new ArrayList<>();
		for (String key : spec.keys) {
			values.add(value(options, key));
		}
		return String.join("/", values);
	}

	private static String value(Map<String, String> row, String field) {
		String value = row.get(field);
		return value == null ? "" : value;
	}

	private List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, t -> new ArrayList<>());
	}

	private String newSecret(int bytes) {
		byte[] secret = new byte[bytes];
		random.nextBytes(secret);
		return Base64.getEncoder().withoutPadding().encodeToString(secret).replace('/', 'x').replace('+', 'y');
	}

	/** MM/dd/yyyy [HH:mm] or MM/dd/yy as yyyy-MM-dd [HH:mm]; null for other text. */
	private static String isoDate(String text) {
		String[] parts = text.split("[/ ]");
		if (parts.length < 3 || !parts[2].matches("[0-9]{2}|[0-9]{4}")) {
			return null;
		}
		return (parts[2].length() == 2 ? "20" : "") + parts[2] + "-" + parts[0] + "-" + parts[1]
				+ (parts.length > 3 ? " " + parts[3] : "");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}
}
