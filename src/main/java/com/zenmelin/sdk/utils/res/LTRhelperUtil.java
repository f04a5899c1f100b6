/*
 * Resolves resource ids at run time by name and type in the app's own package, so callers need no
 * compile-time R references. Each lookup returns 0 when nothing matches, and callers must check
 * for 0 before using the id.
 */
package com.zenmelin.sdk.utils.res;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class LTRhelperUtil {

    private static int getResID(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The string's text, or "" when there is no such string. */
    public static String getString(Context context, String name) {
        int id = getResID(context, name, "string");
        // Id 0 means no match; returning "" here keeps context.getString from throwing
        // Resources.NotFoundException.
        return id == 0 ? "" : context.getString(id);
    }

    public static int getStringResIDByName(Context context, String name) {
        return getResID(context, name, "string");
    }

    public static int getStyleResIDByName(Context context, String name) {
        return getResID(context, name, "style");
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return getResID(context, name, "layout");
    }

    public static int getIdResIDByName(Context context, String name) {
        return getResID(context, name, "id");
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return getResID(context, name, "drawable");
    }
}
