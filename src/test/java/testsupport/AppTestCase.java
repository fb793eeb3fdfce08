package testsupport;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import apistandin.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric hosts the program (the manifest's application and screens) and
 * the API stand-in answers on 127.0.0.1:80, where the hosts file of surefire's argLine sends the app's
 * API host names. The stand-in's state is read again from its data files before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static ApiStandIn standIn;

	@BeforeClass
	public static void startStandIn() throws IOException {
		standIn = ApiStandIn.startOnce(80);
	}

	@Before
	public void resetStandIn() throws IOException {
		standIn.reset();
	}

	/** Runs the main looper until the condition holds (requests finish on pool threads meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}
}
