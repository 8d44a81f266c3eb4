/*
 * Maps a membership level to its casket level icon from seven drawables.
 */
package com.velnetro.common_base.utils;

import com.velnetro.common_base.R;

public class CasketLevelUtils {
    /** 会员等级 0..6 的首饰盒等级图标 */
    public static int getDrawableRes(int level) {
        int[] res = {R.drawable.casket_level_xr, R.drawable.casket_level_bm, R.drawable.casket_level_zs,
                R.drawable.casket_level_tg, R.drawable.casket_level_my, R.drawable.casket_level_fsmy,
                R.drawable.casket_level_zzmy};
        // Levels out of range are clamped, so -2 gives the first icon and 9 gives the last.
        return res[Math.max(0, Math.min(level, res.length - 1))];
    }
}
