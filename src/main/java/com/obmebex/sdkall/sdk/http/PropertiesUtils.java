/*
 * Reads game_sdk_conf.properties from the app's assets on each call, with no caching.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils  {
    public String getProerties(Context context, String value) {

        // Returns the value, null when the key is absent, or the empty string when reading the
        // file fails.
        String str = "";
        try {
            str = getProperties(context).getProperty(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str ;
    }

    /**
     * The whole file game_sdk_conf.properties (WebUtil.getProperties reads it here too).
     */
    public Properties getProperties(Context context) throws IOException {
        Properties properties = new Properties();
        InputStream in = context.getAssets().open("game_sdk_conf.properties");
        properties.load(in);
        in.close();
        return properties;
    }
}
