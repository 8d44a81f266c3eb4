/*
 * Screen that only gives MBaseActivity the activity_publish_photo layout; its doFlow step does
 * nothing.
 */
package com.velmetix.bjh.activity;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;

public class PublishPhotoActivity extends MBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_photo;
    }

    @Override
    public void doFlow() {

    }
}
