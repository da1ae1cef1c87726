package com.obmebex.sdkall.sdk.http;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils  {
    /**
     * Reads one key from the assets file game_sdk_conf.properties. It returns null if the key is
     * absent, and "" if the file fails to load.
     */
    public String getProerties(Context context, String value) {

        Properties properties = new Properties();
        String str = "";
        try {
            InputStream in = context.getAssets().open("game_sdk_conf.properties");
            properties.load(in);
            str = properties.getProperty(value);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str ;
    }
}
