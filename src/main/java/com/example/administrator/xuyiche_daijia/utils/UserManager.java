/*
 * Stores the signed-in user as JSON under the user key and mirrors it in static fields that init
 * reloads.
 */
package com.example.administrator.xuyiche_daijia.utils;

import com.example.administrator.xuyiche_daijia.bean.LoginBean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.google.gson.Gson;

/** The signed-in driver, kept in the settings across launches. */
public class UserManager {
    public static String TOKEN;
    public static boolean IS_LOGIN;
    private static LoginBean.UserinfoBean user;

    /**
     * Empty stored JSON means signed out: user and TOKEN become null and IS_LOGIN becomes false.
     */
    public static void init() {
        String json = PrefUtils.getString(App.context, "user", "");
        user = json.isEmpty() ? null : new Gson().fromJson(json, LoginBean.UserinfoBean.class);
        TOKEN = user == null ? null : user.getToken();
        IS_LOGIN = user != null;
    }

    public static void login(LoginBean.UserinfoBean user) {
        PrefUtils.putString(App.context, "user", new Gson().toJson(user));
        // Re-reading after the write keeps TOKEN and IS_LOGIN in step with what is stored.
        init();
    }

    public static LoginBean.UserinfoBean getUser() {
        return user;
    }

    public static void logout() {
        PrefUtils.remove(App.context, "user");
        init();
    }
}
