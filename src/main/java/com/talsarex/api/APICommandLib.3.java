package com.talsarex.api;
import com.talsarex.api.bo.EDMZSystem;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.User;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;
import java.io.IOException;
import java.util.Calendar;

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
   * Maps one tab-separated output record onto a new EDMZSystem by column position. Columns beyond
   * the highest case number are ignored, and a non-numeric value in columns read as Integer
   * without an isNumeric check throws NumberFormatException.
   */
  private EDMZSystem buildSystemList(CommandFormat cmdFrmt, String record) {
    String tempRecord = record;
    EDMZSystem system = new EDMZSystem();

    // build array of column names
    String columnNames[] = cmdFrmt.getOutputColumnNames().toArray(new String[0]);

    //The "content" strings below will contain the elements of each column of the record
    //separated from one another by Tabs.
    String[] content = tempRecord.split("\t", columnNames.length);
    // The column layout is chosen by whether "parentsystem" is among the output column names, so
    // ParentSystem only occupies column 22 when the server reports it. Each case number is a
    // one-based column position, not a name lookup.
    if (cmdFrmt.getOutputColumnNames().contains("parentsystem")) {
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
            // ChangeFrequency is parsed without an isNumeric guard, so an empty or non-numeric
            // column here aborts the whole record.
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
            // An empty change-time column leaves ChangeTime unset rather than failing in
            // extractTime, which needs at least eight characters.
            if (content[i].trim().length() > 0) {
              // The calendar starts at the current date and time, so only hour, minute and second
              // come from the record, and milliseconds keep the current value.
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
            // Timeout is only set when the column is numeric, so a blank value leaves the previous
            // value in place instead of throwing.
            if (isNumeric(content[i].trim())) {
              system.setTimeout(new Integer(content[i].trim()));
            }
            break;
          case 21:
            system.setDomainName(content[i].trim());
            break;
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
            // MaxReleaseDuration has no isNumeric guard, unlike Timeout and EscalationTime, so a
            // blank column throws here.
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
    } else {
      // Without a "parentsystem" column every field after DomainName sits one position earlier
      // than in the branch above, and this layout adds AutoDiscoveryProfile and
      // AutoDiscoveryExcludeList at columns 54 and 55. The two switches must be edited together
      // when the server's column order changes.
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
   * Uses the same positional layout as the "parentsystem" branch of buildSystemList, with
   * ParentSystem at column 22 and no check of the column names. Output lacking that column would
   * therefore shift every later field by one position.
   */
  private EDMZSystem buildDependentSystemList(CommandFormat cmdFrmt, String record) {
    String tempRecord = record;
    EDMZSystem system = new EDMZSystem();

    // build array of column names
    String columnNames[] = cmdFrmt.getOutputColumnNames().toArray(new String[0]);

    //The "content" strings below will contain the elements of each column of the record
    //separated from one another by Tabs.
    String[] content = tempRecord.split("\t", columnNames.length);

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
   * Expects "HH?MM" with any single separator, reading characters 0-1 as the hour and 3-4 as the
   * minute; "09:30" sets 9 and 30. Strings shorter than five characters throw
   * StringIndexOutOfBoundsException.
   */
  private void extractHourMin(Calendar time, String hourMinString) {
    time.set(Calendar.HOUR_OF_DAY, new Integer(hourMinString.substring(0, 2)).intValue());
    time.set(Calendar.MINUTE, new Integer(hourMinString.substring(3, 5)).intValue());
  }

  /**
   * Expects "HH?MM?SS", where the separators at positions 2 and 5 are skipped; "14:05:09" sets
   * hour 14, minute 5 and second 9. Values are set as given, so a lenient Calendar rolls values
   * like 61 over into the next unit.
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
    // When the server does not know the named form, the format is flagged as an invalid command,
    // and that flag selects the positional form below.
    getCommandFormat(APIConstants.ADD_USER_COMMAND, cmdFrmt);

    // We'll wait for the result on this channel.
    setNewSessionChannel();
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
        query = buildAddUserString2(user);
        // A separate debug builder is used for logging the positional forms, so the logged text
        // need not match the string actually sent.
        log.info("APICommandLib:addUser " + buildAddUserStringDebug2(user).toString());
      } else {
        query = buildAddUserString(user);
        log.info("APICommandLib:addUser " + buildAddUserStringDebug(user).toString());
      }
    } else {
      query = buildNamedAddUserString(user, cmdFrmt);
      // The named query is logged exactly as it is sent.
      log.info("APICommandLib:addUser " + query.toString());
    }


    // Issue the command
    return runOperation(query.toString(), idResult);
  }

  /**
   * Builds the short positional form: the command, one space, then twelve comma-separated fields
   * in a fixed order the server reads by position. Values are appended unescaped, so a comma
   * inside a field shifts every later field, and a null field is written as "null".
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
   * Named forms for add and update differ only in the leading command word, and
   * buildNamedUserString appends the field list after it.
   */
  private StringBuffer buildNamedAddUserString(User user, CommandFormat cmdFrmt) {
    StringBuffer query = new StringBuffer();

    query.append(APIConstants.ADD_USER_COMMAND);
    return buildNamedUserString(user, cmdFrmt, query);
  }

  private StringBuffer buildNamedUpdateUserString(User user, CommandFormat cmdFrmt) {
    StringBuffer query = new StringBuffer();

    query.append(APIConstants.UPDATE_USER_COMMAND);
    return buildNamedUserString( user, cmdFrmt, query );
  }
}
