/*
 * A mutable SSH key record implementing ISshKey. It holds a key format, a standard key, a separate
 * sshKey string, system and account names, and a Regenerate flag, all as Strings set through
 * constructors or setters with no checks.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * \class SSHKey
 * \brief Represents an SSH key.
 */
public class SSHKey implements ISshKey {

    private static Log log = LogFactory.getLog(SSHKey.class);

    public String getSshKey() {
        return sshKey;
    }
    public void setSshKey(String sshKey) {
        this.sshKey = sshKey;
    }

    private String KeyFormat = "";
    private String StandardKey = "";
    private String SystemName = "";
    private String AccountName = "";
    /**
     * This is the only field with a non-empty default. The two-argument constructor keeps N, while
     * the four-argument one overwrites it, with null if null is passed.
     */
    private String Regenerate = "N";
    private String sshKey = "";
    
    public SSHKey() {
        super();
    }
    
    /**
     * Sets only KeyFormat and StandardKey, leaving the names empty, Regenerate at N and sshKey
     * empty.
     */
    public SSHKey(String keyFormat, String standardKey) {
        this.KeyFormat = keyFormat;
        this.StandardKey = standardKey;
    }

    /**
     * Leaves StandardKey and sshKey empty; marking accountName final has no effect on callers.
     */
    public SSHKey(String keyFormat, String systemName, final String accountName, String regenerate) {
        this.KeyFormat = keyFormat;
        this.SystemName = systemName;
        this.AccountName = accountName;
        this.Regenerate = regenerate;
    }
    
    public String getKeyFormat() {
        return KeyFormat;
    }

    public void setKeyFormat(String format) {
        KeyFormat = format;
    }

    public String getStandardKey() {
        return StandardKey;
    }

    public void setStandardKey(String val) {
        StandardKey = val;
    }

    public String getSystemName() {
        return SystemName;
    }
    public void setSystemName(String val) {
        SystemName = val;
    }

    public String getAccountName() {
        return AccountName;
    }
    public void setAccountName(String val) {
        AccountName = val;
    }
    
    public String getRegenerate() {
        return Regenerate;
    }
    public void setRegenerate(String val) {
        Regenerate = val;
    }

}
