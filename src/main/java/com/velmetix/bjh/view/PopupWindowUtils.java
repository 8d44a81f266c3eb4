/*
 * Each call inflates a fresh popup below the anchor. Both entries dismiss it first and then hand a
 * page name to Utils.jumpCustomPage.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

/** The "more" menu of detail pages: back to the home tab, or to my messages. */
public class PopupWindowUtils {
    public static void showMorePopup(final Context context, View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_more, null);
        // Focusable (true), so the popup takes touches and the back key.
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Older Android releases need a background drawable for outside touches to dismiss the
        // popup; a transparent one keeps the layout's own look.
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOutsideTouchable(true);
        view.findViewById(R.id.tv_home).setOnClickListener(v -> {
            pw.dismiss();
            Utils.jumpCustomPage(context, "HomeMianFragment");
        });
        view.findViewById(R.id.tv_msg).setOnClickListener(v -> {
            pw.dismiss();
            Utils.jumpCustomPage(context, "MyMsgActivity");
        });
        pw.showAsDropDown(anchor);
    }
}
