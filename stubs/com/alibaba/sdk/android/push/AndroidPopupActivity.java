// Stand-in for the Alibaba push SDK's AndroidPopupActivity (not served): no push service here; when opened it
// reads the notice from its Intent (extras "title", "summary" and the others as the extra map) and reports it.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null) return;
        Map<String, String> ext = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("title") && !key.equals("summary")) ext.put(key, String.valueOf(extras.get(key)));
        }
        onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), ext);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
