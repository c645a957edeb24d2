/*
 * Carries a username, key type, passphrase and regenerate flag for one user's SSH key, plus a
 * separate key string, all stored as plain strings.
 */
package com.talsarex.api.bo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserSshKey implements ISshKey {

	private static Log log = LogFactory.getLog(UserSshKey.class);
	
	private String Username = "";
	private String KeyType = "";
	private String Passphrase = "";
	/**
	 * Defaults to "N" with the no-argument constructor; the four-argument constructor overwrites
	 * it with whatever is passed, including null.
	 */
	private String Regenerate = "N";
	
	/**
	 * Not a constructor parameter; it is filled only through setSshKey.
	 */
	private String sshKey = "";

	public UserSshKey(String username, String keyType, String passphrase,
			String regenerate) {
		super();
		Username = username;
		KeyType = keyType;
		Passphrase = passphrase;
		Regenerate = regenerate;
	}
	
	public UserSshKey() {
		super();
	}

	public String getUsername() {
		return Username;
	}

	/*
	 * These setter methods may require some logic to ensure the data supplied is valid
	 */
	public void setUsername(String username) {
		Username = username;
	}
	public String getKeyType() {
		return KeyType;
	}
	public void setKeyType(String keyType) {
		KeyType = keyType;
	}
	public String getPassphrase() {
		return Passphrase;
	}
	public void setPassphrase(String passphrase) {
		Passphrase = passphrase;
	}
	public String getRegenerate() {
		return Regenerate;
	}
	public void setRegenerate(String regenerate) {
		Regenerate = regenerate;
	}
	
	public String getSshKey() {
		return sshKey;
	}

	public void setSshKey(String sshKey) {
		this.sshKey = sshKey;
	}
}
