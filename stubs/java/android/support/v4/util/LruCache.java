/*
 * A small replacement for outside code (the Android support library's LruCache), written from its
 * caller (sdk/util/MemoryCache): the framework's own android.util.LruCache under the support name.
 */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

	public LruCache(int maxSize) {
		super(maxSize);
	}
}
