/*
 * onCreate inflates the five-entry menu and labels it, and every tap goes through one onClick to
 * the matching callback of the listener from setClicklistener. Edit maps to doOne, move to doTwo,
 * delete to doThree, back-to-home to doFour, and cancel to doCancel. The dialog never dismisses
 * itself, so each callback decides whether to close it. setClicklistener must be called before the
 * menu can be tapped, because onClick calls the listener without a null check.
 */
package com.velmetix.bjh.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetix.bjh.R;

/**
 * 首饰操作菜单: 编辑 / 移动 / 删除 / 回到首页 / 取消, a full-width sheet along the screen bottom.
 */
public class EditCasketDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Kept for inflating the layout in onCreate.
     */
    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doOne();

        void doTwo();

        void doThree();

        void doFour();

        void doCancel();
    }

    /**
     * Only the floag_dialog style is applied here; the views are built in onCreate, which runs
     * when the dialog is first shown.
     */
    public EditCasketDialog(Context context) {
        super(context, R.style.floag_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_casket, null);
        setContentView(view);
        TextView tvEdit = view.findViewById(R.id.tv_edit);
        TextView tvMove = view.findViewById(R.id.tv_move);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvHome = view.findViewById(R.id.tv_home);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvEdit.setText("编辑");
        tvMove.setText("移动");
        tvDelete.setText("删除");
        tvHome.setText("回到首页");
        tvCancel.setText("取消");
        tvEdit.setOnClickListener(this);
        tvMove.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The attributes copy is changed and written back through setAttributes. Bottom gravity
        // plus MATCH_PARENT width make the window span the screen at its foot.
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(android.view.Gravity.BOTTOM);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; a click from a view with any other id does nothing.
        int id = v.getId();
        if (id == R.id.tv_edit) {
            clickListenerInterface.doOne();
        } else if (id == R.id.tv_move) {
            clickListenerInterface.doTwo();
        } else if (id == R.id.tv_delete) {
            clickListenerInterface.doThree();
        } else if (id == R.id.tv_home) {
            clickListenerInterface.doFour();
        } else if (id == R.id.tv_cancel) {
            clickListenerInterface.doCancel();
        }
    }

    /**
     * Replaces any earlier listener; the menu's taps reach only the latest one.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
