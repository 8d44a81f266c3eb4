/*
 * Lets the user pick up to nine images, uploads each one as soon as it is picked, and submits the
 * resulting server strings with the typed text through CasketVolleyRequest.commitDiary. The shared
 * list drives a three-column grid. It holds uploaded entries in display order plus, while fewer
 * than nine are present, a trailing empty string that renders as the add tile. Picking runs
 * goResquestPermission, then doRequestPermissions, show, onActivityResult and toUploadFile. Each
 * upload reports to onUploadDone, which hands the outcome to the handler so the list and views
 * change on the UI thread, and uploadNum and completeNum track each batch.
 */
package com.velmetix.bjh.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.BaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.UploadUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description :分享日记
 */
public class AddDiaryActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {


    @BindView(R.id.tv_t)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.iv_left)
    ImageView tvLeft;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.rl_ts)
    RelativeLayout rlTS;

    @BindView(cn.tallatra.bjhpm.R.id.nsv)
    NestedScrollView scrollView;

    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Value of the "bean_id" intent extra, passed unchanged as the first argument of commitDiary.
     */
    private String id;

    private MyBaseAdapter<String> adapterPic;

    /**
     * Uploaded entries in grid order followed by an empty-string placeholder for the add tile; the
     * handler trims it back to nine entries, so with nine images the placeholder is gone.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Result of the last picker session; onActivityResult clears it after queuing its paths, so
     * show() passes an empty preselection to the picker.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * uploadNum is the size of the current batch and completeNum how many of its uploads have
     * reported, success or failure; equal values mean no upload is pending, which gates the add
     * tile and submitting.
     */
    private int uploadNum = 0, completeNum = 0;

    /**
     * Loading dialog opened for a batch and closed by the handler once the last upload of that
     * batch has reported.
     */
    private Dialog dialog;

    /**
     * Runs upload results on the thread that created the activity; because onActivityResult also
     * runs there, no result of a batch is handled before uploadNum has been set for it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    // Inserts before the last entry so the placeholder stays at the end, e.g.
                    // ["a", ""] becomes ["a", "b", ""].
                    list.add(list.size() - 1, msg.obj.toString());
                    rlTS.setVisibility(View.GONE);
                    // Eight images plus the placeholder reach ten entries after this insert, so
                    // the trailing placeholder is dropped and the add tile disappears.
                    if (list.size() > 9) {
                        list.remove(list.size() - 1);
                    }
                    completeNum++;
                    // Submitting becomes possible once at least one image has uploaded.
                    tvRight.setEnabled(true);
                    adapterPic.notifyDataSetChanged();
                    if (uploadNum == completeNum) {
                        LoadingDialogUtils.closeDialog(dialog);
                    }
                    break;
                // A failed upload still counts toward completeNum so the batch can finish and the
                // dialog close; its message is shown and nothing is added to the list.
                case 1002:
                    completeNum++;
                    Utils.showToast(msg.obj.toString());
                    if (uploadNum == completeNum) {
                        LoadingDialogUtils.closeDialog(dialog);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_diary;
    }


    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("bean_id");
        tvTitle.setText("分享穿搭");
        tvRight.setText("完成");
        // Stays disabled until the handler applies the first successful upload; deleting the last
        // image disables it again.
        tvRight.setEnabled(false);
        // Seeds the placeholder so the grid starts with only the add tile.
        list.add("");
        adapterPic = new MyBaseAdapter<String>(context, list, R.layout.list_item_add_photo_casket) {
            @Override
            public void convert(MyViewHolder holder, String o, int position) {
                // An empty string is the placeholder: it shows the add drawable and hides the
                // delete icon, so it cannot be deleted.
                if (TextUtils.isEmpty(o)) {
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    holder.setImageURI(R.id.siv_pic, R.drawable.casket_add_photo);
                } else {
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.setImageLocalURI(R.id.siv_pic, o,8);
                }
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current adapter position is read at click time, since moves do not rebind.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        list.remove(pos);
                        // Deleting from a full list of nine images leaves no placeholder, so one
                        // is appended to bring the add tile back.
                        if (!TextUtils.isEmpty(list.get(list.size() - 1))) {
                            list.add("");
                        }
                        // Only the placeholder left means no images: show the hint view and block
                        // submitting.
                        if (list.size() == 1) {
                            rlTS.setVisibility(View.VISIBLE);
                            tvRight.setEnabled(false);
                        }
                        adapterPic.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPhoto.setAdapter(adapterPic);
        final GridLayoutManager manager = new GridLayoutManager(context, 3);
        // The grid sits inside the NestedScrollView, so turning off its own nested scrolling
        // leaves scrolling to the outer view.
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setLayoutManager(manager);
        //设置拖拽
        new ItemTouchHelper(new DragItemHelperCallBack()).attachToRecyclerView(rvPhoto);
        adapterPic.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("hsjkkk", "点击了");
                if (list.size() > 9) {
                    Utils.showToast("最多上传九张图片");
                    return;
                }
                // The placeholder opens the picker, but only when no upload batch is still
                // pending; a real image opens the large-image viewer at its position instead.
                if (TextUtils.isEmpty(list.get(position))) {
                    if (completeNum != uploadNum) {
                        return;
                    }
                    goResquestPermission();
                } else {
                    Utils.seeBigPic(context, list, position, true, false);
                }
                etContent.clearFocus();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    // 列表拖拽排序实现类
    public class DragItemHelperCallBack extends ItemTouchHelper.Callback {

        /**
         * Stores the touched item's position in movePos for isLongPressDragEnabled, then allows
         * drag in four directions for a grid or only vertically otherwise; passing 0 as swipe
         * flags disables swiping.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            movePos = viewHolder.getAdapterPosition();
            Log.e("hsjkkk", "getMovementFlags()");
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // 设置拖拽方向为上下左右
                final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            } else {
                // 设置拖拽方向为上下
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }
        }

        /**
         * Position last seen by getMovementFlags; isLongPressDragEnabled reads it to decide
         * whether a long press may start a drag.
         */
        private int movePos = 0;

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            Log.e("hsjkkk", "onMove()");
            // 第一个参数为拖动的viewHolder，第二个参数是目标viewHolder
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();// 得到目标ViewHolder的position
            // Refuses any drop onto the placeholder's slot, which keeps the add tile last.
            if (TextUtils.isEmpty(list.get(list.size() - 1)) && toPosition == (list.size() - 1)) {
                return false;
            }
            //流程:交换2个position的数据源,交换2个item视图
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            adapterPic.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            Log.e("hsjkkk", "拖拽完成 方向" + direction);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.e("hsjkkk", "onSelectedChanged()");
            // Grays the picked-up item while a drag is active; clearView resets it on release.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.e("hsjkkk", "clearView()");
            // 0 is a fully transparent colour, removing the drag highlight.
            viewHolder.itemView.setBackgroundColor(0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            Log.e("hsjkkk", "isLongPressDragEnabled()");
            // A long press starts a drag only for an image; the placeholder's empty string returns
            // false here.
            return !TextUtils.isEmpty(list.get(movePos));
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // One entry or fewer means only the placeholder, so there is nothing to submit;
                // rapid repeat taps are then filtered before commitDetail runs.
                if (list.size() <= 1) {
                    return;
                }
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                commitDetail();
                break;
        }
    }

    //申请权限
    private void goResquestPermission() {
        // When any of the three permissions is missing, an explanation dialog comes first and the
        // system request follows only on its confirm button; otherwise the request is made
        // directly.
        if (!XXPermissions.isGrantedPermission(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            final MessageDialog messageDialog = new MessageDialog(context, "为了方便您上传图片分享穿搭我们会获取您摄像头和文件读写权限", "同意", "取消");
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
        } else {
            doRequestPermissions();
        }
    }

    private void doRequestPermissions() {
        XXPermissions.with(context)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (all) {
                            show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // After a permanent denial the system dialog no longer appears, so the
                        // user is sent to the app's permission settings instead.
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

    private void show() {
        int max;
        // Keeps the total at nine: with the placeholder present, images = size - 1, so max = 9 -
        // (size - 1); e.g. ["a", "b", ""] allows 7 more.
        if (TextUtils.isEmpty(list.get(list.size() - 1))) {
            max = 10 - list.size();
        } else {
            max = 9 - list.size();
        }
        PictureSelector.create(AddDiaryActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//相册主题
                .minSelectNum(1)
                .maxSelectNum(max)// 可以多选图片的数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)// 是否预览图片
                .previewVideo(false)// 是否预览视频
                .enablePreviewAudio(false) //是否可播放音频
                .compressGrade(3)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .compress(true)// 是否压缩
                .compressMode(2)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent means nothing came back from the picker, so nothing is uploaded.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                selectList = PictureSelector.obtainMultipleResult(data);
                // Counters restart for the new batch; uploads start before uploadNum is set, which
                // works because their results wait in the handler queue until this method returns.
                uploadNum = 0;
                completeNum = 0;
                if (selectList.size() != 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        Log.i("wrr", selectList.get(i).getPath());
                        toUploadFile(selectList.get(i).getPath());
                    }
                    uploadNum = selectList.size();
                    dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
                }
                // Clearing keeps these selections out of the next picker session.
                selectList.clear();

                break;
        }
    }


    private void toUploadFile(String path) {
        String requestURL = HttpUtil.BASE_URL + "/api/velnetro.old/upFile";
        // A single shared UploadUtil serves every file, so its listener is set again on each call;
        // the file goes in a part named "file" with no extra form fields.
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态

        Map<String, String> params = new HashMap<String, String>();
        uploadUtil.uploadFile(path, "file", requestURL, (HashMap<String, String>) params);
    }

    @Override
    public void initUpload(int fileSize) {
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        try {
            // Only response code 1 is read as a server reply; its message carries a "上传结果："
            // prefix, which is stripped along with every space before the rest is parsed as JSON.
            if (responseCode == 1) {
                String mess = message.replace("上传结果：", "");
                mess = mess.replaceAll(" ", "");
                JSONObject object = new JSONObject(mess);
                Log.i("wrr", message);
                // A true status posts the "data" string, which becomes the image's list entry, as
                // 1001; a false status posts the server's "msg" as 1002.
                if (object.getBoolean("status")) {
                    Message msg = new Message();
                    msg.obj = object.getString("data");
                    msg.what = 1001;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.obj = object.getString("msg");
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
    public void onUploadProcess(int progress) {

    }

    private void commitDetail() {
        // Refused while a batch is pending, since images still uploading are not yet in the list.
        if (completeNum != uploadNum) {
            Utils.showToast("正在上传图片...");
            return;
        }
        String content = etContent.getText().toString().trim();
        // Joins image entries and skips the placeholder, each followed by a comma: ["u1", "u2",
        // ""] gives "u1,u2,".
        String image = "";
        for (String s : list) {
            if (!TextUtils.isEmpty(s)) {
                image += s + ",";
            }
        }
        // On success the server's reply is shown and the screen closes; on failure the message is
        // shown and the entered data stays for another try.
        CasketVolleyRequest.commitDiary(id, image, TextUtils.isEmpty(content) ? "" : content, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                finish();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }
}
