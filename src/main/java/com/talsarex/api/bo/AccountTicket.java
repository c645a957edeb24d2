package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean that matches an account to a ticket.
 */
public class AccountTicket extends SystemTicket {
    /**
     * Logger declared for this class. None of its methods write to it.
     */
    private static Log log = LogFactory.getLog(AccountTicket.class);

    /**
     * Starts empty, so the no-argument constructor yields an empty account rather than null.
     */
    private String Account =  "";

    /**
     *@param name the name of the workflow requestor
     *@param account the account
     *@param ticketSystem the ticketing system from which the requestor got the ticket
     *@param ticketNumber the ticket number for the applicable ticket
     *@param requester user who made the request
     *@param approver user who approved the request
     *@param comment comment history
     *@param status status of the request
     */
    public AccountTicket( String name, String account,
        String ticketSystem, String ticketNumber,
        String requester, String approver,
        String comment, String status) {
        // Everything except the account is handed to SystemTicket in that class's parameter order,
        // so the order here must match its constructor.
        super(name,  ticketSystem,  ticketNumber,
        	requester, approver, comment, status);
        this.Account =  account;
    }
    public AccountTicket( ) {
           }

    /**
    * @return account the account
     */
    public String getAccount() {
        return Account;
    }

    /**
    * @param string account
     */
    public void setAccount(String string) {
        Account = string;
    }
}
