/*
 * Starts FloatLogger on the application context, logs one request and one two-line message, and
 * checks that each becomes one row under its own class name, the message lines stored joined with
 * a newline after each.
 */
package app.zalnovo;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.InfoTesterDao;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;

/** The debug floating log keeps each logged line in its database once started. */
public class FloatLoggerTest extends AppTestCase {

	@Test
	public void linesAreKeptOnceTheLoggerIsStarted() {
		Context app = RuntimeEnvironment.getApplication();
		FloatLogger.getInstance().init(app);
		// Emptying the table after init drops rows from earlier tests or start-up, so the count of
		// 2 is exact.
		new InfoTesterDao(app).deleteAll();
		FloatLogger.getInstance().logRequest("GET /a");
		FloatLogger.getInstance().logLines("x", "y");
		List<FloatItem> items = new InfoTesterDao(app).queryAll();
		assertEquals(2, items.size());
		assertEquals(1, new InfoTesterDao(app).queryByClassName("请求").size());
		assertEquals("x\ny\n", new InfoTesterDao(app).queryByClassName("消息").get(0).getPackageName());
	}
}
