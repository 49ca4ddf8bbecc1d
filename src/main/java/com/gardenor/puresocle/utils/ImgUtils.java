/*
 * Writes a bitmap as a JPEG file into an "images" folder inside the app's cache and returns a
 * FileProvider content Uri for it. It returns null when no usable directory exists or writing
 * fails. The external cache is tried only when FileProvider has a TAG_EXTERNAL_CACHE field, looked
 * up once through ReflectionUtil; otherwise, or when that storage is not mounted, the internal
 * cache is used.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.gardenor.util.io.IOUtil;
import com.gardenor.util.primitives.ReflectionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public class ImgUtils {
	private static final String TAG = "ImgUtils";
	/**
	 * Computed once when the class loads and shared by every call.
	 */
	private static boolean FILE_PROVIDER_CAN_HANDLE_EXTERNAL_CACHE = ReflectionUtil.getField(FileProvider.class, "TAG_EXTERNAL_CACHE") != null;

	@Nullable
	public static Uri saveBitmap(@NonNull Context context, @NonNull String filename, @NonNull Bitmap b) {
		File dir = null;
		if (FILE_PROVIDER_CAN_HANDLE_EXTERNAL_CACHE) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null || !dir.exists() || !"mounted".equals(EnvironmentCompat.getStorageState(dir))) {
			// we fallback on internal too
			dir = context.getCacheDir();
		}
		if (dir == null || !dir.exists()) {
			return null;
		}
		File subDir = new File(dir, "images");
		// The folder is created only when missing; if mkdirs fails, nothing is written and null is
		// returned.
		if (!subDir.exists() && !subDir.mkdirs()) {
			return null;
		}
		File f = new File(subDir, filename);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// Quality 80 on the 0 to 100 JPEG scale.
			b.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			// The authority is the package name plus ".fileprovider", which must match a provider
			// declared in the manifest whose paths cover this cache folder.
			return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
		} catch (IOException e) {
			Log.e(TAG, "Unable to compress image", e);
			return null;
		} finally {
			IOUtil.closeQuietly(out);
		}
	}
}
