/*
 * Exercises the account commands of APICommandLib against the appliance that ApplianceTest starts.
 * Each test opens its own APIClient, creates the system it needs through SystemJobsTest.addSystem
 * and disconnects at the end. The static helpers addAccount, listAccount and retrieve are also
 * called by the other job tests, so every account they add starts with the password "Initial-1", a
 * change frequency of 30 and a fixed next change date that later assertions read back. Every
 * command fills a result object passed in by the caller, and the tests judge it by its return
 * code: zero on success, non-zero when the appliance refuses the command.
 */
package com.talsarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.api.bo.Account;
import com.talsarex.api.bo.AccountAlias;
import com.talsarex.api.bo.AccountTicket;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.EGPAccount;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.PSMAccount;
import com.talsarex.api.bo.SSHKey;
import com.talsarex.api.filters.AccountFilter;
import com.talsarex.api.filters.EGPAccountFilter;
import com.talsarex.api.filters.PSMAccountFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class AccountJobsTest extends ApplianceTest {

	/**
	 * Builds an account on the given system from fixed values and returns the IDResult without
	 * asserting on it, so a caller can check a failure code itself, as the test with an unknown
	 * system does.
	 */
	static IDResult addAccount(APIClient client, String system, String name) throws Exception {
		Account account = new Account();
		account.setSystem(system);
		account.setAccount(name);
		account.setPassword("Initial-1");
		account.setChangeFreq(Integer.valueOf(30));
		account.setDescription("service account");
		// Only year, month and day are set; the hour and minute keep the current clock time, which
		// is why the listing assertions compare just those three calendar fields.
		Calendar next = Calendar.getInstance();
		next.set(2027, Calendar.MARCH, 14);
		account.setNextChangeDt(next);
		IDResult result = new IDResult();
		lib(client).addAccount(account, result);
		return result;
	}

	/**
	 * Returns the first account that matches system and name, or null when the list is empty; the
	 * assertTrue requires listAccounts to report success even when nothing matches.
	 */
	static Account listAccount(APIClient client, String system, String name) throws Exception {
		AccountFilter filter = new AccountFilter();
		filter.setSystemName(system);
		filter.setAccountName(name);
		List<Account> accounts = new ArrayList<Account>();
		assertTrue(lib(client).listAccounts(filter, new ListResult(), accounts));
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	/**
	 * Retrieves the current password, passing "60" and "maintenance" as the two extra arguments,
	 * and asserts a zero code; the password itself arrives in the result's message, not in a field
	 * of its own.
	 */
	static String retrieve(APIClient client, String system, String name) throws Exception {
		CodeMessageResult result = new CodeMessageResult();
		lib(client).retrievePassword(system, name, "60", "maintenance", result);
		assertEquals(Integer.valueOf(0), result.getReturnCode());
		return result.getMessage();
	}

	@Test
	public void accountIsAddedListedUpdatedAndDeleted() throws Exception {
		APIClient client = client();
		SystemJobsTest.addSystem(client, "acc01");
		IDResult added = addAccount(client, "acc01", "oracle");
		assertEquals(Integer.valueOf(0), added.getReturnCode());
		assertFalse(added.getId().isEmpty());

		// Reads back each field that addAccount set; the next change date is compared by year,
		// month and day only.
		Account listed = listAccount(client, "acc01", "oracle");
		assertEquals("Initial-1", listed.getPassword());
		assertEquals(Integer.valueOf(30), listed.getChangeFreq());
		assertEquals("service account", listed.getDescription());
		assertEquals(2027, listed.getNextChangeDt().get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, listed.getNextChangeDt().get(Calendar.MONTH));
		assertEquals(14, listed.getNextChangeDt().get(Calendar.DAY_OF_MONTH));

		// The change object carries only system, account and description; the listing below
		// expects the new description, showing that the unchanged fields need not be sent again.
		Account change = new Account();
		change.setSystem("acc01");
		change.setAccount("oracle");
		change.setDescription("database owner");
		IDResult updated = new IDResult();
		lib(client).updateAccount(change, updated);
		assertEquals(Integer.valueOf(0), updated.getReturnCode());
		// The ticket system is set by a separate command, and one listing afterwards checks both
		// updates.
		AccountTicket ticket = new AccountTicket();
		ticket.setSystem("acc01");
		ticket.setAccount("oracle");
		ticket.setTicketSystem("ServiceDesk");
		IDResult ticketed = new IDResult();
		lib(client).updateAccountTicket(ticket, ticketed);
		assertEquals(Integer.valueOf(0), ticketed.getReturnCode());
		listed = listAccount(client, "acc01", "oracle");
		assertEquals("database owner", listed.getDescription());
		assertEquals("ServiceDesk", listed.getTicketSystemName());

		CodeMessageResult deleted = new CodeMessageResult();
		lib(client).deleteAccount("acc01", "oracle", deleted);
		assertEquals(Integer.valueOf(0), deleted.getReturnCode());
		// After deletion listAccount yields null because the list comes back empty.
		assertEquals(null, listAccount(client, "acc01", "oracle"));

		// Adding an account to a system that was never added must be refused with a non-zero code.
		assertNotEquals(Integer.valueOf(0), addAccount(client, "nosuchsystem", "oracle").getReturnCode());
		client.disconnect();
	}

	@Test
	public void accountAliasesAreAddedUpdatedAndDropped() throws Exception {
		APIClient client = client();
		SystemJobsTest.addSystem(client, "al01");
		addAccount(client, "al01", "admin");
		AccountAlias alias = new AccountAlias("al01", "admin", "adm", "ISA");
		CodeMessageResult added = new CodeMessageResult();
		lib(client).addAccountAlias(alias, added);
		assertEquals(Integer.valueOf(0), added.getReturnCode());

		// setNewName renames the alias, after which the old alias name is no longer known:
		// dropping by it must fail until setAliasAccount points the object at the new name.
		alias.setNewName("administrator");
		CodeMessageResult updated = new CodeMessageResult();
		lib(client).updateAccountAlias(alias, updated);
		assertEquals(Integer.valueOf(0), updated.getReturnCode());

		CodeMessageResult oldName = new CodeMessageResult();
		lib(client).dropAccountAlias(alias, oldName);
		assertNotEquals(Integer.valueOf(0), oldName.getReturnCode());
		alias.setAliasAccount("administrator");
		CodeMessageResult dropped = new CodeMessageResult();
		lib(client).dropAccountAlias(alias, dropped);
		assertEquals(Integer.valueOf(0), dropped.getReturnCode());
		client.disconnect();
	}

	@Test
	public void psmAndEgpSettingsAreUpdatedAndListed() throws Exception {
		APIClient client = client();
		SystemJobsTest.addSystem(client, "psm01");
		addAccount(client, "psm01", "dba");
		PSMAccount psm = new PSMAccount();
		psm.setSystemName("psm01");
		psm.setAccountName("dba");
		psm.setProxyType("RDP");
		psm.setMinApprovers(2);
		IDResult psmUpdated = new IDResult();
		lib(client).updatePSMAccount(psm, psmUpdated);
		assertEquals(Integer.valueOf(0), psmUpdated.getReturnCode());
		EGPAccount egp = new EGPAccount();
		egp.setSystem("psm01");
		egp.setAccount("dba");
		egp.setProxyType("SSH");
		IDResult egpUpdated = new IDResult();
		lib(client).updateEGPAccount(egp, egpUpdated);
		assertEquals(Integer.valueOf(0), egpUpdated.getReturnCode());

		PSMAccountFilter psmFilter = new PSMAccountFilter();
		psmFilter.setSystemName("psm01");
		List<PSMAccount> psmAccounts = new ArrayList<PSMAccount>();
		assertTrue(lib(client).listPSMAccounts(psmFilter, new ListResult(), psmAccounts));
		assertEquals(1, psmAccounts.size());
		assertEquals("dba", psmAccounts.get(0).getAccountName());
		assertEquals("RDP", psmAccounts.get(0).getProxyType());
		assertEquals(2, psmAccounts.get(0).getMinApprovers());

		EGPAccountFilter egpFilter = new EGPAccountFilter();
		egpFilter.setSystemName("psm01");
		List<EGPAccount> egpAccounts = new ArrayList<EGPAccount>();
		assertTrue(lib(client).listEGPAccounts(egpFilter, new ListResult(), egpAccounts));
		assertEquals(1, egpAccounts.size());
		assertEquals("SSH", egpAccounts.get(0).getProxyType());
		client.disconnect();
	}

	@Test
	public void passwordsAreRetrievedResetAndChecked() throws Exception {
		APIClient client = client();
		SystemJobsTest.addSystem(client, "pw01");
		addAccount(client, "pw01", "svc");
		// The first retrieval must return the password set in addAccount.
		assertEquals("Initial-1", retrieve(client, "pw01", "svc"));
		CodeMessageResult withCode = new CodeMessageResult();
		// Two other retrieval forms, one with reason code and notes and one with a ticket number,
		// must put the same password in the message.
		lib(client).retrievePassword("pw01", "svc", "Maintenance", "patching", "", "", "60", withCode);
		assertEquals("Initial-1", withCode.getMessage());
		CodeMessageResult withTicket = new CodeMessageResult();
		lib(client).retrievePasswordWithTicket("pw01", "svc", "Maintenance", "patching", "T-1", "60", withTicket);
		assertEquals("Initial-1", withTicket.getMessage());

		CodeMessageResult reset = new CodeMessageResult();
		List<StringBuffer> response = new ArrayList<StringBuffer>();
		// forceReset takes the account before the system, the reverse of most calls in this class,
		// and adds the appliance's answer lines to the list; exactly one line is expected.
		lib(client).forceReset("svc", "pw01", reset, response);
		assertEquals(Integer.valueOf(0), reset.getReturnCode());
		assertEquals(1, response.size());
		// After the reset the retrieved password must differ from the initial one; it is kept to
		// check the manual reset below.
		String newPassword = retrieve(client, "pw01", "svc");
		assertNotEquals("Initial-1", newPassword);

		// forceResetManual also changes the password and returns an id in its IDResult, which
		// manualPasswordReset then uses to mark that reset "Complete".
		IDResult manual = new IDResult();
		lib(client).forceResetManual("pw01", "svc", manual);
		assertEquals(Integer.valueOf(0), manual.getReturnCode());
		assertNotEquals(newPassword, retrieve(client, "pw01", "svc"));
		CodeMessageResult confirmed = new CodeMessageResult();
		lib(client).manualPasswordReset(manual.getId(), "Complete", confirmed);
		assertEquals(Integer.valueOf(0), confirmed.getReturnCode());

		CodeMessageResult checked = new CodeMessageResult();
		List<StringBuffer> checkResponse = new ArrayList<StringBuffer>();
		// checkPassword also takes the account first; its first answer line must name the account,
		// and an unknown account must give a non-zero code.
		lib(client).checkPassword("svc", "pw01", checked, checkResponse);
		assertEquals(Integer.valueOf(0), checked.getReturnCode());
		assertTrue(checkResponse.get(0).toString().contains("svc"));
		CodeMessageResult unknown = new CodeMessageResult();
		lib(client).checkPassword("nobody", "pw01", unknown, new ArrayList<StringBuffer>());
		assertNotEquals(Integer.valueOf(0), unknown.getReturnCode());
		client.disconnect();
	}

	@Test
	public void sshKeyInNamedAndPositionalForm() throws Exception {
		APIClient client = client();
		SystemJobsTest.addSystem(client, "key01");
		addAccount(client, "key01", "deploy");
		SSHKey key = new SSHKey("OpenSSH", "key01", "deploy", "N");
		CodeMessageResult result = new CodeMessageResult();
		lib(client).sshKey(key, result);
		assertEquals(Integer.valueOf(0), result.getReturnCode());
		// The returned key must begin with "ssh-rsa " and carry no leading or trailing whitespace.
		assertTrue(key.getSshKey().startsWith("ssh-rsa "));
		assertEquals(key.getSshKey().trim(), key.getSshKey());

		// Seeding the client's format map with "Invalid command" under "SSHKey" leaves the library
		// without a usable format, so the second call must take the positional form the test name
		// refers to and still yield the same key.
		client.getApiCommands().put("SSHKey", "Invalid command");
		SSHKey again = new SSHKey("OpenSSH", "key01", "deploy", "N");
		lib(client).sshKey(again, new CodeMessageResult());
		assertEquals(key.getSshKey(), again.getSshKey());
		client.disconnect();
	}
}
