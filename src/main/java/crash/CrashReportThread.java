/*
 * Thread that writes a throwable's stack trace, then each nested cause's trace in turn, into one
 * string. It passes that string and the owner's application context to
 * BrowserOpener.writeErrorLogAndOpen.
 */
package crash;

import app.utils.BrowserOpener;

import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashReportThread extends Thread{

    private final Throwable e;
    final CrashHandler owner;
    CrashReportThread(CrashHandler owner, Throwable throwable) {
        this.owner = owner;
        e = throwable;
    }

    @Override
    public void run() {
        // The Looper is prepared before the call and run after it, so this thread keeps handling
        // messages once the log has been handed off.
        Looper.prepare();
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = writer.toString();
        sb.append(result);
        BrowserOpener.writeErrorLogAndOpen(owner.appContext,sb.toString());
        Looper.loop();
    }
}
