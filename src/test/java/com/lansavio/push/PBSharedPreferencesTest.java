/*
 * Robolectric tests check that PBSharedPreferences edits become visible only after commit and are
 * seen by every instance built on the same context. They also check that unset values fall back to
 * defaults: 1001 for the message ID, 3000 for backoff, and null or 0 otherwise.
 */
package com.lansavio.push;

import static org.junit.Assert.*;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PBSharedPreferencesTest {

	/**
	 * Each test builds its instances on this one application context, so separately created
	 * instances read the same stored values.
	 */
	private final Context c = RuntimeEnvironment.getApplication();

	@Test
	public void registration() {
		PBSharedPreferences p = new PBSharedPreferences(c);
		p.setRegistrationID("reg");
		p.setLastRegistration(42L);
		p.commit();
		PBSharedPreferences q = new PBSharedPreferences(c);
		assertEquals("reg", q.getRegistrationID());
		assertEquals(42L, q.getLastRegistration());
		q.resetRegistrationID(c);
		q.resetLastRegistration();
		q.commit();
		// The test expects p to see q's committed resets, so the two instances share storage
		// rather than each holding its own copy.
		assertNull(p.getRegistrationID());
		assertEquals(0L, p.getLastRegistration());
	}

	@Test
	public void senderAndApplicationId() {
		PBSharedPreferences p = new PBSharedPreferences(c);
		assertNull(p.getSenderId());
		assertNull(p.getApplicationId());
		p.setSenderId("sender");
		p.setApplicationId("app");
		p.commit();
		PBSharedPreferences q = new PBSharedPreferences(c);
		assertEquals("sender", q.getSenderId());
		assertEquals("app", q.getApplicationId());
	}

	@Test
	public void messageId() {
		PBSharedPreferences p = new PBSharedPreferences(c);
		assertEquals(1001, p.getMessageId());
		p.setMessageId(7);
		p.commit();
		assertEquals(7, new PBSharedPreferences(c).getMessageId());
	}

	@Test
	public void backoff() {
		PBSharedPreferences p = new PBSharedPreferences(c);
		assertEquals(3000, p.getBackoff());
		p.setBackoff(500);
		p.commit();
		assertEquals(500, p.getBackoff());
		// The test expects the 3000 default back only after the reset is committed.
		p.resetBackoff();
		p.commit();
		assertEquals(3000, p.getBackoff());
	}

	@Test
	public void editsWaitForOneCommit() {
		PBSharedPreferences p = new PBSharedPreferences(c);
		p.setSenderId("sender");
		p.setMessageId(5);
		// Before commit, both getters still return defaults, so the two staged edits land together
		// at commit.
		assertNull(p.getSenderId());
		assertEquals(1001, p.getMessageId());
		p.commit();
		assertEquals("sender", p.getSenderId());
		assertEquals(5, p.getMessageId());
	}
}
