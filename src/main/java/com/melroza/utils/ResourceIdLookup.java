package com.melroza.utils;

import android.content.Context;

/**
 * Looks up the app's string resources by name, so this library carries no R class of its own.
 */
public class ResourceIdLookup {

    /**
     * 0 when the app has no string of that name.
     */
    public static int getStringId(Context context, String name) {
        // Lookup by name is slower than reading an R field, so callers in loops should keep the
        // returned id.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
