/*
 * Stand-in for the device's media provider: answers the "scan_file" call that MediaStore.scanFile
 * makes for the camera intent's file:// EXTRA_OUTPUT.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class DeviceMediaProvider extends ContentProvider {
	@Override
	public Bundle call(String method, String path, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return null;
		}
		Bundle result = new Bundle();
		result.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media" + path));
		return result;
	}

	@Override
	public boolean onCreate() { return true; }

	/**
	 * Every query gives null here, whereas the device's media provider returns a cursor of
	 * matching rows.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }

	@Override
	public String getType(Uri uri) { return null; }

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }

	@Override
	public int delete(Uri uri, String selection, String[] args) { return 0; }

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
