/*
 * Keeps push registration state (sender, registration and application IDs, last registration time,
 * message ID, retry backoff) in one private preferences file. Setters and resets only stage
 * changes on one editor, while getters read the stored file, so a set value is not returned until
 * commit() saves every staged change together.
 */
package com.lansavio.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores push registration settings in shared preferences; changes are saved on commit().
 */
public final class PBSharedPreferences {

	private static final String PREFERENCE = "com.google.android.c2dm";

	private static final String BACKOFF_MS = "backoff_ms";


	private static final String PROPERTY_REG_ID = "regId";

	private static final int DEFAULT_BACKOFF_MS = 3000;

	private SharedPreferences prefs;

	/**
	 * Shared by every setter and reset, so edits accumulate until commit().
	 */
	private SharedPreferences.Editor prefsEditor;

	public PBSharedPreferences(Context c) {
		prefs = c.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}


	public void setLastRegistration(long Reg) {
		prefsEditor.putLong("lastReg", Reg);
	}

	public long getLastRegistration() {
		// Returns 0 when no time has been committed, including after a committed
		// resetLastRegistration().
		return prefs.getLong("lastReg", 0);
	}

	public void resetLastRegistration() {
		prefsEditor.remove("lastReg");
	}

	public void setSenderId(String SenderID) {
		prefsEditor.putString("sender", SenderID);
	}

	public String getSenderId() {
		return prefs.getString("sender", null);
	}


	public void setRegistrationID(String RegID) {
		prefsEditor.putString(PROPERTY_REG_ID, RegID);
	}

	public String getRegistrationID() {
		return prefs.getString(PROPERTY_REG_ID, null);
	}

	public void resetRegistrationID(Context c) {
		prefsEditor.remove(PROPERTY_REG_ID);
	}


	public void setApplicationId(String ApplicationID) {
		prefsEditor.putString("AppID", ApplicationID);
	}

	public String getApplicationId() {
		return prefs.getString("AppID", null);
	}

	public void setMessageId(int MessageID) {
		prefsEditor.putInt("MsgID", MessageID);
	}


	public void setBackoff(int backoff) {
		prefsEditor.putInt(BACKOFF_MS, backoff);
	}
	public int getBackoff() {
		return prefs.getInt(BACKOFF_MS, DEFAULT_BACKOFF_MS);
	}
	public void resetBackoff() {
		// Writes the default rather than removing the key, so getBackoff() returns 3000 once
		// committed.
		setBackoff(DEFAULT_BACKOFF_MS);
	}

	public int getMessageId() {
		// Falls back to 1001 until a message ID is committed.
		return prefs.getInt("MsgID", 1001);
	}

	public void commit() {
		// Writes synchronously on the calling thread.
		prefsEditor.commit();

	}

}
