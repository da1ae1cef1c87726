/*
 * Chooses a cache directory for captured files and maps file names into it. It uses xxwan/captures
 * on external storage when that is mounted, otherwise the app's internal cache directory, and
 * creates the directory if it is absent.
 */
package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

	private File cacheDir;
	private static final String DEFAULT_CACHEFILE = "defalut_capture_file";

	public FileCache(Context context) {
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(), "xxwan"
							+ File.separator + "captures");
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File getFile(String url, int appId) {
		// Falls back to the url hashcode when the url has no last segment
		String filename = String.valueOf(url.hashCode());

		String[] segments = url.split("/");
		if (segments != null && segments.length > 0) {
			filename = appId + "_" + segments[segments.length - 1];
			File f = new File(cacheDir, filename);
			return f;
		}
		File f = new File(cacheDir, filename);
		return f;

	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		// Removes only direct entries; a non-empty subdirectory stays, because File.delete fails
		// on it.
		for (File f : files)
			f.delete();
	}

	/**
	 * 默认存放路径
	 */
	public File getdefaultcache(int captureType, int GralleryType) {
		// captureType 1 with GralleryType 2 gives "defalut_capture_file_1_2".
		String filename = DEFAULT_CACHEFILE + "_" + captureType + "_"
				+ GralleryType;
		File file = new File(cacheDir, filename);
		return file;
	}
}
