// Stand-in for the picker library's BasePickerView (not served): a bottom dialog with a bar (cancel, title, confirm)
// over the picker content. The bar's buttons carry the ids btnCancel / btnSubmit when the app defines them.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    final Dialog dialog;
    final LinearLayout content;
    final TextView title;
    final Button cancel, submit;

    BasePickerView(Context context) {
        // The picker always sits in a plain Dialog at the screen's bottom, without animation; the
        // picker library by default adds it to the activity's decor view and animates it in.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancel = button(context, "取消", "btnCancel");
        submit = button(context, "确定", "btnSubmit");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(content);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
    }

    private static Button button(Context context, String text, String idName) {
        Button b = new Button(context);
        b.setText(text);
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) b.setId(id);
        return b;
    }

    abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }
}
