/*
 * A small replacement for outside code (the cn.shumaguo.net HTTP library, which no registry serves),
 * written from its callers (request/JsonCallBack, JsonCallBack2): only the members they use.
 */
package cn.shumaguo.net.http;

/** The answer to a request, delivered on the main thread: the body, or the failure. */
public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
