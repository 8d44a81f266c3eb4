/*
 * Fixed notice dialog: onCreate inflates the layout and sets the message and button texts in code,
 * and the button only dismisses the dialog.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velmetix.bjh.R;

/**
 * 任务完成, 颜值已到账: a notice the confirm text closes.
 */
public class MissionYZCompleteDialog extends AlertDialog {

    private Context context;

    public MissionYZCompleteDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the layout_ attributes of the inflated root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mission_yz_complete, null);
        setContentView(view);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        TextView tvComfire = view.findViewById(R.id.tv_comfire);
        tvMsg.setText("任务完成，颜值已到账");
        tvComfire.setText("知道了");
        tvComfire.setOnClickListener(v -> dismiss());
    }
}
