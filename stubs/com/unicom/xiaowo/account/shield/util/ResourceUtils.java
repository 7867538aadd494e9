// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: the app's resources looked up by name (0 when the
// app has none of that name).
package com.unicom.xiaowo.account.shield.util;

import android.content.Context;

public class ResourceUtils {

    private static int get(Context context, String name, String type) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getResId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        int id = get(context, name, "drawable");
        return id != 0 ? id : get(context, name, "mipmap");
    }

    public static int getAnimId(Context context, String name) {
        return get(context, name, "anim");
    }
}
