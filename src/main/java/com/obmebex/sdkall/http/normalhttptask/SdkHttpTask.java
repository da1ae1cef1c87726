/*
 * Runs one HTTP GET or POST off the main thread and hands the response body to a SdkHttpListener.
 * doPost or doGet stores the listener, body and mode in fields and then calls execute with the
 * URL. doInBackground makes up to three attempts until a body is read, and onPostExecute or
 * onCancelled then reports to the listener on the main thread. An AsyncTask can be executed only
 * once, so each instance serves a single request.
 */
package com.obmebex.sdkall.http.normalhttptask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obmebex.sdkall.http.network.NetworkImpl;
import com.obmebex.sdkall.utils.SDKLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class SdkHttpTask extends AsyncTask<String, Void, String> {
    /**
     * Set to null after its first callback, so onFail, onResponse and onCancelled are never
     * delivered twice for one request.
     */
    private SdkHttpListener mListener;
    private boolean mIsHttpPost;
    private ArrayList<NameValuePair> mKeyValueArray;
    /**
     * When non-null, doInBackground sends this as a UTF-8 JSON body instead of the form pairs in
     * mKeyValueArray.
     */
    private String mjsonStr;
    private boolean misbyJson;

    /**
     * The loop runs while mRetryCount is 0, 1 and 2, so there are at most three attempts.
     */
    private final static int MAX_RETRY_TIME = 3; // 最大尝试次数
    /**
     * Each entry point resets this to 0 before execute, and every attempt adds one whether it
     * succeeded or not.
     */
    private int mRetryCount;
    private Context mContext;

    public SdkHttpTask(Context pCtx) {
        super();
        mContext = pCtx;
    }

    public void doPost(String url, ArrayList<NameValuePair> pKeyValueArray,
                       SdkHttpListener listener) {
        mListener = listener;
        mIsHttpPost = true;
        mKeyValueArray = pKeyValueArray;
        mRetryCount = 0;
        this.execute(url);
    }

    public void doPost(String url, String jsonparam, SdkHttpListener listener) {
        mListener = listener;
        mIsHttpPost = true;
        mjsonStr = jsonparam;
        mRetryCount = 0;
        this.execute(url);
    }

    /**
     * mIsHttpPost keeps its default of false here, so doInBackground issues a GET.
     */
    public void doGet(SdkHttpListener listener, String serviceUrl) {
        mListener = listener;
        mRetryCount = 0;
        this.execute(serviceUrl);
    }

    @Override
    protected String doInBackground(String... params) {

        // With no connection, no client or an empty URL, the task returns null and onPostExecute
        // reports onResponse(null).
        if (!NetworkImpl.isNetworkConnected(mContext)) {
            return null;
        }
        String responseStr = null;
        HttpClient httpClient = NetworkImpl
                .getNewHttpClient(mContext);
        if (httpClient == null) {
            return null;
        }
        if (TextUtils.isEmpty(params[0])) {
            return null;
        }
        // Only the first execute argument is used; any further URLs are ignored.
        String httpreqUrl = params[0];
        // Example: the first attempt throws IOException, so responseStr stays null and the count
        // becomes 1. The second gets 200 with a body, which sets responseStr and ends the loop
        // with the count at 2.
        while (responseStr == null && mRetryCount < MAX_RETRY_TIME) {
            // Cancellation is checked before each attempt, so a cancelled task stops retrying and
            // returns null.
            if (isCancelled()) {
                return null;
            }

            try {
                SDKLog.d(this.toString() + "||mRetryCount=" + mRetryCount);
                HttpResponse response;
                if (mIsHttpPost) {
                    HttpPost httpPost = new HttpPost(httpreqUrl);
                    HttpEntity encode = null;
                    // 如果不为空，使用json方式
                    if (mjsonStr != null) {
                        httpPost.setHeader("Content-Type", "application/json");
                        encode = new ByteArrayEntity(mjsonStr.getBytes("UTF-8"));
                    } else { // 否则使用普通Post方式
                        httpPost.setHeader("Content-Type",
                                "application/x-www-form-urlencoded;charset=utf-8");
                        SDKLog.d("platfrom request by mKeyValueArray url ="
                                + httpreqUrl);
                        encode = new UrlEncodedFormEntity(mKeyValueArray, "utf-8");
                    }
                    httpPost.setEntity(encode);
                    response = httpClient.execute(httpPost);
                } else {
                    HttpGet httpget = new HttpGet(httpreqUrl);
                    response = httpClient.execute(httpget);
                }

                // A response that arrives after cancellation is dropped, so responseStr stays null
                // and the next pass returns at the isCancelled check.
                if (response != null && !isCancelled()) {
                    int st = response.getStatusLine().getStatusCode();
                    SDKLog.d(this.toString() + "||st=" + st);
                    if (st == HttpStatus.SC_OK) { // 请求成功
                        HttpEntity entity = response.getEntity();
                        if (entity != null) {
                            InputStream is = entity.getContent();
                            if (is != null) {
                                // A 200 with an empty body gives "" rather than null, which still
                                // ends the loop.
                                responseStr = convertStreamToString(is); // 获取返回数据
                            }
                        }
                    } else {
                        // A non-200 status with a readable body also ends the loop, because
                        // responseStr becomes non-null. A non-200 without a body leaves it null
                        // and the request is tried again.
                        HttpEntity entity = response.getEntity();
                        if (entity != null) {
                            InputStream is = entity.getContent();
                            if (is != null) {
                                responseStr = convertStreamToString(is); // 获取返回数据
                                if (mListener != null) {
                                    mListener.onFail(responseStr);
                                    mListener = null; // onFail was the answer; onPostExecute passes nothing on
                                }
                            }
                        }

                    }
                }
            } catch (SSLHandshakeException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            SDKLog.d("||response=" + responseStr);
            mRetryCount++;

        }

        // Null here means every attempt failed or the task was cancelled.
        return responseStr;
    }

    @Override
    protected void onCancelled() {
        // On cancellation AsyncTask calls this on the main thread instead of onPostExecute.
        super.onCancelled();
        if (mListener != null) {
            SDKLog.d(this.toString() + "||onCancelled");
            mListener.onCancelled();
            mListener = null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result reaches onResponse as the failure signal described on the listener.
        if (mListener != null && !(this.isCancelled())) {
            SDKLog.d(this.toString() + "||onResponse");
            mListener.onResponse(result);
            mListener = null;
        } else if (mListener != null) {
            mListener.onResponse(null);
            mListener = null;
        }
    }

    /**
     * 将 InputStream转成String
     *
     * @param is InputStream
     * @return responseStr String
     */
    private static String convertStreamToString(InputStream is) {

        // The stream is decoded with the platform default charset, and lines are joined without
        // separators, so "a\nb" becomes "ab". If reading fails partway, the text read so far is
        // returned. The stream is closed in every case.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
