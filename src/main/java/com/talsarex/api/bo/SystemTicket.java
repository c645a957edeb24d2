/*
 * Records the ticket settings for a system: which ticket system applies, whether a ticket is
 * required in each of four cases, and an address for ticket notices. The four requirement setters
 * trim their input and store it only when it is exactly Y or N. Otherwise they log an error and
 * keep the old value. The seven-argument constructor skips that check and stores values as given.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SystemTicket {
	
	   private static Log  log = LogFactory.getLog(SystemTicket.class);
		private String System = "";
		private String TicketSystem = "";
		/**
		 * Starts empty, so an unset requirement reads as neither Y nor N.
		 */
		private String RequireTicketForRequest = "";
		private String RequireTicketForISA = "";
		private String RequireTicketForCLI = "";
		private String RequireTicketForAPI= "";
		private String TicketNotifyEmail= "";
		public String getSystem() {
			return System;
		}
		public void setSystem(String system) {
			System = system;
		}
		public String getTicketSystem() {
			return TicketSystem;
		}
		public void setTicketSystem(String ticketSystem) {
			TicketSystem = ticketSystem;
		}
		public String getRequireTicketForRequest() {
			return RequireTicketForRequest;
		}
		public void setRequireTicketForRequest(String requireTicketForRequest) {
			// Trimming before the check means " Y " is stored as Y. A lowercase y is rejected, and
			// null throws NullPointerException at trim. The ISA, CLI and API setters below follow
			// the same rule.
			String checkThis = requireTicketForRequest.trim();
			if (checkThis.equals("Y") || checkThis.equals("N"))
			    this.RequireTicketForRequest = checkThis;
			else
				log.error("Account:setRequireTicketForRequest " + checkThis + " is not equal to Y or N)");
				   
		}
		public String getRequireTicketForISA() {
			return RequireTicketForISA;
		}
		public void setRequireTicketForISA(String requireTicketForISA) {
			String checkThis = requireTicketForISA.trim();
			if (checkThis.equals("Y") || checkThis.equals("N"))
			    this.RequireTicketForISA = checkThis;
			else
				log.error("Account:setRequireTicketForISA " + checkThis + " is not equal to Y or N)");
			
		}
		public String getRequireTicketForCLI() {
			return RequireTicketForCLI;
		}
		public void setRequireTicketForCLI(String requireTicketForCLI) {
			String checkThis = requireTicketForCLI.trim();
			if (checkThis.equals("Y") || checkThis.equals("N"))
			    this.RequireTicketForCLI = checkThis;
			else
				log.error("Account:setRequireTicketForCLI " + checkThis + " is not equal to Y or N)");
				
		}
		public String getRequireTicketForAPI() {
			return RequireTicketForAPI;
		}
		public void setRequireTicketForAPI(String requireTicketForAPI) {
			String checkThis = requireTicketForAPI.trim();
			if (checkThis.equals("Y") || checkThis.equals("N"))
			    this.RequireTicketForAPI = checkThis;
			else
				log.error("Account:setRequireTicketForAPI " + checkThis + " is not equal to Y or N)");
				
		}
		public String getTicketNotifyEmail() {
			return TicketNotifyEmail;
		}
		public void setTicketNotifyEmail(String ticketNotifyEmail) {
			TicketNotifyEmail = ticketNotifyEmail;
		}

		/**
		 * Leaves every field as an empty string.
		 */
		public SystemTicket() {

    	}
		/**
		 * Assigns all seven fields directly, so requirement values passed here are kept untrimmed
		 * and need not be Y or N.
		 */
		public SystemTicket( String System, String TicketSystem, String RequireTicketForRequest,
				String RequireTicketForISA, String RequireTicketForCLI, String RequireTicketForAPI,
				String TicketNotifyEmail) {
			
			this.System = System;
			this.TicketSystem = TicketSystem;
			this.RequireTicketForRequest = RequireTicketForRequest;
			this.RequireTicketForISA = RequireTicketForISA;
			this.RequireTicketForCLI = RequireTicketForCLI;
			this.RequireTicketForAPI = RequireTicketForAPI;
			this.TicketNotifyEmail = TicketNotifyEmail;
		}
		
		
		
		


}
