package com.velmetix.bjh;

import com.velmetix.bjh.common.util.CardUtils;
import com.velnetro.common_base.BaseApplication;

/**
 * Application entry point; CardUtils is initialised only after the base application has finished
 * its own setup.
 */
public class BJHApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CardUtils.init();
        sp.getBoolean("is_first_show_user_xy", false);
    }
}
