/*
 * The README's start command (mvn -B test -Dtest=AppStart): not a test. It starts the replacement
 * server, brings up the launcher activity under Robolectric and follows it to the screen it opens.
 */
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sysarex.huamian.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ReplacementServer.start();
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("started: " + activity.getClass().getSimpleName());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			Activity opened = Robolectric.buildActivity(type, next).setup().get();
			System.out.println("then: " + opened.getClass().getSimpleName());
		}
	}
}
