package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图片缓存类(内存缓存)
 */

public class MemoryCache {

    /**
     * Copy-on-write lets listeners register or deregister while another thread iterates.
     */
    private CopyOnWriteArrayList<RecyclerListener> mListener = new CopyOnWriteArrayList<RecyclerListener>();
    private LruCache<String, Bitmap> mCache;
    private int mMaxSize;
    private static MemoryCache instance;
    private static String CLASS_NAME = MemoryCache.class.getSimpleName();

    public interface RecyclerListener {

        void notifyStartRecycler();

    }

    public synchronized static MemoryCache getInstance(Context context) {
        if (instance == null) {
            instance = new MemoryCache(context);
        }
        return instance;
    }

    private MemoryCache(Context context) {

        // maxMemory is only logged here and does not affect the cache size.
        long max = Runtime.getRuntime().maxMemory();// get max memory
        Logger.d(MemoryCache.CLASS_NAME, "max memory -> " + max);
        // The size is in bytes, matching sizeOf. At densityDpi 320 the factor is 2, giving 16 MB.
        // Below 160 dpi the factor is clamped to 1, giving 8 MB. The compound multiply truncates
        // the float result to int.
        mMaxSize = 1024 * 1024 * 8;// base cache size is 8M, scaled by screen density
        mMaxSize *= Math.max(context.getResources().getDisplayMetrics().densityDpi / 160f, 1);
        Logger.d(MemoryCache.CLASS_NAME, "缓存大小---" + mMaxSize);
        mCache = new LruCache<String, Bitmap>(mMaxSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Each entry costs its pixel bytes, so eviction tracks memory rather than entry
                // count.
                return value.getRowBytes() * value.getHeight();
            }

        };

    }

    /**
     * get bitmap from cache
     *
     * @param url
     * @return the cached bitmap, or null if absent or recycled
     */
    public Bitmap getBitmapFromCache(String url) {
        if (url == null) {
            return null;
        }
        synchronized (mCache) {
            Bitmap bitmap = mCache.get(url);
            if (bitmap == null) {
                return null;
            }
            // A recycled bitmap is reported as absent but stays in the cache until evicted or
            // removed.
            if (null != bitmap && bitmap.isRecycled()) {
                return null;
            }
            return bitmap;
        }
    }

    /**
     * add bitmap to cache
     *
     * @param url
     * @param bitmap
     */
    public void addBitmaoToCache(String url, Bitmap bitmap) {
        // An existing live entry is never replaced. A recycled one under the same key is
        // overwritten.
        if (bitmap == null || getBitmapFromCache(url) != null) {
            return;
        }
        synchronized (mCache) {
            mCache.put(url, bitmap);
        }
        Logger.d(MemoryCache.CLASS_NAME, "bitmap cache size -> " + mCache.size());

    }

    public void registerListener(RecyclerListener r) {
        mListener.add(r);
    }

    public void deregisterListener(RecyclerListener r) {
        mListener.remove(r);
    }

    /**
     * remove bitmap by key
     *
     * @param url
     */
    public void removeBitmapFromCache(String url) {
        if (url == null) {
            return;
        }
        // Read straight from the cache, so an entry whose bitmap was already recycled is removed too.
        Bitmap bitmap = mCache.get(url);
        if (bitmap == null) {
            return;
        }
        synchronized (mCache) {
            mCache.remove(url);
            // The bitmap is recycled after removal, so any holder of the same instance can no
            // longer draw it.
            bitmap.recycle();
        }
    }
}
