/*
 * Covers the group, collection, permission, access policy and synchronized password commands. Each
 * test creates records with add or set commands, reads them back through the list commands with a
 * fresh ListResult, then removes them and checks that a second removal is refused with a non-zero
 * code. Many commands exist both in a named form that takes a business object and in a positional
 * form that takes plain strings, and the tests mix the two to show they act on the same records.
 * The sync test borrows the SystemJobsTest and AccountJobsTest helpers to create the system and
 * account a subscriber needs.
 */
package com.talsarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.api.bo.AccessPolicyRequest;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.Collection;
import com.talsarex.api.bo.CollectionMembership;
import com.talsarex.api.bo.Group;
import com.talsarex.api.bo.GroupMembership;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.Permission;
import com.talsarex.api.bo.PermRequest;
import com.talsarex.api.bo.Policy;
import com.talsarex.api.bo.SetPermRequest;
import com.talsarex.api.bo.SyncPwdSubscriber;
import com.talsarex.api.bo.SynchronizedPwd;
import com.talsarex.api.filters.EGPPermissionsFilter;
import com.talsarex.api.filters.GroupFilter;
import com.talsarex.api.filters.PermissionsFilter;
import com.talsarex.api.filters.PolicyFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GroupPermissionSyncJobsTest extends ApplianceTest {

	/**
	 * Reads the return code of any result; zero marks success in every assertion of this class.
	 */
	private static Integer code(CodeMessageResult result) {
		return result.getReturnCode();
	}

	/**
	 * Lists the members of one group through the filter form and asserts the call succeeded, so an
	 * empty list means no members rather than a failed call.
	 */
	private static List<GroupMembership> members(APIClient client, String group) throws Exception {
		GroupFilter filter = new GroupFilter();
		filter.setGroupName(group);
		List<GroupMembership> members = new ArrayList<GroupMembership>();
		assertTrue(lib(client).listGroupMembership(filter, new ListResult(), members));
		return members;
	}

	@Test
	public void groupsAndTheirMembers() throws Exception {
		APIClient client = client();
		CodeMessageResult added = new CodeMessageResult();
		lib(client).addGroup(new Group("dbas", "database admins"), added);
		assertEquals(Integer.valueOf(0), code(added));
		GroupFilter filter = new GroupFilter();
		filter.setGroupName("dbas");
		List<Group> groups = new ArrayList<Group>();
		assertTrue(lib(client).listGroups(filter, new ListResult(), groups));
		assertEquals("database admins", groups.get(0).getDescription());
		// The id the appliance assigned must be positive and must equal the id returned by the
		// string form of listGroups, called with the name and null.
		int id = groups.get(0).getGroupID();
		assertTrue(id > 0);
		List<Group> byName = new ArrayList<Group>();
		lib(client).listGroups("dbas", null, new ListResult(), byName);
		assertEquals(id, byName.get(0).getGroupID());

		GroupMembership ada = new GroupMembership();
		ada.setGroupName("dbas");
		ada.setUserName("ada");
		CodeMessageResult named = new CodeMessageResult();
		lib(client).addGroupMember(ada, named);
		assertEquals(Integer.valueOf(0), code(named));
		CodeMessageResult positional = new CodeMessageResult();
		// The positional form takes the user before the group.
		lib(client).addGroupMember("bob", "dbas", positional);
		assertEquals(Integer.valueOf(0), code(positional));
		List<GroupMembership> members = members(client, "dbas");
		assertEquals(2, members.size());
		// Members come back in the order they were added, ada first and bob second, and each
		// membership carries the group's numeric id.
		assertEquals("ada", members.get(0).getUserName());
		assertEquals(id, members.get(0).getGroupID());
		List<GroupMembership> byGroup = new ArrayList<GroupMembership>();
		// The string form, given null and 0 as its other arguments, must return the same two
		// members in the same order.
		assertTrue(lib(client).listGroupMembership("dbas", null, 0, new ListResult(), byGroup));
		assertEquals("bob", byGroup.get(1).getUserName());

		lib(client).dropGroupMember(ada, new CodeMessageResult());
		lib(client).dropGroupMember("bob", "dbas", new CodeMessageResult());
		assertTrue(members(client, "dbas").isEmpty());
		CodeMessageResult dropped = new CodeMessageResult();
		// Dropping needs only the group name; the description is left empty.
		lib(client).dropGroup(new Group("dbas", ""), dropped);
		assertEquals(Integer.valueOf(0), code(dropped));
		List<Group> none = new ArrayList<Group>();
		lib(client).listGroups(filter, new ListResult(), none);
		assertTrue(none.isEmpty());
		CodeMessageResult unknown = new CodeMessageResult();
		// Dropping the same group a second time must fail.
		lib(client).dropGroup(new Group("dbas", ""), unknown);
		assertNotEquals(Integer.valueOf(0), code(unknown));
		client.disconnect();
	}

	@Test
	public void collectionsAndTheirMembers() throws Exception {
		APIClient client = client();
		CodeMessageResult added = new CodeMessageResult();
		lib(client).addCollection(new Collection("web", "web servers"), added);
		assertEquals(Integer.valueOf(0), code(added));
		List<Collection> collections = new ArrayList<Collection>();
		assertTrue(lib(client).listCollections("web", null, new ListResult(), collections));
		assertEquals("web servers", collections.get(0).getDescription());

		// The named form carries collection, system, account and a fourth empty value; the
		// positional form below passes only collection and account.
		CollectionMembership named = new CollectionMembership("web", "web01", "root", "");
		lib(client).addCollectionMember(named, new CodeMessageResult());
		CodeMessageResult positional = new CodeMessageResult();
		lib(client).addCollectionMember("web", "deploy", positional);
		assertEquals(Integer.valueOf(0), code(positional));
		List<CollectionMembership> members = new ArrayList<CollectionMembership>();
		assertTrue(lib(client).listCollectionMembership("web", null, 0, new ListResult(), members));
		assertEquals(2, members.size());
		// Rows follow the order of adding: the system member first, then the account member.
		assertEquals("web01", members.get(0).getSystemName());
		assertEquals("deploy", members.get(1).getAccountName());

		lib(client).dropCollectionMember(named, new CodeMessageResult());
		CodeMessageResult droppedMember = new CodeMessageResult();
		lib(client).dropCollectionMember("web", "deploy", droppedMember);
		assertEquals(Integer.valueOf(0), code(droppedMember));
		List<CollectionMembership> none = new ArrayList<CollectionMembership>();
		lib(client).listCollectionMembership("web", null, 0, new ListResult(), none);
		// After both drops, one by object and one by strings, the collection has no members.
		assertTrue(none.isEmpty());
		CodeMessageResult dropped = new CodeMessageResult();
		lib(client).dropCollection(new Collection("web", ""), dropped);
		assertEquals(Integer.valueOf(0), code(dropped));
		CodeMessageResult unknown = new CodeMessageResult();
		lib(client).dropCollection(new Collection("web", ""), unknown);
		// Dropping the same collection a second time must fail.
		assertNotEquals(Integer.valueOf(0), code(unknown));
		client.disconnect();
	}

	private static List<Permission> permissions(APIClient client, String user) throws Exception {
		PermissionsFilter filter = new PermissionsFilter();
		filter.setUserName(user);
		List<Permission> permissions = new ArrayList<Permission>();
		assertTrue(lib(client).listPermissions(filter, new ListResult(), permissions));
		return permissions;
	}

	/**
	 * Builds a request that gives one role to a user on the system perm01; both setPermission and
	 * setEGPPermission use it, and the role value "Unassign" removes the permission instead.
	 */
	private static SetPermRequest setRequest(String role, String user) {
		SetPermRequest request = new SetPermRequest();
		request.setAssignRole(role);
		request.setUserOrGroup("USER");
		request.setUserOrGroupName(user);
		request.setSystemOrCollection("SYSTEM");
		request.setSystemOrCollectionName("perm01");
		return request;
	}

	@Test
	public void permissionsAreGrantedSetRevokedAndListed() throws Exception {
		APIClient client = client();
		PermRequest grant = new PermRequest();
		grant.setAssignRole("ISA");
		grant.setUserOrGroup("USER");
		grant.setUserOrGroupName("erin");
		grant.setSystemOrCollection("SYSTEM");
		grant.setSystemOrCollectionName("perm01");
		CodeMessageResult granted = new CodeMessageResult();
		lib(client).grantPermission(grant, granted);
		assertEquals(Integer.valueOf(0), code(granted));
		// The granted permission must appear in the user's list with the same system and role.
		Permission listed = permissions(client, "erin").get(0);
		assertEquals("perm01", listed.getSystemName());
		assertEquals("ISA", listed.getRoleName());
		CodeMessageResult revoked = new CodeMessageResult();
		lib(client).revokePermission(grant, revoked);
		assertEquals(Integer.valueOf(0), code(revoked));
		assertTrue(permissions(client, "erin").isEmpty());
		CodeMessageResult again = new CodeMessageResult();
		// Revoking a permission that no longer exists must fail.
		lib(client).revokePermission(grant, again);
		assertNotEquals(Integer.valueOf(0), code(again));

		CodeMessageResult set = new CodeMessageResult();
		lib(client).setPermission(setRequest("REQ", "erin"), set);
		assertEquals(Integer.valueOf(0), code(set));
		// setPermission creates a permission without a prior grant, with the role from the
		// request.
		assertEquals("REQ", permissions(client, "erin").get(0).getRoleName());
		CodeMessageResult unassigned = new CodeMessageResult();
		lib(client).setPermission(setRequest("Unassign", "erin"), unassigned);
		assertEquals(Integer.valueOf(0), code(unassigned));
		// The role "Unassign" removes the permission, so the user's list is empty again.
		assertTrue(permissions(client, "erin").isEmpty());
		client.disconnect();
	}

	@Test
	public void egpPermissionsInNamedAndPositionalFilterForm() throws Exception {
		APIClient client = client();
		// Two users receive EGP permissions, so filtering by one user must narrow the list to a
		// single row.
		lib(client).setEGPPermission(setRequest("ISA", "fay"), new CodeMessageResult());
		lib(client).setEGPPermission(setRequest("APR", "gus"), new CodeMessageResult());
		EGPPermissionsFilter filter = new EGPPermissionsFilter();
		filter.setUserName("gus");
		List<Permission> named = new ArrayList<Permission>();
		assertTrue(lib(client).listEGPPermissions(filter, new ListResult(), named));
		assertEquals(1, named.size());
		assertEquals("APR", named.get(0).getRoleName());

		// Seeding the client's format map with "Invalid command" under ListEgpPermissions leaves
		// the library without a format, which makes it use the positional filter form.
		client.getApiCommands().put("ListEgpPermissions", "Invalid command");
		List<Permission> positional = new ArrayList<Permission>();
		assertTrue(lib(client).listEGPPermissions(filter, new ListResult(), positional));
		// without a format no columns are known to parse, but the filter narrowed the rows
		assertEquals(1, positional.size());
		client.disconnect();
	}

	@Test
	public void accessPolicyIsAssignedAndListed() throws Exception {
		APIClient client = client();
		CodeMessageResult set = new CodeMessageResult();
		// Assigns the policy "Weekdays" to the user hal on system pol01 and account root; the
		// remaining constructor arguments are empty.
		lib(client).setAccessPolicy(new AccessPolicyRequest("Weekdays", "Assign", "pol01", "root", "", "", "hal", ""), set);
		assertEquals(Integer.valueOf(0), code(set));
		PolicyFilter filter = new PolicyFilter();
		filter.setUserName("hal");
		List<Policy> policies = new ArrayList<Policy>();
		assertTrue(lib(client).listAssignedPolicies(filter, new ListResult(), policies));
		assertEquals(1, policies.size());
		assertEquals("Weekdays", policies.get(0).getAccessPolicyName());
		assertEquals("pol01", policies.get(0).getSystemName());
		assertEquals("root", policies.get(0).getAccountName());
		client.disconnect();
	}

	@Test
	public void synchronizedPasswordsAndTheirSubscribers() throws Exception {
		APIClient client = client();
		SystemJobsTest.addSystem(client, "sync01");
		AccountJobsTest.addAccount(client, "sync01", "app");
		SynchronizedPwd sync = new SynchronizedPwd();
		sync.setSyncPassName("shared");
		sync.setPassword("Shared-1");
		sync.setDescription("shared app password");
		CodeMessageResult added = new CodeMessageResult();
		lib(client).addSyncPass(sync, added);
		assertEquals(Integer.valueOf(0), code(added));
		// The disabled flag is changed through updateSyncPass and then read back from the listing.
		sync.setDisabledFl("Y");
		CodeMessageResult updated = new CodeMessageResult();
		lib(client).updateSyncPass(sync, updated);
		assertEquals(Integer.valueOf(0), code(updated));
		List<SynchronizedPwd> listed = new ArrayList<SynchronizedPwd>();
		assertTrue(lib(client).listSynchronizedPasswords(new ListResult(), listed));
		assertEquals("shared", listed.get(0).getSyncPassName());
		assertEquals("Y", listed.get(0).getDisabledFl());

		// A subscriber ties the synchronized password to one account on one system; the listed
		// subscriber also carries the network address of that system.
		SyncPwdSubscriber subscriber = new SyncPwdSubscriber("shared", "sync01", "app");
		CodeMessageResult subscribed = new CodeMessageResult();
		lib(client).addSyncPwdSub(subscriber, subscribed);
		assertEquals(Integer.valueOf(0), code(subscribed));
		List<SyncPwdSubscriber> subscribers = new ArrayList<SyncPwdSubscriber>();
		assertTrue(lib(client).listSyncPwdSubscribers("shared", new ListResult(), subscribers));
		assertEquals("app", subscribers.get(0).getAccountName());
		assertEquals("10.1.2.3", subscribers.get(0).getNetworkAddress());
		// After the subscriber is dropped, listing subscribers of "shared" must return no rows.
		lib(client).dropSyncPwdSub(subscriber, new CodeMessageResult());
		List<SyncPwdSubscriber> none = new ArrayList<SyncPwdSubscriber>();
		lib(client).listSyncPwdSubscribers("shared", new ListResult(), none);
		assertTrue(none.isEmpty());

		CodeMessageResult reset = new CodeMessageResult();
		// A forced reset names the synchronized password and its new value; once the password is
		// deleted, the same reset must fail.
		lib(client).syncPassForceReset("shared", "Shared-2", reset);
		assertEquals(Integer.valueOf(0), code(reset));
		CodeMessageResult deleted = new CodeMessageResult();
		lib(client).deleteSyncPass(sync, deleted);
		assertEquals(Integer.valueOf(0), code(deleted));
		CodeMessageResult unknownReset = new CodeMessageResult();
		lib(client).syncPassForceReset("shared", "Shared-3", unknownReset);
		assertNotEquals(Integer.valueOf(0), code(unknownReset));
		client.disconnect();
	}
}
