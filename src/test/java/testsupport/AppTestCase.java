/*
 * Shared base of the Robolectric tests. The ApiStandIn HTTP server is started once per class
 * loader, and its state is reloaded before each test. Static state of the app's singletons is put
 * back before each test. After each test, the code waits for pool requests and toast threads, so
 * none of them answers into the next test. Subclasses call saveLogin to sign in, and runUntil or
 * waitFor to pump the main looper while requests finish on pool threads.
 */
package testsupport;

import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.jalviria.qianheshengyun.app.common.utils.ClickThrottle;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.SdCardFileUtils;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.Login;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import apistandin.ApiStandIn;
import app.kefu.KefuEventHandler;
import app.launcher.IntentLauncher;
import app.constants2.PathConfig;
import app.update.UpdateManager;
import app.utils.ThreadPoolManager;
import routing.IntentBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: Robolectric hosts the program (the manifest's application and screens) and
 * the API stand-in answers on 127.0.0.1:80, where the hosts file of surefire's argLine sends the app's
 * API host names. The stand-in's state is read again from its data files before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Static, so every subclass shares the one server that startOnce returns.
	 */
	protected static ApiStandIn standIn;

	@BeforeClass
	public static void startStandIn() throws IOException {
		// Port 80 is where the hosts file sends the API host names; startOnce hands back the
		// server already running in this class loader instead of binding again.
		standIn = ApiStandIn.startOnce(80);
	}

	@Before
	public void resetStandIn() throws IOException {
		// Reloading the data files undoes the orders, carts and coupon changes that earlier tests
		// made, and sends out any answers still held.
		standIn.reset();
	}

	/**
	 * Statics outlive a test in the shared JVM; the application is created again for each test, but
	 * what it does not set up is put back as a fresh JVM has it here.
	 */
	@Before
	public void clearLeftoverState() throws Exception {
		// the double-click guard: a click in the previous test must not swallow this test's first one
		setStatic(ClickThrottle.class, "lastClickTime", 0L);
		// the file caches point into this test's storage, not a former test's (deleted) one
		SerialFileStore.cacheDir = new File(Environment.getExternalStorageDirectory() + PathConfig.serObjectPath);
		SdCardFileUtils.storageDir = new File(Environment.getExternalStorageDirectory() + PathConfig.jsonPath);
		// The bus is a singleton: its pending fallback and stored routes are emptied. Its lastKey
		// and activity fields have no reset method, so they are nulled by reflection.
		IntentBus bus = IntentBus.getInstance();
		bus.clearPending();
		bus.clearRoutes();
		setField(bus, "lastKey", null);
		setField(bus, "activity", null);
		// IntentLauncher, UpdateManager and the kefu forceLogin flag hold static state too and are
		// put back the same way.
		IntentLauncher.reset();
		UpdateManager.reset();
		KefuEventHandler.forceLogin = false;
		// the chat stand-in's client is logged out
		EMChatManager.getInstance().logout(new EMCallBack() {
			public void onSuccess() {
			}

			public void onProgress(int progress, String status) {
			}

			public void onError(int code, String message) {
			}
		});
	}

	/**
	 * Requests still running on the app's thread pool would answer into the next test: wait (at most
	 * 5 s) until the pool is idle; what they posted to the main looper is dropped with this test's looper.
	 */
	@After
	public void awaitPoolIdle() throws Exception {
		// The executor field is private, so it is read by reflection; the cast requires it to be a
		// ThreadPoolExecutor.
		Field field = ThreadPoolManager.class.getDeclaredField("executor");
		field.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(ThreadPoolManager.getInstance());
		long end = System.currentTimeMillis() + 5000;
		// Idle means no task running and an empty queue. After 5 s of wall-clock time the wait
		// gives up and the test ends anyway.
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
	}

	/**
	 * ToastUtil hands each toast to the main looper from a short thread of its own. One still running
	 * when the test ends posts into the next test's setup, where the toast is shown before that test
	 * has an application: wait for such threads, whether showing toast code or only just started.
	 */
	@After
	public void awaitToastThreads() throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			boolean toast = false;
			// starting begins true for non-daemon threads other than this one. It stays true only
			// if every frame is in java.lang.Thread (or the stack is empty), which marks a thread
			// that has not yet reached its own run code.
			boolean starting = !thread.getKey().isDaemon() && thread.getKey() != Thread.currentThread();
			for (StackTraceElement frame : thread.getValue()) {
				// Any frame from a class in the toast package marks the thread as a toast thread.
				toast |= frame.getClassName().startsWith("toast.");
				starting &= frame.getClassName().equals(Thread.class.getName());
			}
			if (toast || starting) {
				// Each join is bounded to 1 s, so a stuck thread slows the suite but cannot hang
				// it.
				thread.getKey().join(1000);
			}
		}
	}

	/**
	 * getDeclaredField searches only the given class, not its superclasses; a wrong name throws
	 * NoSuchFieldException and fails the setup.
	 */
	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * The field is looked up on the object's runtime class only, so it must be declared there and
	 * not in a superclass.
	 */
	private static void setField(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	/** Saves a login with the given stand-in token (member code u1) in the app's login store. */
	protected static void saveLogin(String token) {
		Login login = new Login();
		login.setUser_token(token);
		login.setMem_code("u1");
		PrefsStore.saveLogin(RuntimeEnvironment.getApplication(), login);
	}

	/** Runs the main looper and its clock until cond holds, or an AssertionError after 20 s. */
	public static void runUntil(Callable<Boolean> cond) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// cond is checked before the first pump, so a condition that is already true returns
		// without running the looper.
		while (!cond.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 20 s");
			}
			// requests run on pool threads meanwhile; the looper's clock drives the splash's delays
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Runs the main looper until the condition holds (requests finish on pool threads meanwhile). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Unlike runUntil, idle() runs only the tasks due now and leaves the looper clock
			// where it is, so delayed posts do not fire here.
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
