// Stand-in for an obfuscated chat class of the Easemob IM SDK (not available), mapped as
// a()=getInstance, f()=isLoggedIn, over the in-memory chat's login state.
package com.easemob.chat;

public class f_2 {

	private static final f_2 instance = new f_2();

	private f_2() {
	}

	/** getInstance() */
	public static f_2 a() {
		return instance;
	}

	/** isLoggedIn(): true after a login and until a logout */
	public boolean f() {
		return h_2.c().isConnected();
	}
}
