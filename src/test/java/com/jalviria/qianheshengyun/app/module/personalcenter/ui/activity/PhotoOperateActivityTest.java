/*
 * Saves a cropped avatar through PhotoOperateActivity and checks both the upload and the user
 * record in standIn's state. photo writes an 80 by 60 JPEG at quality 90 and returns its path;
 * PhotoAlbumActivityTest reuses it for its media store. The test opens the page on that file with
 * "from" 206, presses save and waits for the finish. It then expects exactly one upload with
 * content and a returned avatar URL equal to the user's headPhoto.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picked photo is cropped, uploaded and saved as the member's avatar. */
public class PhotoOperateActivityTest extends AppTestCase {

	/** A small JPEG at the given path, as the camera or the album leaves one. */
	public static String photo(File file) throws Exception {
		// Parent folders are created first so paths under DCIM or the cache work. The stream is
		// closed before returning, so the file is complete when read.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void croppedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
		UserCenterFragmentTest.loginAsU1();
		String path = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoOperateActivity.class)
				.putExtra("from", 206).putExtra("userheadphoto", path);
		PhotoOperateActivity page = Robolectric.buildActivity(PhotoOperateActivity.class, intent).setup().get();
		page.findViewById(R.id.title_save).performClick();
		waitFor(page::isFinishing);
		JsonObject uploads = standIn.getState().getAsJsonObject("uploads");
		// Exactly one upload is expected; a second request would show up as another entry.
		assertEquals(1, uploads.size());
		assertTrue(uploads.entrySet().iterator().next().getValue().getAsString().length() > 0);
		String avatar = shadowOf(page).getResultIntent().getStringExtra("userheadphoto");
		// The returned URL must carry the pic prefix and equal the headPhoto now stored for the
		// first user.
		assertTrue(avatar.startsWith("http://api.store.example/pic/"));
		assertEquals(avatar, standIn.getState().getAsJsonArray("users").get(0).getAsJsonObject().get("headPhoto").getAsString());
	}
}
