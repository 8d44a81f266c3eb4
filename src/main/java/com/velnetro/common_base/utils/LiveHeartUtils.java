/*
 * Configures the like-heart layout with heart drawables looked up by name through reflection and a
 * 2500 ms animation.
 */
package com.velnetro.common_base.utils;

import com.velnetro.common_base.R;
import com.wapchief.likestarlibrary.like.TCHeartLayout;

public class LiveHeartUtils {
    /** 点赞飘心: 图片 dz1..dz40, 2.5 秒 */
    public static void init(TCHeartLayout layout) {
        int[] ids = new int[40];
        try {
            // If any one of the forty names is missing, the whole list is replaced with an empty
            // array.
            for (int i = 0; i < ids.length; i++) ids[i] = R.drawable.class.getField("dz" + (i + 1)).getInt(null);
        } catch (Exception e) {
            ids = new int[0];
        }
        layout.setDrawableIds(ids);
        layout.setAnimalTime(2500);
    }
}
