/*
 * Singleton that shows a floating window labeled with the app's name and records tagged messages
 * through InfoTesterDao. init must run first: it stores the context and shows the window if it is
 * not already up. Until init has run, logToView drops every message. logRequest, logMessage and
 * logLines only choose the tag or join text before handing off to logToView.
 */
package app.zalnovo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.db.InfoTesterDao;

public class FloatLogger {

	private static FloatLogger instance;

	private FloatWindowManager floatWindow;
	private InfoTesterDao logView;
	private Context context;

	public static FloatLogger getInstance() {
		if (instance == null) {
		    instance = new FloatLogger();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		if (floatWindow == null) {
			floatWindow = FloatWindowManager.getInstance(context);
		}

		// Calling init again shows the window only if it is no longer attached.
		if (!floatWindow.isFloatShowing()) {

			floatWindow.showFloatWithText(getAppLabel(context));
		}
	}

	public String getAppLabel(Context context) {
		PackageManager pm = null;
		ApplicationInfo applicationInfo = null;

		try {
			pm = context.getApplicationContext().getPackageManager();
			applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		return (String) pm.getApplicationLabel(applicationInfo);
	}

	public void logRequest(String msg) {
		logToView("请求", msg);
	}

	public void logMessage(String msg) {
		logToView("消息", msg);
	}

	public void logLines(String...msgs){
	    
	    StringBuffer buffer = new StringBuffer();
	    for(int i = 0; i< msgs.length; i++){
	        // Each message ends with a newline, e.g. ("a", "b") becomes "a\nb\n" under the message
	        // tag.
	        buffer.append(msgs[i]+"\n");
	    }
	    logMessage(buffer.toString());
	}
	
	public void logToView(String tag, String msg) {
		if (context == null) {
			return;
		}
		if (logView == null) {
		    // The DAO is built on the first message, using the context stored by init.
		    logView = new InfoTesterDao(context);
		}
		logView.insertInfo(tag, msg);
	}

}
