/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, birthday and gender. Each
 * onResume fetches the profile through VollayRequest.getPersonMsg and stores it in userInfo.
 * setInfo then fills the views and saves the avatar URL in the shared preferences. Row clicks go
 * through onViewClicked. An avatar change runs a permission check, a photo dialog, the gallery or
 * the camera, the system crop, and then an UploadUtil upload whose reply reaches alterPersonMsg
 * through handler. Each edit ends in alterPersonMsg, which refetches the profile on success so the
 * views redraw from server data.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.UIUtils;
import com.velmetix.bjh.common.util.UploadUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.PhotoDialog;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.bigkoo.pickerview.TimePickerView;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UploadUtil.OnUploadProcessListener to get upload callbacks; only onUploadDone does
 * any work.
 */
public class PersonMsgActivity extends MBaseActivity implements UploadUtil.OnUploadProcessListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the three
     * values must stay distinct.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private static final int CROP_CHOOSE = 10;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.velmetix.bjh.R.id.tv_brithday)
    TextView tvBrithday;
    @BindView(com.velmetix.bjh.R.id.tv_sex)
    TextView tvSex;
    private UserInfo userInfo;
    private TimePickerView pvTime;
    /**
     * Where the camera writes its picture; it is read back when the CAPTURE_IMAGE_CAMERA result
     * arrives, so it must hold its value until then.
     */
    private Uri iconUrl;
    /**
     * File the crop activity writes to. It is created with uploadTpe 1, so it is a file Uri and
     * getPath() gives a real filesystem path for display and upload.
     */
    private Uri iconCrop;
    private Dialog dialog;
    /**
     * Created in initView from BJHApplication.sp; setInfo writes the avatar URL through it.
     */
    private SharedPreferences.Editor editor;


    @Override
    public void doFlow() {
        initView();
        // Builds pvTime, which the birthday row shows without a null check.
        initTimePicker();

    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_person_msg;
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "个人资料", this);
        editor = BJHApplication.sp.edit();
    }

    @OnClick({com.velmetix.bjh.R.id.rl_head, com.velmetix.bjh.R.id.rl_name, com.velmetix.bjh.R.id.rl_brithday, com.velmetix.bjh.R.id.rl_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.rl_head:
                goResquestPermission();
                break;
            case com.velmetix.bjh.R.id.rl_name:
                // userInfo stays null until the first fetch succeeds, so clicks on the name,
                // birthday and sex rows do nothing before then.
                if (userInfo != null) {
                    Utils.startActivity(context, AlterNicknameActivity.class, userInfo.getNick());
                }
                break;
            case com.velmetix.bjh.R.id.rl_brithday:
                // A birthday can be picked only while it is empty; once it is set, this row
                // ignores clicks.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getBirthday())) {
                    pvTime.show();
                }
                break;
            case com.velmetix.bjh.R.id.rl_sex:
                // Gender is editable only while it is empty or "0", the value setInfo treats as
                // unset.
                if (userInfo != null && (TextUtils.isEmpty(userInfo.getGender()) || "0".equals(userInfo.getGender()))) {
                    showSexDialog();
                }
                break;
        }
    }

    /**
     * Shows the explanation dialog only when at least one of the three permissions is missing.
     * Confirming the dialog, or already having all three, leads to doRequestPermissions.
     */
    private void goResquestPermission() {
        if (!XXPermissions.isGrantedPermission(context, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            MessageDialog messageDialog = new MessageDialog(context,"为了方便您上传图片设置头像我们会获取您摄像头和文件读写权限",
                    "同意","取消");
            messageDialog.show();
            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    messageDialog.dismiss();
                    doRequestPermissions();
                }

                @Override
                public void doCancel() {
                    messageDialog.dismiss();
                }
            });
        }else {
            doRequestPermissions();
        }
    }

    private void doRequestPermissions() {
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The photo dialog opens only when every requested permission was granted;
                        // a partial grant does nothing.
                        if (all) {
                            showPhotoDialog();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user has blocked the prompt, so only the settings
                        // page can grant access.
                        if (never) {
                            Utils.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Utils.showToast("获取权限失败");
                        }
                    }
                });
    }

    private void showSexDialog() {
        // The first button sends gender "1" and the second sends "2", the codes setInfo maps to 男
        // and 女.
        PhotoDialog photoDialog = new PhotoDialog(this, this, "男","女");
        photoDialog.setClicklistener(new PhotoDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                photoDialog.dismiss();
                alterPersonMsg("", "", "", "1");
            }

            @Override
            public void doPiclb() {
                photoDialog.dismiss();
                alterPersonMsg("", "", "", "2");
            }

            @Override
            public void doCancel() {
                photoDialog.dismiss();
            }
        });
        photoDialog.show();
    }
    private void showPhotoDialog() {
        // doCamera, the first button ("选择照片"), opens the gallery; doPiclb, the second ("拍照"),
        // opens the camera.
        PhotoDialog photoDialog = new PhotoDialog(this, this, "选择照片","拍照");
        photoDialog.setClicklistener(new PhotoDialog.ClickListenerInterface() {
            @Override
            public void doCamera() {
                getPicFrom(IMAGE_STORE);
                photoDialog.dismiss();
            }

            @Override
            public void doPiclb() {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                photoDialog.dismiss();
            }

            @Override
            public void doCancel() {
                photoDialog.dismiss();
            }
        });
        photoDialog.show();
    }
    private void getPicFrom(int from) {
        switch (from) {
            case IMAGE_STORE://图库
                iconUrl=createCoverUri("_select_icon",2);
                Intent iP = new Intent(Intent.ACTION_GET_CONTENT);
                iP.setType("image/*");
                startActivityForResult(iP, IMAGE_STORE);
                break;
            case CAPTURE_IMAGE_CAMERA://拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                iconUrl=createCoverUri("_icon",2);
                // The camera writes the full image to iconUrl, and onActivityResult reads the
                // picture from there rather than from the result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, iconUrl);
                startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);//CAPTURE_IMAGE_CAMERA成功拍照后的判断标志
                break;
        }
    }
    private Uri createCoverUri(String type, int uploadTpe) {
        Uri imageUri;
        //作为拍照后存储图片使用
        File outputImage = new File(Environment.getExternalStorageDirectory(),
                "bjh" + type +  System.currentTimeMillis() +".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            // An IOException is only printed, and a Uri is still returned for the path.
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24&&uploadTpe!=1) {
            // imageUri赋值为content://类型的Uri,
            imageUri = FileProvider.getUriForFile(this, "cn.tallatra.bjhpm.provider", outputImage);
        } else {
            //imageUri赋值为file:///类型的Uri
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so each branch below can assume the other
        // activity succeeded.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CAPTURE_IMAGE_CAMERA:
                startPhotoZoom(iconUrl);
                break;
            case IMAGE_STORE:
                // Turns the picked content Uri into a file path; a null path ends the flow without
                // a crop.
                String path = UIUtils.getPath(this, data.getData());
                if (path != null) {
                    File file = new File(path);
                    //提供私有分享传输
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri imageUri = FileProvider.getUriForFile(this, "cn.tallatra.bjhpm.provider", file);
                        startPhotoZoom(imageUri);

                    } else startPhotoZoom(Uri.fromFile(file));

                }
                break;
            case CROP_CHOOSE:
                BitmapFactory.decodeFile(iconCrop.getPath());
                Utils.showImgUrl(context,iconCrop.getPath(),rivHead);
                // Shows the local cropped file at once and starts the upload; the server records
                // the new avatar only after the upload replies and alterPersonMsg runs.
                toUploadFile(iconCrop.getPath());
                break;
        }
    }
    public void startPhotoZoom(Uri uri) {
        // Each crop gets a new millis-named file, so it does not overwrite the previous crop file.
        iconCrop=createCoverUri("_icon_crop",1);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Grants the crop app read access to a content Uri given in setDataAndType.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX aspectY是宽高的比例 如果是 1:1 为我们常用的正方形头像
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The output is scaled to 300 by 300 pixels, which fits the 1:1 aspect above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //裁剪图片保存图片路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, iconCrop);
        //裁剪图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false the crop is written to EXTRA_OUTPUT and not returned as a Bitmap
        // extra, which is why CROP_CHOOSE reads iconCrop.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CROP_CHOOSE);
    }
    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        // The pattern ends in a space; Double.parseDouble trims whitespace, so a value such as "07
        // " parses to 7.
        int year = (int) Double.parseDouble(formatter.format(date));
        formatter = new SimpleDateFormat("MM ");
        int month = (int) Double.parseDouble(formatter.format(date));
        formatter = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(formatter.format(date));
        Calendar selectedDate = Calendar.getInstance();

        // 可选范围：1900年1月1日至今天（Calendar月份从0开始）
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // "MM" gives months 1 to 12 while Calendar counts from 0, so month - 1 is needed; a
        // formatted "03" sets index 2. This makes today the latest date that can be picked.
        endDate.set(year, month - 1, day);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBrithday.setText(Utils.formatTime(date,"yyyy-MM-dd"));
                // Shows the chosen date at once, then sends only the birthday as yyyy-MM-dd, with
                // the other fields as empty strings.
                alterPersonMsg("", "", Utils.formatTime(date,"yyyy-MM-dd"), "");
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)//是否显示为居中样式,显示为居中样式时，Label在WheelView的中间位置
                .setDividerColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray3))
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(getResources().getColor(com.velmetix.bjh.R.color.colorGray4_5))
                .setContentSize(21)
                .setDate(selectedDate)
                .setTitleColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray6_7))
                .setTitleBgColor(getResources().getColor(com.velmetix.bjh.R.color.white))
                .setTitleText("选择生日")
                .setTitleSize(15)
                .setLineSpacingMultiplier(1.3f)
                .setSubmitColor(getResources().getColor(com.velmetix.bjh.R.color.text_red))
                .setSubCalSize(12)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the screen resumes, so a nickname changed on AlterNicknameActivity
        // shows on return.
        getUserInfo();
    }

    private void getUserInfo() {
        VollayRequest.getPersonMsg(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                userInfo = (UserInfo) object;
                setInfo();
            }

            @Override
            public void onFiled(Object object) {
                // A login-required reply opens LoginActivity, and a retry reply calls getUserInfo
                // again; any other failure is ignored.
                if (object.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }else if(Constants.NEED_AGAIN_REQUEST.equals(object.toString())){
                    getUserInfo();
                }
            }
        });
    }

    /**
     * Needs a non-null userInfo; it is called only from the fetch success callback.
     */
    private void setInfo() {
        Utils.showImgUrl(context, userInfo.getHead(), rivHead);
        // commit writes the preference synchronously before the views update.
        editor.putString("head_pic",userInfo.getHead());
        editor.commit();
        tvName.setText(userInfo.getNick());
        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            tvBrithday.setText("未设置");
        } else {
            // Once a birthday exists it is shown with the constellation in grey with no compound
            // drawables; onViewClicked no longer opens the picker in this state.
            tvBrithday.setText(userInfo.getBirthday() + "  " + userInfo.getConstellation());
            tvBrithday.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray6_7));
            tvBrithday.setCompoundDrawables(null, null, null, null);
        }
        if (TextUtils.isEmpty(userInfo.getGender()) || "0".equals(userInfo.getGender())) {
            tvSex.setText("未设置");
        } else {
            //1：男，2：女，0：未设置
            tvSex.setText("1".equals(userInfo.getGender()) ? "男" : "女");
            tvSex.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray6_7));
            tvSex.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Sends one profile field, and callers pass empty strings for the fields they leave alone. On
     * success the server message is shown as a toast and the profile is refetched, which redraws
     * the views.
     */
    private void alterPersonMsg(String head, String nick, String birthday, String gender) {
        VollayRequest.alterPersonMsg(head, nick, birthday, gender, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Utils.showToast(object.toString());
                getUserInfo();
            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
            }
        });
    }
    private static final int UPLOAD_SUCESSS = 1001;
    private static final int UPLOAD_FILED = 1002;

    /**
     * Built on the thread that creates the activity, so handleMessage runs on that thread;
     * onUploadDone passes its result through here so alterPersonMsg and the toasts run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_SUCESSS:
                    // msg.obj is the "data" string from the upload reply, sent as the new head
                    // value.
                    alterPersonMsg(msg.obj.toString(), "", "", "");
                    break;
                case UPLOAD_FILED:
                    Utils.showToast(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Registers this activity as listener on the shared UploadUtil instance, then posts the file
     * under form key "file" with no extra params.
     */
    private void toUploadFile(String filePath) {

        String fileKey = "file";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态

        Map<String, String> params = new HashMap<String, String>();
        String RequestURL = HttpUtil.BASE_URL + "/api/velnetro.old/upFile";
        uploadUtil.uploadFile( filePath,fileKey, RequestURL,params);
    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        try {
            // Only a responseCode of 1 is parsed; any other code shows the generic failure text.
            if (responseCode == 1) {
                // Strips the prefix and every space before parsing. This also removes spaces
                // inside JSON string values. A parse failure is printed and shows a generic
                // failure.
                String result = message.replace("上传结果：","").replaceAll(" ","");
                JSONObject response = new JSONObject(result);
                Log.i("wrr", message);
                // A true status sends "data" to UPLOAD_SUCESSS and a false one sends "msg" to
                // UPLOAD_FILED; a missing key throws JSONException, which is caught below.
                if (response.getBoolean("status")) {
                    Message callBack = new Message();
                    callBack.obj = response.getString("data");
                    callBack.what = UPLOAD_SUCESSS;
                    handler.sendMessage(callBack);
                } else {
                    Message callBack = new Message();
                    callBack.obj =  response.getString("msg");
                    callBack.what = UPLOAD_FILED;
                    handler.sendMessage(callBack);
                }
            } else {
                Message callBack = new Message();
                callBack.obj = "失败";
                callBack.what = UPLOAD_FILED;
                handler.sendMessage(callBack);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message callBack = new Message();
            callBack.obj = "失败";
            callBack.what = UPLOAD_FILED;
            handler.sendMessage(callBack);
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }
}
