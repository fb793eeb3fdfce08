/*
 * Writes a patch file and records its name and MD5 in the hotfix preferences, then checks that
 * HotFixProtecter keeps the tag while the file's digest matches and drops it once the content
 * changes. A fresh init afterwards shows the tag was removed from the stored preferences too, not
 * only from memory.
 */
package com.dalsaza.libs.core.utils.hotfix;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import app.utils.StorageUtil;
import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The recorded hot-fix patch is loaded at start while intact, and forgotten once damaged. */
public class HotFixProtecterTest extends AppTestCase {

	private static void write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void damagedPatchIsForgotten() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The root follows whether an sdcard is mounted, and the same relative path is later
		// handed to loadHotFixPaths.
		File root = StorageUtil.isSdcardMounted() ? Environment.getExternalStorageDirectory() : app.getFilesDir();
		File dir = new File(root, "/jalviria/hotfix/test");
		dir.mkdirs();
		File patch = new File(dir, "p1.apatch");
		write(patch, "patch one");
		// Signum 1 keeps the digest positive and %032x pads it to 32 hex digits, so a digest whose
		// first byte is 0x0a prints as 0a… rather than a… and the recorded text keeps its full
		// length.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("patch one".getBytes("UTF-8"))));
		app.getSharedPreferences("hotfix", Context.MODE_PRIVATE).edit()
				.putString("hotfix_tag", "p1.apatch").putString("hotfix_md5", md5).commit();

		HotFixProtecter.getInstance().init(app);
		HotFixProtecter.getInstance().loadHotFixPaths("/jalviria/hotfix/test");
		assertEquals("p1.apatch", HotFixProtecter.getInstance().getHotFixTag());

		// Changing the content changes the digest, so the next load no longer matches the recorded
		// MD5.
		write(patch, "patch one, damaged");
		HotFixProtecter.getInstance().loadHotFixPaths("/jalviria/hotfix/test");
		assertNull(HotFixProtecter.getInstance().getHotFixTag());
		HotFixProtecter.getInstance().init(app);
		assertNull(HotFixProtecter.getInstance().getHotFixTag());
	}
}
