/*
 * Keeps a static list of open activities, finishes all of them except one class, and asks for
 * confirmation before opening the dialler.
 */
package com.example.administrator.xuyiche_daijia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Filled and emptied only by addActivity and removeActivity; finishing an activity does not
     * remove it here.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity that is not of the class keep. */
    public static void finishAllActivity(Class<?> keep) {
        // Iterating over a copy means a removeActivity during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // An exact class match is used, so subclasses of keep are finished too.
            if (activity.getClass() != keep) {
                activity.finish();
            }
        }
    }

    /** Asks question, then opens the dialler on phone. */
    public static void callPhone(Activity activity, String question, String phone) {
        // The dialog can be cancelled by back or by an outside tap; ACTION_DIAL only fills in the
        // number and does not place the call.
        new DialogUtils.Builder(activity, true, true, question,
                "拨打", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))),
                "取消", (dialog, which) -> dialog.dismiss()).create().show();
    }
}
