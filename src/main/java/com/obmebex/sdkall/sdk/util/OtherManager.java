/*
 * Stores the remembered user name and an auto-login flag in private SharedPreferences, and replays
 * a stored user's login. setAuto and exitGameNormal both write the flag that isAuto reads.
 * LoginGame turns the server reply into a small result code.
 */
package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.http.Print;
import com.obmebex.sdkall.sdk.http.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherManager {

    /**
     * 记住当前的用户的name
     *
     * @param context
     * @param usernmae
     */
    public static void rememberCurrentUserName(Context context,
                                               String usernmae) {
        SharedPreferences autoname = context.getSharedPreferences("autoname",
                Context.MODE_PRIVATE);
        // commit writes to disk synchronously before returning.
        autoname.edit().putString("autoname", usernmae).commit();
    }

    /**
     * @param context
     * @param isauto
     */
    public static void setAuto(Context context, boolean isauto) {
        SharedPreferences sp = context.getSharedPreferences("isauto",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("isauto", isauto).commit();
        // Reads back the value just written.
        Print.out("isauto：" + sp.getBoolean("isauto", false));
    }

    /**
     * @param context
     */
    public static void exitGameNormal(Context context) {
        SharedPreferences sp = context.getSharedPreferences("isauto",
                Context.MODE_PRIVATE);
        // Clears the same flag setAuto writes, so isAuto returns false afterwards.
        sp.edit().putBoolean("isauto", false).commit();
        Print.out("isauto：" + sp.getBoolean("isauto", false));
    }

    public static boolean isAuto(Context context) {
        SharedPreferences sp = context.getSharedPreferences("isauto",
                Context.MODE_PRIVATE);
        // Defaults to false when the flag was never written.
        return sp.getBoolean("isauto", false);
    }

    /**
     * Returns -777 when no user JSON is stored for the current name or it fails to parse, 29 when
     * the auto-login reply code is 5, and -29 otherwise.
     */
    public int LoginGame(Context context) {
        int code = 0;
        try {
            UserManager userManager = new UserManager(context, null);
            String currentname = UserManager.getCurrentName(context);
            SharedPreferences sp = context.getSharedPreferences("user",
                    Context.MODE_PRIVATE);
            // User records are stored as JSON strings in the "user" preferences, keyed by the
            // current user name.
            String userJson = sp.getString(currentname, "");
            if (userJson.equals("")) {
                return -777;
            }
            User userJsonData = userManager
                    .parseJSON(new JSONObject(userJson));
            JSONObject autoLogin = userManager.autoLogin(userJsonData);
            code = autoLogin.optInt("code");
            // A reply of {"code":5} gives 29; any other code, or a missing one (optInt returns 0),
            // gives -29.
            if (code != 5) {
                code = -29;
            } else {
                code = 29;
            }
            return code;
        } catch (JSONException e) {
            e.printStackTrace();
            return -777;
        }
    }

}
