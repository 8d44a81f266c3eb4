/*
 * Lets the user rate an order's goods with one to five stars, attach up to six pictures and submit
 * a text review. A picture goes from the permission request to the picture picker, back through
 * onActivityResult to UploadUtil, and returns through onUploadDone as a Handler message that
 * appends the server's picture string to list and refreshes the grid. On publish, the goods ids
 * from the intent, the picture strings and the star count are joined into one JSON payload and
 * sent with the order id. starNum, list and selectList are the state these steps share.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.UploadUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MyListView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.GoodsBean;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as UploadUtil's listener in toUploadFile, so onUploadDone, onUploadProcess and
 * initUpload are called back on this activity.
 */
public class EvaluateActivity extends MBaseActivity implements UploadUtil.OnUploadProcessListener {


    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.mlv)
    MyListView mlv;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_content)
    EditText etContent;

    private MyBaseAdapter<String> adapterPic;

    /**
     * Sent as score in the publish payload; starts at 5 and changes only through the star taps.
     */
    private int starNum = 5;
    private Dialog dialog;
    private String orderId;
    /**
     * Picture strings returned by the upload server, in upload order; both the grid's data and the
     * source of the pics field. The add button refuses a seventh entry.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Last picker result; handed back to the picker as its preselection and cleared after each
     * successful upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Goods from the "bean" extra; only their ids are used, for the goodsId field.
     */
    private ArrayList<GoodsBean> goods = new ArrayList<>();

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "评价", this);
        // Order id from the "bean_id" extra, sent with the review in doPublish.
        orderId = getIntent().getStringExtra("bean_id");
        goods = (ArrayList<GoodsBean>) getIntent().getSerializableExtra("bean");
        // The adapter reads list itself, so each change to list must be followed by
        // notifyDataSetChanged for the grid to match.
        adapterPic = new MyBaseAdapter<String>(context, list, R.layout.list_item_pic) {
            @Override
            public void convert(MyViewHolder holder, String o, int position) {
                holder.setImageURI(R.id.siv, o);
                holder.getView(cn.tallatra.bjhpm.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing the entry from list also drops that picture from the pics field
                        // of a later publish.
                        EvaluateActivity.this.list.remove(position);
                        adapterPic.notifyDataSetChanged();
                    }
                });
            }
        };
        rv.setAdapter(adapterPic);
        // Three pictures per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(manager);
    }

    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv_add, R.id.tv_publish})
    public void onViewClicked(View view) {
        // Star n sets starNum to n and redraws all five stars.
        switch (view.getId()) {
            case R.id.iv1:
                starNum = 1;
                doStatChange();
                break;
            case R.id.iv2:
                starNum = 2;
                doStatChange();

                break;
            case R.id.iv3:
                starNum = 3;
                doStatChange();

                break;
            case R.id.iv4:
                starNum = 4;
                doStatChange();

                break;
            case R.id.iv5:
                starNum = 5;
                doStatChange();

                break;
            case R.id.iv_add:
                // Six uploaded pictures is the cap; the check comes before the permission request,
                // so at the cap no picker opens.
                if (list.size() == 6) {
                    Utils.showToast("最多上传六张图片");
                    return;
                }
                goResquestPermission();
                break;
            case R.id.tv_publish:
                doPublish();
                break;

        }
    }

    private void goResquestPermission() {
        // Camera and both storage permissions are asked together; the picker opens only when every
        // one is granted, and a partial grant does nothing.
        XXPermissions.with(context).permission(Permission.CAMERA).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means the prompt can no longer be shown, so the app's permission settings
                // page is opened instead.
                if (never) {
                    Utils.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.startPermissionActivity(context, permissions);
                } else {
                    Utils.showToast("获取权限失败");
                }
            }
        });
    }

    private void doPublish() {
        String content = etContent.getText().toString().trim();
        String evaluatepicids = "";
        String goodsIds = "";
        // Joins the goods ids with commas, e.g. ids 12 and 15 give "12,15"; no goods gives an
        // empty string.
        for (int i = 0; i < goods.size(); i++) {
            if (i == 0) {
                goodsIds = goods.get(i).getId();
            } else {
                goodsIds = goodsIds + "," + goods.get(i).getId();
            }
        }
        // Joins the picture strings the same way; with no pictures pics is sent as an empty
        // string.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                evaluatepicids = list.get(i);
            } else {
                evaluatepicids = evaluatepicids + "," + list.get(i);
            }
        }
        // Checked after the joins but before any dialog or request, so empty text sends nothing.
        if (TextUtils.isEmpty(content)) {
            Utils.showToast("请输入评价内容");
            return;
        }
        // With starNum 4, pictures a and b and goods 12 and 15 the payload is a one-element array
        // holding pics "a,b", score 4 as a number, the quoted content and goodsId "12,15".
        String replaceBlank = Utils.replaceBlank(content);
        // The user's text is quoted and escaped so it cannot break the JSON payload
        String data = "[{\"pics\":\"" + evaluatepicids + "\",\"score\":" + starNum + ",\"content\":" + JSONObject.quote(replaceBlank) + ",\"goodsId\":\""+goodsIds+"\"}]";
        // Kept in a field so both callbacks can close it.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.publishPL(orderId, data, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Shows the server's message, then closes the screen.
                Utils.showToast(o.toString());
                LoadingDialogUtils.closeDialog(dialog);
                finish();
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                // The NEED_AGAIN_REQUEST signal reruns doPublish, which rereads the form and opens
                // a fresh dialog; any other failure only shows its text and leaves the form as it
                // was.
                if (Constants.NEED_AGAIN_REQUEST.equals(o.toString()))
                    doPublish();
                else
                    Utils.showToast(o.toString());
            }
        });
    }

    private void doStatChange() {
        // Stars 1 to starNum get m3_evaluate and the rest m3_wait_evaluate; e.g. starNum 3 sets
        // iv1 to iv3 to m3_evaluate and iv4 and iv5 to m3_wait_evaluate. A value outside 1 to 5
        // leaves the images unchanged.
        switch (starNum) {
            case 1:
                iv1.setImageResource(R.drawable.m3_evaluate);
                iv2.setImageResource(R.drawable.m3_wait_evaluate);
                iv3.setImageResource(R.drawable.m3_wait_evaluate);
                iv4.setImageResource(R.drawable.m3_wait_evaluate);
                iv5.setImageResource(R.drawable.m3_wait_evaluate);
                break;
            case 2:
                iv1.setImageResource(R.drawable.m3_evaluate);
                iv2.setImageResource(R.drawable.m3_evaluate);
                iv3.setImageResource(R.drawable.m3_wait_evaluate);
                iv4.setImageResource(R.drawable.m3_wait_evaluate);
                iv5.setImageResource(R.drawable.m3_wait_evaluate);
                break;
            case 3:
                iv1.setImageResource(R.drawable.m3_evaluate);
                iv2.setImageResource(R.drawable.m3_evaluate);
                iv3.setImageResource(R.drawable.m3_evaluate);
                iv4.setImageResource(R.drawable.m3_wait_evaluate);
                iv5.setImageResource(R.drawable.m3_wait_evaluate);
                break;
            case 4:
                iv1.setImageResource(R.drawable.m3_evaluate);
                iv2.setImageResource(R.drawable.m3_evaluate);
                iv3.setImageResource(R.drawable.m3_evaluate);
                iv4.setImageResource(R.drawable.m3_evaluate);
                iv5.setImageResource(R.drawable.m3_wait_evaluate);
                break;
            case 5:
                iv1.setImageResource(R.drawable.m3_evaluate);
                iv2.setImageResource(R.drawable.m3_evaluate);
                iv3.setImageResource(R.drawable.m3_evaluate);
                iv4.setImageResource(R.drawable.m3_evaluate);
                iv5.setImageResource(R.drawable.m3_evaluate);
                break;
        }
    }

    private void show() {
        // One image per pick (min and max both 1), images only, with a camera entry and
        // compression on; the result comes back to onActivityResult under request code 188.
        PictureSelector.create(EvaluateActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .minSelectNum(1)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .compressMode(2)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(true)
                .selectionMedia(selectList)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's request code is handled; an empty result returns, otherwise the first
        // picked file's path is uploaded.
        if (requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            toUploadFile(selectList.get(0).getPath());
        }
    }

    private void toUploadFile(String fileUri) {
        // Posts the file to BASE_URL plus shopEvaluateApp/uploadPic under form field picFile with
        // no other parameters; the listener is set before uploading so the shared UploadUtil
        // instance reports back to this activity.
        String url = HttpUtil.BASE_URL + "shopEvaluateApp/uploadPic";
        UploadUtil upload = UploadUtil.getInstance();
        upload.setOnUploadProcessListener(this);
        Map<String, String> params = new HashMap<String, String>();
        upload.uploadFile(fileUri, "picFile", url, params);
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        try {
            // Success needs both responseCode 1 and JSON status "1". Any other outcome posts 1002.
            // A JSON parse failure prints the stack trace and also posts 1002.
            if (responseCode == 1) {

                // Strip the result prefix so the rest can be parsed as JSON
                String replace = message.replace("上传结果：", "");
                // Every space is removed, including any inside values, before parsing.
                String json = replace.replaceAll(" ", "");
                JSONObject object = new JSONObject(json);
                String status = object.getString("status");
                if (status.equals("1")) {
                    // The result string is what handleMessage appends to list; results go through
                    // handler so list and the adapter change in handleMessage, not in this
                    // callback.
                    Message msg = new Message();
                    msg.obj = object.getString("result");
                    msg.what = 1001;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.obj = object.getString("error");
                    msg.what = 1002;
                    handler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.obj = "失败";
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.obj = "失败";
            msg.what = 1002;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {

    }

    /**
     * Built with the no-argument Handler constructor as a field, so it is bound to the Looper of
     * the thread that creates the activity. what 1001 carries an uploaded picture string, 1002 a
     * failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    list.add(msg.obj.toString());
                    adapterPic.notifyDataSetChanged();
                    // Clearing selectList means the next picker opens with nothing preselected.
                    selectList.clear();
                    break;
                case 1002:
                    // The error text in msg.obj is not shown; every failure gets the same toast.
                    Utils.showToast(context, "上传图片失败！");
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        // Must contain every view bound by the fields above.
        return R.layout.activity_evaluate;
    }
}
