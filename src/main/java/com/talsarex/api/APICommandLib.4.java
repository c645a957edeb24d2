package com.talsarex.api;
import com.talsarex.api.bo.Alias;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.User;
import com.talsarex.api.filters.UserFilter;
import com.talsarex.api.format.CommandFormat;
import com.sshtools.j2ssh.util.InvalidStateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class APICommandLib {
  private static Log log = LogFactory.getLog(APICommandLib.class);
  private ByteArrayOutputStream output = new ByteArrayOutputStream();

  /**
   * Appends the named user options to the given buffer
   * @param user A user object containing the field values to list for the options that the CommandFormat object specifies.
   * @param format CommandFormat The parameters for which to build the string with
   * @param buffer The buffer to append the options to
   * @return The same buffer, with the options appended
   */
  private StringBuffer buildNamedUserString(User user, CommandFormat format, StringBuffer buffer) {
    buffer.append(CommandFormat.buildOptionString(format, "UserName", user.getUserName()));
    buffer.append(CommandFormat.buildOptionString(format, "LastName", user.getLastName()));
    buffer.append(CommandFormat.buildOptionString(format, "FirstName", user.getFirstName()));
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
    CommandFormat cf = new CommandFormat();
    getCommandFormat(APIConstants.LIST_USERS_COMMAND, cf);
    setNewSessionChannel();
    resetConnectors();
    String outstring = null;
    if (cf.isInvalidCommand()) {
      outstring = ufi.getCommand();
    } else {
      outstring = ufi.getNamedCommand(cf);
    }

    log.info("APICommandLib:listUsers " + outstring);
    if (runOperation(outstring, result)) {
      String[] userarray = output.toString().split("\r\n");
      if (userarray.length > 0) {
        // the first line holds the column titles
        for (int i = 1; i < userarray.length; i++) {
          User aUser = buildUserList(cf, userarray[i]);
          userlist.add(aUser);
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
    User u = new User();
    String[] columnTitles = cf.getOutputColumnNames().toArray(new String[]{});
    String[] optionValues = optiondata.split("\t", columnTitles.length);
    for (int i = 0; i < columnTitles.length; i++) {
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
        u.setSecondaryUserID(optionValues[i].trim());
      } else if (columnTitles[i].equalsIgnoreCase("extauthid")) {
        u.setExtAuthUserID(optionValues[i].trim());
      } else if (columnTitles[i].equalsIgnoreCase("description")) {
        u.setDescription(optionValues[i]);
      } else if (columnTitles[i].equalsIgnoreCase("lastaccessdate")) {
        if (optionValues[i].toString().trim().length() > 0) {
          String source = optionValues[i].toString().trim();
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
    StringBuffer outstring = new StringBuffer();
    outstring.append(APIConstants.DELETE_USER_COMMAND);
    outstring.append(" ");
    outstring.append(username);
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
    StringBuffer outstring = null;

    CommandFormat cf = new CommandFormat();
    getCommandFormat(APIConstants.UPDATE_USER_COMMAND, cf);
    setNewSessionChannel();
    resetConnectors();
    if (cf.isInvalidCommand()) {
      log.info("APICommandLib:updateUser cf.isInvalidCommand(): " + cf.isInvalidCommand());
      if (user.getLogonHoursFL().trim().length() > 0
          || user.getLogonHours().trim().length() > 0
          || user.getPrimAuthType().trim().length() > 0
          || user.getPrimAuthUserID().trim().length() > 0
          || user.getPrimAuthSystem().trim().length() > 0
          || user.getExtAuthSystem().trim().length() > 0) {
        outstring = buildUpdateUserString2(user);
        log.info("APICommandLib:updateUser " + buildUpdateUserStringDebug2(user).toString());
      } else {
        outstring = buildUpdateUserString(user);
        log.info("APICommandLib:updateUser " + buildUpdateUserStringDebug(user).toString());
      }

    } else {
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
    StringBuffer outstring = buildAddAliasString(alias);
    log.info("APICommandLib:addAlias " + outstring.toString());
    return runOperation(outstring.toString(), result);
  }
}
