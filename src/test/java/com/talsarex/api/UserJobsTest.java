/*
 * Runs the library's user commands, and the alias commands, against a connected appliance. Users
 * and aliases are created through the library, changed, and then read back or asked for a second
 * time. Each action is paired with the same action on an unknown or already removed name, which
 * must come back with a nonzero return code.
 */
package com.talsarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talsarex.api.bo.Alias;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.User;
import com.talsarex.api.bo.UserSshKey;
import com.talsarex.api.filters.UserFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class UserJobsTest extends ApplianceTest {

	static IDResult addUser(APIClient client, String name) throws Exception {
		User user = new User();
		user.setUserName(name);
		user.setLastName("Lovelace");
		user.setFirstName("Ada");
		user.setEmailAddress(name + "@example.org");
		user.setUserType("Admin");
		user.setPassword("Secret-1");
		IDResult result = new IDResult();
		lib(client).addUser(user, result);
		return result;
	}

	/**
	 * Unlike listSystems, only asserts that the call returned true; it does not check the return
	 * code or the row count.
	 */
	static List<User> listUsers(APIClient client, String name) throws Exception {
		UserFilter filter = new UserFilter();
		filter.setUserName(name);
		List<User> users = new ArrayList<User>();
		assertTrue(lib(client).listUsers(filter, new ListResult(), users));
		return users;
	}

	@Test
	public void addedUserIsListedWithItsValues() throws Exception {
		APIClient client = client();
		IDResult added = addUser(client, "ada");
		assertEquals(Integer.valueOf(0), added.getReturnCode());
		assertFalse(added.getId().isEmpty());

		List<User> users = listUsers(client, "ada");
		assertEquals(1, users.size());
		User listed = users.get(0);
		assertEquals("Lovelace", listed.getLastName());
		assertEquals("Ada", listed.getFirstName());
		assertEquals("ada@example.org", listed.getEmailAddress());
		assertEquals("Admin", listed.getUserType());
		assertNotNull(listed.getLastAccessDate());
		// The last access date must be set by the add itself, so its year must equal the current
		// year.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), listed.getLastAccessDate().get(Calendar.YEAR));

		assertNotEquals(Integer.valueOf(0), addUser(client, "ada").getReturnCode());
		client.disconnect();
	}

	@Test
	public void updateAndDeleteUser() throws Exception {
		APIClient client = client();
		addUser(client, "bob");
		User change = new User();
		change.setUserName("bob");
		change.setDescription("on call");
		IDResult updated = new IDResult();
		lib(client).updateUser(change, updated);
		assertEquals(Integer.valueOf(0), updated.getReturnCode());
		// The updated description must show in the listing, with only the name and the description
		// sent.
		assertEquals("on call", listUsers(client, "bob").get(0).getDescription());

		CodeMessageResult deleted = new CodeMessageResult();
		lib(client).deleteUser("bob", deleted);
		assertEquals(Integer.valueOf(0), deleted.getReturnCode());
		assertTrue(listUsers(client, "bob").isEmpty());

		CodeMessageResult unknown = new CodeMessageResult();
		// A second delete of bob must be refused, and the message must name him.
		lib(client).deleteUser("bob", unknown);
		assertNotEquals(Integer.valueOf(0), unknown.getReturnCode());
		assertTrue(unknown.getMessage().contains("bob"));
		client.disconnect();
	}

	@Test
	public void unlockAndChangePasswordOfKnownAndUnknownUsers() throws Exception {
		APIClient client = client();
		addUser(client, "carol");
		CodeMessageResult unlocked = new CodeMessageResult();
		lib(client).unLockUser("carol", unlocked);
		assertEquals(Integer.valueOf(0), unlocked.getReturnCode());
		CodeMessageResult changed = new CodeMessageResult();
		lib(client).changeUserPassword("carol", "Other-2", changed);
		assertEquals(Integer.valueOf(0), changed.getReturnCode());
		// A successful password change must also answer with a message that is not empty.
		assertFalse(changed.getMessage().isEmpty());

		CodeMessageResult unknownUnlock = new CodeMessageResult();
		// Unlocking or changing the password of a name that was never added must be refused.
		lib(client).unLockUser("nobody", unknownUnlock);
		assertNotEquals(Integer.valueOf(0), unknownUnlock.getReturnCode());
		CodeMessageResult unknownChange = new CodeMessageResult();
		lib(client).changeUserPassword("nobody", "Other-2", unknownChange);
		assertNotEquals(Integer.valueOf(0), unknownChange.getReturnCode());
		client.disconnect();
	}

	@Test
	public void userSshKeyInNamedAndPositionalForm() throws Exception {
		APIClient client = client();
		addUser(client, "dave");
		UserSshKey key = new UserSshKey("dave", "RSA", "", "N");
		CodeMessageResult result = new CodeMessageResult();
		lib(client).userSshKey(key, result);
		assertEquals(Integer.valueOf(0), result.getReturnCode());
		// The returned key is written back into the same UserSshKey object and must start with the
		// "ssh-rsa " type prefix.
		assertTrue(key.getSshKey().startsWith("ssh-rsa "));

		// an appliance without the named format gets the positional form
		client.getApiCommands().put("UserSshKey", "Invalid command");
		UserSshKey again = new UserSshKey("dave", "RSA", "", "N");
		CodeMessageResult positional = new CodeMessageResult();
		lib(client).userSshKey(again, positional);
		assertEquals(Integer.valueOf(0), positional.getReturnCode());
		// The second request must return the key already stored for dave, not a newly generated
		// one.
		assertEquals(key.getSshKey(), again.getSshKey());

		// A key for a user that does not exist must be refused.
		UserSshKey stranger = new UserSshKey("nobody", "RSA", "", "N");
		CodeMessageResult refused = new CodeMessageResult();
		lib(client).userSshKey(stranger, refused);
		assertNotEquals(Integer.valueOf(0), refused.getReturnCode());
		client.disconnect();
	}

	@Test
	public void addAndRenameAlias() throws Exception {
		APIClient client = client();
		// An alias names a parent system, so that system is created first with the system helper.
		SystemJobsTest.addSystem(client, "host01");
		Alias alias = new Alias();
		alias.setAliasName("h1");
		alias.setParentSystemName("host01");
		alias.setChangeFrequency(30);
		alias.setReleaseDuration(60);
		alias.setMaxReleaseDuration(120);
		alias.setEscalationTime(10);
		IDResult added = new IDResult();
		lib(client).addAlias(alias, added);
		assertEquals(Integer.valueOf(0), added.getReturnCode());
		assertFalse(added.getId().isEmpty());

		// The alias keeps h1 as its name and carries h2 as the new one, so the update looks up h1
		// and then renames it.
		alias.setNewAliasName("h2");
		IDResult renamed = new IDResult();
		lib(client).updateAlias(alias, renamed);
		assertEquals(Integer.valueOf(0), renamed.getReturnCode());
		// The rename must keep the alias's id.
		assertEquals(added.getId(), renamed.getId());

		IDResult oldName = new IDResult();
		// The same object still names h1, which no longer exists after the rename, so this update
		// must be refused.
		lib(client).updateAlias(alias, oldName);
		assertNotEquals(Integer.valueOf(0), oldName.getReturnCode());
		client.disconnect();
	}
}
