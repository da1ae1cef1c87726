/*
 * Error report model whose buildJson writes its seven string fields under the single-letter keys
 * "a" to "g", in declaration order. parseJson is empty, so instances are only serialized.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常日志.
 */
@SuppressWarnings("all")
public class ExceptionLog extends JsonParseInterface {

    public String msg;
    public String fileName;
    public String methodName;
    public String LineNum;
    public String requestUrl;
    public String requestJson;
    public String platformId;

    @Override
    public JSONObject buildJson() {
        try {
            // A fresh JSONObject replaces the inherited json on each call.
            json = new JSONObject();
            put("a", msg);
            put("b", fileName);
            put("c", methodName);
            put("d", LineNum);
            put("e", requestUrl);
            put("f", requestJson);
            put("g", platformId);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException from a put gives the caller null rather than a partially filled
            // object.
            return null;
        }
    }

    @Override
    public void parseJson(JSONObject object) {

    }

    @Override
    public String getShortName() {
        return "s";
    }
}
