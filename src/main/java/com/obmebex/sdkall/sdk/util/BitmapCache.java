/*
 * Builds UI drawables from asset images and colors. Image lookups go through getBitmap, which
 * checks MemoryCache by name and, only on a miss, decodes the file from the assets folder and
 * caches it. getDrawable, getNinePatchDrawable and the state-list builder wrap that bitmap. The
 * color and gradient builders need no cache and are static; getInstance lazily creates one shared
 * object.
 */
package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import java.io.InputStream;

/**
 * 界面图片：按图片名从 assets 的 {@link Constants.File_Constants#ASSETS_RES_PATH} 目录读取，
 * 位图缓存在 {@link MemoryCache}；另有纯色、圆角、渐变的状态图。
 */
public class BitmapCache {

	private static final String CLASS_NAME = BitmapCache.class.getSimpleName();
	private static BitmapCache instance;

	private BitmapCache() {
	}

	/**
	 * synchronized, so two threads calling at once cannot create two instances.
	 */
	public synchronized static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 读取 assets 图片，先查缓存；图片不存在时返回null
	 */
	private Bitmap getBitmap(Context context, String name) {
		MemoryCache cache = MemoryCache.getInstance(context);
		Bitmap bitmap = cache.getBitmapFromCache(name);
		if (bitmap != null) {
			return bitmap;
		}
		InputStream in = null;
		try {
			in = context.getAssets().open(Constants.File_Constants.ASSETS_RES_PATH + name);
			// Decoding happens only on a cache miss, so each name is read from assets once while
			// it stays cached.
			bitmap = BitmapFactory.decodeStream(in);
			// The image name is the cache key, so later calls with the same name reuse this
			// bitmap.
			cache.addBitmaoToCache(name, bitmap);
		} catch (Exception e) {
			// A missing asset throws from open; it is logged and the method returns null.
			Logger.d(CLASS_NAME, "no image " + name + ": " + e);
		} finally {
			// Closing in finally releases the asset stream on both the success path and the
			// failure path.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	public Drawable getDrawable(Context context, String name) {
		Bitmap bitmap = getBitmap(context, name);
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * .9.png 图片；没有编译过的 nine-patch chunk 时（assets 里的原图就是这样）按普通图片显示
	 */
	public Drawable getNinePatchDrawable(Context context, String name) {
		Bitmap bitmap = getBitmap(context, name);
		if (bitmap == null) {
			return null;
		}
		byte[] chunk = bitmap.getNinePatchChunk();
		// isNinePatchChunk validates the chunk bytes before use, so a malformed chunk also takes
		// the plain-bitmap path.
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			// The empty Rect gives the drawable zero padding.
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 按下、普通两张图片的状态图；isNinePatch 为 true 时按 .9 图读取
	 */
	public Drawable getStateListPatchDrawable(Context context, String picPressed,
			String picNormal, boolean isNinePatch) {
		Drawable pressed = isNinePatch ? getNinePatchDrawable(context, picPressed)
				: getDrawable(context, picPressed);
		Drawable normal = isNinePatch ? getNinePatchDrawable(context, picNormal)
				: getDrawable(context, picNormal);
		StateListDrawable sld = new StateListDrawable();
		// StateListDrawable uses the first state that matches, so pressed and selected must come
		// before the empty catch-all set; in the reverse order the normal image would always win.
		sld.addState(new int[] { android.R.attr.state_pressed }, pressed);
		sld.addState(new int[] { android.R.attr.state_selected }, pressed);
		sld.addState(new int[] {}, normal);
		return sld;
	}

	/**
	 * 按下、普通两种颜色的状态图（直角）
	 */
	public Drawable getDrawableColor(int pressedColor, int normalColor) {
		StateListDrawable sld = new StateListDrawable();
		// Only pressed is told apart here; selected and focused views show the normal color.
		sld.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressedColor));
		sld.addState(new int[] {}, new ColorDrawable(normalColor));
		return sld;
	}

	/**
	 * 按下、普通两种颜色的圆角状态图
	 * @param radius 圆角（px）
	 * @param strokeWidth 同色边框宽度（px），0 为无边框
	 */
	public static StateListDrawable getStateListDrawableColor(int pressedColor,
			int normalColor, int radius, int strokeWidth) {
		StateListDrawable sld = new StateListDrawable();
		Drawable pressed = SampleViewUtil.getCorner(pressedColor, radius, strokeWidth);
		Drawable normal = SampleViewUtil.getCorner(normalColor, radius, strokeWidth);
		sld.addState(new int[] { android.R.attr.state_pressed }, pressed);
		// Focused also maps to the pressed color, so a focused view looks the same as a pressed
		// one.
		sld.addState(new int[] { android.R.attr.state_focused }, pressed);
		sld.addState(new int[] {}, normal);
		return sld;
	}

	/**
	 * 从上到下 startColor 到 endColor 的渐变，圆角 radius（dip）
	 */
	public static Drawable getGradientCornerListDrawable(Context context,
			int startColor, int endColor, int radius) {
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { startColor, endColor });
		// radius is in dip and converted here, e.g. 8 dip at density 2.0 gives 16.5 and truncates
		// to 16 px; getCorner takes px instead.
		gd.setCornerRadius(DimensionUtil.dip2px(context, radius));
		return gd;
	}

	public static class SampleViewUtil {

		/**
		 * 纯色圆角图
		 * @param radius 圆角（px）
		 * @param strokeWidth 同色边框宽度（px），0 为无边框
		 */
		public static Drawable getCorner(int color, int radius, int strokeWidth) {
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(color);
			gd.setCornerRadius(radius);
			// With strokeWidth 0 or below no border is set; otherwise the border uses the fill
			// color.
			if (strokeWidth > 0) {
				gd.setStroke(strokeWidth, color);
			}
			return gd;
		}
	}
}
