/*
 * Writes Android log lines prefixed with the calling thread, file, line and method. Two lazily
 * created instances share the static logTag and enabled fields. Whichever getter creates its
 * instance last sets the tag that both instances use: calling getFirstLogger() and then
 * getSecondLogger() makes both log under "devtwo". Each level method builds the caller tag from
 * the stack trace before logging.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.util.Log;

/**
 * 用于Log日志打印定制的Logger
 */
public class TagLogger
{

	private static final int LOG_LEVEL = 2;
	private static TagLogger firstLogger = null;
	private static TagLogger secondLogger = null;
	private static final String FIRST_TAG = "devone";
	private static final String SECOND_TAG = "devtwo";
	/**
	 * A public switch that every log method checks; setting it false silences all output.
	 */
	public static boolean enabled = true;
	/**
	 * Shared by both instances and reassigned only when an instance is first created.
	 */
	public static String logTag = "TAG";

	private String prefix = null;

	private TagLogger(String prefix)
	{ // 构造方法私有，客户不能调用构造方法
		this.prefix = prefix;
	}
	public static TagLogger getFirstLogger()
	{
		if (firstLogger == null)
		{
			logTag = FIRST_TAG;
			firstLogger = new TagLogger(FIRST_TAG);
		}
		return firstLogger;
	}
	public static TagLogger getSecondLogger()
	{
		if (secondLogger == null)
		{
			logTag = SECOND_TAG;
			secondLogger = new TagLogger(SECOND_TAG);
		}
		return secondLogger;
	}

	/**
	 * Walks the current stack and takes the first frame that is not native, not in Thread and not
	 * in TagLogger, which is the code that called the log method. The result looks like "devone[
	 * main: Foo.java:42 onCreate ]". Returns null when no such frame exists.
	 */
	private String buildCallerTag()
	{
		String callerTag = null;
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack != null)
		{
			for (StackTraceElement ste : stack)
			{
				if (ste.isNativeMethod())
					continue;
				if (ste.getClassName().equals(Thread.class.getName()))
					continue;
				if (ste.getClassName().equals(this.getClass().getName()))
					continue;

				callerTag = new StringBuilder(prefix)
						.append("[ ")
						.append(Thread.currentThread().getName())
						.append(": ")
						.append(ste.getFileName())
						.append(":")
						.append(ste.getLineNumber())
						.append(" ")
						.append(ste.getMethodName())
						.append(" ]")
						.toString();
				break;
			}

		}
		return callerTag;
	}

	public void info(Object o)
	{
		if (enabled)
		{
			String caller = buildCallerTag();
			// Without a caller frame the message is logged without the tag.
			if (caller != null)
				Log.i(logTag, new StringBuilder(caller).append(" - ")
						.append(o).toString());
			else
				Log.i(logTag, o.toString());
		}
	}

	public void debug(Object o)
	{
		if (enabled)
		{
			String caller = buildCallerTag();
			if (caller != null)
				Log.d(logTag, new StringBuilder(caller).append(" - ")
						.append(o).toString());
			else
				Log.d(logTag, o.toString());
		}
	}

	public void verbose(Object o)
	{
		if (enabled)
		{
			String caller = buildCallerTag();
			if (caller != null)
				Log.v(logTag, new StringBuilder(caller).append(" - ")
						.append(o).toString());
			else
				Log.v(logTag, o.toString());
		}
	}

	public void warn(Object o)
	{
		if (enabled)
		{
			String caller = buildCallerTag();
			if (caller != null)
				Log.w(logTag, new StringBuilder(caller).append(" - ")
						.append(o).toString());
			else
				Log.w(logTag, o.toString());
		}
	}

	public void error(Object o)
	{
		if (enabled)
		{
			String caller = buildCallerTag();
			if (caller != null)
				Log.e(logTag, new StringBuilder(caller).append(" - ")
						.append(o).toString());
			else
				Log.e(logTag, o.toString());
		}
	}

	/**
	 * Logs under logTag with e's stack trace but without the caller tag.
	 */
	public void logException(Exception e)
	{
		if (enabled)
			Log.e(logTag, "error", e);
	}

	public void logMessageWithThrowable(String message, Throwable e)
	{
		if (enabled)
		{
			String caller = buildCallerTag();
			// The line has the form {Thread:name}[prefix plus caller tag:] message. A null caller
			// tag appears as the text null.
			Log.e(logTag, "{Thread:" + Thread.currentThread().getName() + "}"
					+ "[" + prefix + caller + ":] " + message + "\n", e);
		}
	}
}
