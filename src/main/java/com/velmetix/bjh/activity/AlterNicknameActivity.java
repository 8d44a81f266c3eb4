/*
 * Lets the user edit their nickname. The screen is prefilled from the "bean_id" extra, opens the
 * soft keyboard after a short delay, and saves from the title bar's right button. The back button
 * leaves at once if the field is empty or unchanged, and otherwise asks whether to save or
 * discard. saveName validates the text, then alterPersonMsg sends it with the other profile fields
 * left empty, and the screen finishes only when the request succeeds. The keyboard timer is
 * cancelled in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.Timer;
import java.util.TimerTask;

public class AlterNicknameActivity extends MBaseActivity {
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.et_name)
    EditText etName;
    private String nameOld;
    private Timer timer;
    private Dialog dialog;


    @Override
    public void doFlow() {
        // The caller must supply the current nickname as "bean_id". setSelection then puts the
        // cursor after its last character.
        nameOld = getIntent().getStringExtra("bean_id");
        etName.setText(nameOld);
        etName.setSelection(nameOld.length());
        etName.requestFocus();
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();

        timer = new Timer();
        // Runs once after 200 ms on the Timer's own thread, giving the field time to take focus
        // before the keyboard is requested.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Utils.showSoftInputFromWindow(etName);
            }
        }, 200);

        Utils.setTitleStyle(titleView, "修改昵称");
        titleView.setStatusBarVisible();
        titleView.setRightWordColor(getResources().getColor(R.color.black));
        titleView.setRightWord("保存");
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                saveName();
            }
        });
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                String name = etName.getText().toString().trim();
                // An empty or unchanged name means there is nothing to lose, so the screen closes
                // without a prompt.
                if (TextUtils.isEmpty(name) || name.equals(nameOld)) {
                    finish();
                    return;
                }
                MessageDialog messageDialog = new MessageDialog(context, "昵称修改尚未保存", "保存", "取消");
                messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // Confirming dismisses the dialog either way. The activity finishes only
                        // if validation passes and the request succeeds; otherwise a toast
                        // explains why and the user stays on the screen.
                        saveName();
                        messageDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        messageDialog.dismiss();
                        finish();
                    }
                });
                messageDialog.show();
            }
        });
    }


    /**
     * 保存昵称
     */
    private void saveName() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast("请输入昵称");
            return;
        }
        if (name.equals(nameOld)) {
            Utils.showToast("昵称未修改");
            return;
        }
        // Only the lower bound is checked here. For example, "a" is rejected, while any trimmed
        // name of two or more characters goes on to the request.
        if (name.length() < 2) {
            Utils.showToast("昵称为2-16个字符");
            return;
        }
        // Only the name is filled in; head, realname and signature are sent as empty strings.
        alterPersonMsg("", name, "", "");
    }

    /**
     * 修改昵称后更新用户信息
     */
    private void alterPersonMsg(String head, String name, String realname, String signature) {
        // The dialog is kept in a field so that both callbacks can close it.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.alterPersonMsg(head, name, realname, signature, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(result.toString());
                finish();
            }

            @Override
            public void onFiled(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                // On failure the server message is shown and the screen stays open, so the user
                // can edit and try again.
                Utils.showToast(result.toString());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending keyboard task if the activity is destroyed within the 200
        // ms delay.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alter_nickname;
    }
}
