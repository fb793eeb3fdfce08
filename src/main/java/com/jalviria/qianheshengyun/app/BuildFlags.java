/*
 * Holds a single compile-time debug switch, set to false.
 */
package com.jalviria.qianheshengyun.app;

public final class BuildFlags {
	public static final boolean DEBUG = false;
}
