/*
 * Reads this app's own version code and version name from the package manager's info for its own
 * package.
 */
package com.misaza.yiding.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemTools {

    public static int getLocalVersion(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getLocalVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package name, so the checked exception becomes an
            // unchecked one that callers need not handle.
            throw new IllegalStateException(e);
        }
    }
}
