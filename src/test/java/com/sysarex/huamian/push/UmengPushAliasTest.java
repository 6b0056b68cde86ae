/*
 * Checks that UmengPushAlias adds and then removes the alias of UserData.userId on the
 * application's PushAgent. Because those calls run on their own thread, as waits for every thread
 * that appeared during the call.
 */
package com.sysarex.huamian.push;

import static org.junit.Assert.assertFalse;

import com.sysarex.huamian.MyApplication;
import com.sysarex.huamian.ServerCase;
import com.sysarex.huamian.db.UserData;
import com.umeng.message.PushAgent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UmengPushAliasTest extends ServerCase {
	private static final String TYPE = "SXJS_DGJ_UMESSAGE_ALIAS";

	/** Sets UserData.userId, makes the call and waits for the thread it starts. */
	private static void as(String userId, Runnable call) throws InterruptedException {
		UserData.userId = userId;
		// The copied set marks threads alive before the call, so any thread not in it was started
		// by call; each join waits at most 5 s.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		call.run();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t)) {
				t.join(5000);
			}
		}
	}

	/** A user registered through addAlias is kept, and removeAlias drops it. */
	@Test
	public void aliases() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		PushAgent agent = app.mPushAgent;
		as("u1", () -> UmengPushAlias.addAlias(app));
		// A false from a second addAlias with the same id and TYPE is taken as proof that the
		// first one registered it.
		assertFalse("already kept", agent.addAlias("u1", TYPE));
		as("u1", () -> UmengPushAlias.removeAlias(app));
		assertFalse("already gone", agent.removeAlias("u1", TYPE));
	}
}
