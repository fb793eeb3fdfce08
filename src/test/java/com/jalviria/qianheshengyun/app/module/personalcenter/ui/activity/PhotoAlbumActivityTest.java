/*
 * Follows the avatar flow from MyAccountActivity through the photo sheet and the album page back
 * to the crop page. MediaStoreWithOnePhoto is registered under the MediaStore authority, so any
 * query the album makes returns one row pointing at a JPEG the test writes. Its static path must
 * be set before the album opens. The album's result is handed back to the account page by hand,
 * and the account page must then start PhotoOperateActivity with that same path.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import testsupport.AppTestCase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The avatar sheet opens the album, which lists the phone's images; picking one for the avatar opens the crop page with it. */
public class PhotoAlbumActivityTest extends AppTestCase {

	/** The phone's media store with the one image the test puts on the card. */
	public static class MediaStoreWithOnePhoto extends ContentProvider {
		/**
		 * Static so the test can set it before the provider is built; every query returns it.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Builds a cursor with exactly the requested columns and one row: DATA gets path, _ID
			// gets "1", and every other column is null. uri, selection, arguments and order are
			// ignored, so every query sees the same single image. The projection must not be null.
			MatrixCursor cursor = new MatrixCursor(projection);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? path
						: MediaStore.Images.Media._ID.equals(projection[i]) ? "1" : null;
			}
			cursor.addRow(row);
			return cursor;
		}

		/**
		 * The type and write methods return null or 0 and change nothing.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void albumListsThePhotosAndAPickOpensTheCropPage() throws Exception {
		// The JPEG is written under DCIM/Camera on external storage, and its path is what the
		// provider hands out.
		MediaStoreWithOnePhoto.path = PhotoOperateActivityTest.photo(
				new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p1.jpg"));
		// Registered under MediaStore.AUTHORITY, so media queries through the resolver reach this
		// provider.
		Robolectric.buildContentProvider(MediaStoreWithOnePhoto.class).create(MediaStore.AUTHORITY);
		UserCenterFragmentTest.loginAsU1();
		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MyAccountActivity.class).putExtra("userheadphoto", "").putExtra("username", "")).setup().get();
		account.findViewById(R.id.rl_userheadphoto).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The sheet's three rows must read take photo, choose from album and the app's cancel
		// string.
		assertEquals("拍照", ((TextView) sheet.findViewById(R.id.tv_camera)).getText().toString());
		assertEquals("从相册选择", ((TextView) sheet.findViewById(R.id.tv_photoalbum)).getText().toString());
		assertEquals(account.getString(R.string.cancel), ((TextView) sheet.findViewById(R.id.tv_cancel)).getText().toString());
		sheet.findViewById(R.id.tv_photoalbum).performClick();
		// The album is started for a result, and its intent is kept so the result can be matched
		// to the request later.
		ShadowActivity.IntentForResult albumIntent = shadowOf(account).getNextStartedActivityForResult();
		PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, albumIntent.intent).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		// The adapter count is known right away; the child view appears only after layout, hence
		// the wait.
		assertEquals(1, grid.getAdapter().getCount());
		waitFor(() -> grid.getChildCount() == 1);
		// Clicking the left title must hide the grid, yet the adapter stays usable below.
		album.findViewById(R.id.tv_titleleft).performClick();
		assertEquals(View.GONE, grid.getVisibility());
		// getView builds a fresh item view for position 0. Clicking its check image must end the
		// album with RESULT_OK.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_gridphoto_check).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
		// receiveResult delivers the album's result intent to the account page, matched by the
		// original request intent.
		shadowOf(account).receiveResult(albumIntent.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
		Intent crop = shadowOf(account).getNextStartedActivity();
		assertEquals(PhotoOperateActivity.class.getName(), crop.getComponent().getClassName());
		// The crop page must get the picked path under userheadphoto.
		assertEquals(MediaStoreWithOnePhoto.path, crop.getStringExtra("userheadphoto"));
		// Only building the crop page is checked here.
		Robolectric.buildActivity(PhotoOperateActivity.class, crop).setup();
	}
}
