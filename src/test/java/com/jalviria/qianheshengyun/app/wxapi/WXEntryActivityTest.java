/*
 * Builds WXEntryActivity through create, start and resume with a plain intent and checks that it
 * has already called finish.
 */
package com.jalviria.qianheshengyun.app.wxapi;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

import static org.junit.Assert.assertTrue;

/** The WeChat return screen opens and closes itself. */
public class WXEntryActivityTest extends AppTestCase {

	@Test
	public void weChatReturnScreenClosesItself() {
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
