// Stand-in for czxing's ContextCompat (not served): colours through the platform.
package me.devilsen.czxing.compat;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
