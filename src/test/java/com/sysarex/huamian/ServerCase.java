/*
 * Base for Robolectric tests that talk to a replacement HTTP server reached as the JVM's proxy.
 * startServer runs once before each test class, and cutServer sends traffic to a dead port.
 * waitFor pumps the main looper while real background threads finish. launch and control build an
 * activity from an Intent through its full setup lifecycle, and nextStarted checks which activity
 * it asked to start.
 */
package com.sysarex.huamian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/**
 * Base of the tests: the replacement server is the JVM's proxy, and waitFor lets the app's
 * background work (AsyncTask, image loads) reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

	@BeforeClass
	public static void startServer() {
		ReplacementServer.start();
	}

	/** Points the proxy at a closed port: requests fail until startServer() runs again. */
	protected static void cutServer() throws IOException {
		// The socket closes when the try block ends, so the port was free a moment ago and now
		// refuses connections; only http.proxyPort changes.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	/** Runs the main looper until cond holds, 10 s at most. */
	protected static void waitFor(BooleanSupplier cond) {
		// The deadline uses the wall clock rather than looper time because the app's worker
		// threads run in real time.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				// The 20 ms sleep gives worker threads real time between looper drains; a
				// condition that is already true returns after one drain, before any sleep.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached");
	}

	/** Starts the activity as the app would, with the given extras (or none). */
	protected static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
		return control(cls, extras).get();
	}

	/** As launch, keeping the controller for later lifecycle steps. */
	protected static <T extends Activity> ActivityController<T> control(Class<T> cls, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// setup() runs create, start, postCreate, resume and visible, so the returned activity has
		// its views laid out and its first requests already sent.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The activity that a started, checked by class. */
	protected static Intent nextStarted(Activity a, Class<?> expected) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity removes the intent from the queue, so each call consumes one
		// start; null or a different class fails with the actual intent in the message.
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			fail("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		return next;
	}
}
