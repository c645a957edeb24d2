/*
 * Exercises the password and session request commands: adding, listing by filter, reading details,
 * approving, retrieving and canceling. Each request needs a system with a "root" account, created
 * through the SystemJobsTest and AccountJobsTest helpers, and the request id returned in an
 * IDResult links the later calls. The positional test seeds the client's format map with "Invalid
 * command" to force each filter's positional form and checks that the values passed still narrow
 * the rows.
 */
package com.talsarex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.api.bo.AcctForRequest;
import com.talsarex.api.bo.CodeMessageResult;
import com.talsarex.api.bo.IDResult;
import com.talsarex.api.bo.ListResult;
import com.talsarex.api.bo.PwdRequest;
import com.talsarex.api.bo.ReasonCode;
import com.talsarex.api.bo.ReportActivity;
import com.talsarex.api.bo.Request;
import com.talsarex.api.bo.RequestDetail;
import com.talsarex.api.bo.SessionRequest;
import com.talsarex.api.filters.AcctsForRequestFilter;
import com.talsarex.api.filters.ReportActivityFilter;
import com.talsarex.api.filters.RequestDetailsFilter;
import com.talsarex.api.filters.RequestFilter;
import com.talsarex.api.filters.SessionRequestFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class RequestJobsTest extends ApplianceTest {

	/**
	 * Sets year, month, day, hour and minute; the seconds keep the current clock, so the tests
	 * compare single calendar fields such as hour, month and year rather than whole instants.
	 */
	private static Calendar releaseAt() {
		Calendar at = Calendar.getInstance();
		at.set(2027, Calendar.JUNE, 1, 9, 30);
		return at;
	}

	private static void systemWithAccount(APIClient client, String system) throws Exception {
		SystemJobsTest.addSystem(client, system);
		AccountJobsTest.addAccount(client, system, "root");
	}

	/**
	 * Adds a deferred request, with immediate flag "N", a release time, a duration of "120" and
	 * notes, and returns the new request id after asserting a zero code.
	 */
	private static String addPwdRequest(APIClient client, String system) throws Exception {
		PwdRequest request = new PwdRequest();
		request.setSystemName(system);
		request.setAccountName("root");
		request.setRequestImmediateFl("N");
		request.setReqReleaseDt(releaseAt());
		request.setReleaseDuration("120");
		request.setRequestNotes("patching");
		IDResult result = new IDResult();
		lib(client).addPwdRequest(request, result);
		assertEquals(Integer.valueOf(0), result.getReturnCode());
		return result.getId();
	}

	private static List<Request> listRequests(APIClient client, RequestFilter filter) throws Exception {
		List<Request> requests = new ArrayList<Request>();
		assertTrue(lib(client).listRequest(filter, new ListResult(), requests));
		return requests;
	}

	@Test
	public void passwordRequestIsListedApprovedRetrievedAndCanceled() throws Exception {
		APIClient client = client();
		systemWithAccount(client, "req01");
		String id = addPwdRequest(client, "req01");
		RequestFilter filter = new RequestFilter();
		filter.setSystemName("req01");
		Request listed = listRequests(client, filter).get(0);
		assertEquals(id, listed.getRequestID());
		assertEquals("root", listed.getAccountName());
		// A request is listed under the user the client authenticated as.
		assertEquals(USER, listed.getUserName());
		assertEquals("Pending", listed.getStatus());
		assertEquals(9, listed.getReqReleaseDt().get(Calendar.HOUR_OF_DAY));
		assertEquals(Calendar.JUNE, listed.getReqReleaseDt().get(Calendar.MONTH));

		RequestDetailsFilter detailsFilter = new RequestDetailsFilter();
		detailsFilter.setSystemName("req01");
		List<RequestDetail> details = new ArrayList<RequestDetail>();
		assertTrue(lib(client).listRequestDetails(detailsFilter, new ListResult(), details));
		assertEquals("patching", details.get(0).getRequestNotes());
		// The details listing returns the notes and duration given at creation, which the plain
		// request listing does not check.
		assertEquals("120", details.get(0).getReleaseDuration());

		PwdRequest fetched = new PwdRequest();
		// getPwdRequest fills the PwdRequest passed in, including its release date.
		assertTrue(lib(client).getPwdRequest(id, new ListResult(), fetched));
		assertEquals("req01", fetched.getSystemName());
		assertEquals(2027, fetched.getReqReleaseDt().get(Calendar.YEAR));

		CodeMessageResult approved = new CodeMessageResult();
		lib(client).approveRequest(id, "ok", approved);
		assertEquals(Integer.valueOf(0), approved.getReturnCode());
		listed = listRequests(client, filter).get(0);
		assertEquals("Approved", listed.getStatus());
		// Approval sets the status to "Approved" and fills the approval date.
		assertTrue(listed.getApprovedDt() != null);
		CodeMessageResult retrieved = new CodeMessageResult();
		// Retrieving by request id returns the password set in addAccount.
		lib(client).retrievePassword(id, retrieved);
		assertEquals("Initial-1", retrieved.getMessage());

		CodeMessageResult canceled = new CodeMessageResult();
		lib(client).cancelRequest(id, "done", canceled);
		assertEquals(Integer.valueOf(0), canceled.getReturnCode());
		// A canceled request drops out of the default listing; the status filter "All" brings it
		// back with the status "Canceled".
		assertTrue(listRequests(client, filter).isEmpty());
		filter.setStatus("All");
		assertEquals("Canceled", listRequests(client, filter).get(0).getStatus());
		CodeMessageResult unknown = new CodeMessageResult();
		// Canceling an id that was never issued must fail.
		lib(client).cancelRequest("999999", "done", unknown);
		assertNotEquals(Integer.valueOf(0), unknown.getReturnCode());
		client.disconnect();
	}

	@Test
	public void positionalRequestFilterKeepsEachFieldInItsSlot() throws Exception {
		APIClient client = client();
		systemWithAccount(client, "req02");
		addPwdRequest(client, "req02");
		addPwdRequest(client, "req02");
		client.getApiCommands().put("ListRequest", "Invalid command");
		// Two requests exist on req02 but one row is expected, so the values passed positionally,
		// with null start and end dates, must still narrow the listing.
		RequestFilter filter = new RequestFilter("Open", "", "root", "req02", null, null, "1");
		assertEquals(1, listRequests(client, filter).size());
		// Filling both dates with the release time must keep the count at one.
		filter.setStartDate(releaseAt());
		filter.setEndDate(releaseAt());
		assertEquals(1, listRequests(client, filter).size());

		client.getApiCommands().put("ListRequestDetails", "Invalid command");
		// The details filter is built positionally with only a start date and must also return one
		// row.
		RequestDetailsFilter details = new RequestDetailsFilter("Open", "", "root", "req02", releaseAt(), null, "1");
		List<RequestDetail> rows = new ArrayList<RequestDetail>();
		assertTrue(lib(client).listRequestDetails(details, new ListResult(), rows));
		assertEquals(1, rows.size());
		client.disconnect();
	}

	@Test
	public void sessionRequestIsListedApprovedAndCanceled() throws Exception {
		APIClient client = client();
		systemWithAccount(client, "ses01");
		SessionRequest request = new SessionRequest();
		request.setSystemName("ses01");
		request.setAccountName("root");
		request.setCommandName("top");
		// An immediate request, with flag "Y", needs no release time.
		request.setRequestImmediateFl("Y");
		IDResult added = new IDResult();
		lib(client).addSessionRequest(request, added);
		assertEquals(Integer.valueOf(0), added.getReturnCode());
		String id = added.getId();

		SessionRequestFilter filter = new SessionRequestFilter();
		filter.setSystemName("ses01");
		List<SessionRequest> sessions = new ArrayList<SessionRequest>();
		assertTrue(lib(client).listSessionRequest(filter, new ListResult(), sessions));
		assertEquals(id, sessions.get(0).getRequestID());
		assertEquals("top", sessions.get(0).getCommandName());
		assertEquals("Pending", sessions.get(0).getStatus());
		List<SessionRequest> details = new ArrayList<SessionRequest>();
		// The details listing takes the same filter and must fill the submitted date.
		assertTrue(lib(client).listSessionRequestDetails(filter, new ListResult(), details));
		assertEquals("root", details.get(0).getAccountName());
		assertTrue(details.get(0).getSubmittedDt() != null);

		CodeMessageResult approved = new CodeMessageResult();
		lib(client).approveSessionRequest(id, "ok", approved);
		assertEquals(Integer.valueOf(0), approved.getReturnCode());
		SessionRequest fetched = new SessionRequest();
		// getSessionRequest fills the SessionRequest passed in, whose status must now be
		// "Approved".
		assertTrue(lib(client).getSessionRequest(id, new ListResult(), fetched));
		assertEquals("Approved", fetched.getStatus());

		CodeMessageResult canceled = new CodeMessageResult();
		lib(client).cancelSessionRequest(id, "done", canceled);
		assertEquals(Integer.valueOf(0), canceled.getReturnCode());
		SessionRequest again = new SessionRequest();
		lib(client).getSessionRequest(id, new ListResult(), again);
		// After canceling, the same request is still found by id, now with status "Canceled".
		assertEquals("Canceled", again.getStatus());
		CodeMessageResult unknown = new CodeMessageResult();
		lib(client).cancelSessionRequest("999999", "done", unknown);
		assertNotEquals(Integer.valueOf(0), unknown.getReturnCode());
		client.disconnect();
	}

	@Test
	public void accountsThatMayBeRequested() throws Exception {
		APIClient client = client();
		systemWithAccount(client, "req03");
		AcctsForRequestFilter filter = new AcctsForRequestFilter();
		filter.setSystemName("req03");
		List<AcctForRequest> forPasswords = new ArrayList<AcctForRequest>();
		// The account on the new system must be offered for both password and session requests.
		assertTrue(lib(client).listAcctsForPwdRequest(filter, new ListResult(), forPasswords));
		assertEquals(1, forPasswords.size());
		assertEquals("root", forPasswords.get(0).getAccount());
		List<AcctForRequest> forSessions = new ArrayList<AcctForRequest>();
		assertTrue(lib(client).listAcctsForSessionRequest(filter, new ListResult(), forSessions));
		assertEquals("req03", forSessions.get(0).getSystem());
		client.disconnect();
	}

	@Test
	public void reasonCodesAndActivityReport() throws Exception {
		APIClient client = client();
		List<ReasonCode> codes = new ArrayList<ReasonCode>();
		ListResult listed = new ListResult();
		assertTrue(lib(client).listReasonCodes(listed, codes));
		// The row count reported in ListResult must equal the number of rows parsed into the list.
		assertEquals(Long.valueOf(codes.size()), listed.getRowCount());
		assertEquals("Maintenance", codes.get(0).getReasonCodeName());
		assertFalse(codes.get(0).getDescription().isEmpty());

		SystemJobsTest.addSystem(client, "act01");
		ReportActivityFilter filter = new ReportActivityFilter();
		// Filtering by operation and target matches only the AddSystem just issued for act01,
		// which must be logged for the connected user with the failed flag "N" and a log time.
		filter.setOperation("AddSystem");
		filter.setTarget("act01");
		List<ReportActivity> rows = new ArrayList<ReportActivity>();
		assertTrue(lib(client).reportActivity(filter, new ListResult(), rows));
		assertEquals(1, rows.size());
		assertEquals(USER, rows.get(0).getUserName());
		assertEquals("N", rows.get(0).getFailed());
		assertFalse(rows.get(0).getLogTime().isEmpty());
		client.disconnect();
	}
}
