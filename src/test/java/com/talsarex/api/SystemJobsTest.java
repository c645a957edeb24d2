/*
 * Runs the library's system commands against a connected appliance and checks what comes back.
 * Each test opens a client, creates systems with the shared addSystem helper, makes one kind of
 * change, and then reads the result back through listSystems or the dependents helper before it
 * disconnects. A zero return code on the result object means success, and any nonzero code means
 * refusal. The helpers are package-visible statics, so other test classes can create systems in
 * the same way. addedSystemIsListedWithItsValues asserts that the first add of web01 succeeds, so
 * that name must not exist when the test starts.
 */
package com.talsarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.EDMZSystem;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.SystemTicket;
import com.talsarex.api.filters.DependentSystemFilter;
import com.talsarex.api.filters.SystemFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SystemJobsTest extends ApplianceTest {

	/**
	 * Builds the same system record every time, with only the name changing, and returns the
	 * IDResult without asserting on it, so each caller decides whether the add should succeed or
	 * be refused.
	 */
	static IDResult addSystem(APIClient client, String name) throws Exception {
		EDMZSystem system = new EDMZSystem();
		system.setSystemName(name);
		system.setNetworkAddress("10.1.2.3");
		system.setPlatformName("Linux");
		system.setChangeFrequency(45);
		system.setReleaseDuration(90);
		system.setFunctionalAccount("root");
		// The date and seconds stay at the current time; only the hour and minute are fixed, which
		// is why the listing is checked against "14:05" and nothing finer.
		Calendar changeTime = Calendar.getInstance();
		changeTime.set(Calendar.HOUR_OF_DAY, 14);
		changeTime.set(Calendar.MINUTE, 5);
		system.setChangeTime(changeTime);
		IDResult result = new IDResult();
		new APICommandLib(client).addSystem(system, result);
		return result;
	}

	/**
	 * Asserts that the list call returned true, that its code is 0, and that the row count it
	 * reports equals the number of systems it filled in, so callers can check only the contents.
	 */
	static List<EDMZSystem> listSystems(APIClient client, String name) throws Exception {
		SystemFilter filter = new SystemFilter();
		filter.setSystemName(name);
		List<EDMZSystem> systems = new ArrayList<EDMZSystem>();
		ListResult result = new ListResult();
		assertTrue(lib(client).listSystems(filter, result, systems));
		assertEquals(Integer.valueOf(0), result.getReturnCode());
		// The size is boxed as a Long because assertEquals compares objects, and an Integer would
		// never equal the reported count.
		assertEquals(Long.valueOf(systems.size()), result.getRowCount());
		return systems;
	}

	@Test
	public void addedSystemIsListedWithItsValues() throws Exception {
		APIClient client = client();
		IDResult added = addSystem(client, "web01");
		assertEquals(Integer.valueOf(0), added.getReturnCode());
		assertFalse(added.getId().isEmpty());

		List<EDMZSystem> systems = listSystems(client, "web01");
		assertEquals(1, systems.size());
		EDMZSystem listed = systems.get(0);
		assertEquals("web01", listed.getSystemName());
		assertEquals("10.1.2.3", listed.getNetworkAddress());
		assertEquals("Linux", listed.getPlatformName());
		assertEquals(45, listed.getChangeFrequency());
		assertEquals(90, listed.getReleaseDuration());
		assertEquals("root", listed.getFunctionalAccount());
		assertEquals("14:05", listed.getChangeTimeAsString());

		// A second add under an existing name must be refused with a nonzero code.
		IDResult again = addSystem(client, "web01");
		assertNotEquals(Integer.valueOf(0), again.getReturnCode());
		client.disconnect();
	}

	@Test
	public void updateSystemAndItsTicketRules() throws Exception {
		APIClient client = client();
		addSystem(client, "db01");
		// Only the name and the description are sent; the network address check further down
		// proves that an update leaves the fields it was not given unchanged.
		EDMZSystem change = new EDMZSystem();
		change.setSystemName("db01");
		change.setDescription("primary database");
		IDResult updated = new IDResult();
		lib(client).updateSystem(change, updated);
		assertEquals(Integer.valueOf(0), updated.getReturnCode());

		// Ticket rules go through their own command, keyed by system name, and the system listing
		// then shows the ticket system name and the flag.
		SystemTicket ticket = new SystemTicket();
		ticket.setSystem("db01");
		ticket.setTicketSystem("ServiceDesk");
		ticket.setRequireTicketForRequest("Y");
		IDResult ticketed = new IDResult();
		lib(client).updateSystemTicket(ticket, ticketed);
		assertEquals(Integer.valueOf(0), ticketed.getReturnCode());

		EDMZSystem listed = listSystems(client, "db01").get(0);
		assertEquals("primary database", listed.getDescription());
		assertEquals("ServiceDesk", listed.getTicketSystemName());
		assertEquals("Y", listed.getRequireTicketForRequest());
		assertEquals("10.1.2.3", listed.getNetworkAddress());
		client.disconnect();
	}

	@Test
	public void deleteSystemAndRefuseAnUnknownOne() throws Exception {
		APIClient client = client();
		addSystem(client, "old01");
		CodeMessageResult deleted = new CodeMessageResult();
		lib(client).deleteSystem("old01", deleted);
		assertEquals(Integer.valueOf(0), deleted.getReturnCode());
		assertTrue(listSystems(client, "old01").isEmpty());

		CodeMessageResult unknown = new CodeMessageResult();
		// Deleting the same name again must fail, and the message must contain the name that was
		// not found.
		lib(client).deleteSystem("old01", unknown);
		assertNotEquals(Integer.valueOf(0), unknown.getReturnCode());
		assertTrue(unknown.getMessage().contains("old01"));
		client.disconnect();
	}

	@Test
	public void testSystemFillsItsMessagesAndClearKnownHostsAnswers() throws Exception {
		APIClient client = client();
		addSystem(client, "app01");
		CodeMessageResult tested = new CodeMessageResult();
		List<StringBuffer> messages = new ArrayList<StringBuffer>();
		// The call must return true and fill exactly two lines, the first naming the address that
		// addSystem sets.
		assertTrue(lib(client).testSystem("app01", tested, messages));
		assertEquals(Integer.valueOf(0), tested.getReturnCode());
		assertEquals(2, messages.size());
		assertEquals("Connected to 10.1.2.3", messages.get(0).toString());

		CodeMessageResult cleared = new CodeMessageResult();
		lib(client).clearKnownHosts("app01", cleared);
		assertEquals(Integer.valueOf(0), cleared.getReturnCode());
		assertFalse(cleared.getMessage().isEmpty());
		client.disconnect();
	}

	@Test
	public void dependentSystemsAreAssignedListedAndUnassigned() throws Exception {
		APIClient client = client();
		addSystem(client, "dc01");
		addSystem(client, "svc01");
		addSystem(client, "svc02");
		CodeMessageResult assigned = new CodeMessageResult();
		// The fourth and fifth arguments are the names to assign and the names to unassign; null
		// leaves that side out.
		lib(client).updateDependentSystems("dc01", "runas", Arrays.asList("svc01", "svc02"), null, assigned);
		assertEquals(Integer.valueOf(0), assigned.getReturnCode());
		// The dependents must come back in the order they were assigned.
		assertEquals(Arrays.asList("svc01", "svc02"), dependents(client));

		CodeMessageResult unassigned = new CodeMessageResult();
		// Unassigning svc01 alone must leave svc02 in place.
		lib(client).updateDependentSystems("dc01", "runas", null, Collections.singletonList("svc01"), unassigned);
		assertEquals(Integer.valueOf(0), unassigned.getReturnCode());
		assertEquals(Collections.singletonList("svc02"), dependents(client));
		client.disconnect();
	}

	/**
	 * Lists the dependents of dc01 with a fixed filter and discards the ListResult, so only the
	 * returned rows are checked. Each row must also carry the address from addSystem, which shows
	 * that dependents are listed with their full system details.
	 */
	private static List<String> dependents(APIClient client) throws Exception {
		List<EDMZSystem> systems = new ArrayList<EDMZSystem>();
		lib(client).listDependentSystems(new DependentSystemFilter("dc01", "runas", "Both", "", "25"), new ListResult(), systems);
		List<String> names = new ArrayList<String>();
		for (EDMZSystem system : systems) {
			names.add(system.getSystemName());
			assertEquals("10.1.2.3", system.getNetworkAddress());
		}
		return names;
	}
}
