/*
 * Runs the feedback form: it loads complaint categories and their issues from the server, lets the
 * user pick one category and one or more issues, enter up to 200 characters of text and an
 * optional phone number, and attach up to nine images and one video. `list` is shared by the
 * attachment grid, the upload callbacks and `doCommit`; it holds image URLs, the local video path
 * and the "photo"/"video" placeholder tiles, and `isShowVideoAndPhotoIcon` keeps those tiles in
 * place. Images go through an OSS service built from settings fetched in `getOSSMsg`, and each
 * request is signed by a server endpoint. A video is compressed on a worker thread, gets upload
 * credentials from the server and is sent with the VOD client. All upload results reach the UI as
 * `handler` messages 1001–1005, and `doCommit` sends nothing until every started image upload has
 * finished.
 */
package com.velmetix.bjh.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.CommonOssInfo;
import com.velmetix.bjh.entity.IssueInfo;
import com.velmetix.bjh.entity.SuggestAllInfo;
import com.velmetix.bjh.entity.UploadVideoInfo;
import com.velmetix.bjh.vollaydata.CommonServerVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.bigkoo.pickerview.OptionsPickerView;
import com.velnetro.common_base.service.OssService;
import com.velnetro.common_base.utils.FileUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_len)
    TextView tvLen;
    @BindView(cn.tallatra.bjhpm.R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_issue)
    RecyclerView rvIssue;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_select_server)
    LinearLayout llSelectServer;
    @BindView(R.id.tv_select_server)
    TextView tvSelectServer;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_boss_email)
    TextView tvBossEmail;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Name and id of the advisor picked in `pvOptions`; `doCommit` requires the name when the
     * advisor row is visible and blanks both when it is hidden.
     */
    private String assistant_name = "";
    private String assistant_id = "";
    private MyBaseAdapter<IssueInfo> issueAdapter;
    private MyBaseAdapter<SuggestAllInfo.CateDataBean> typeAdapter;
    private MyBaseAdapter<String> adapterPic;
    /**
     * Issues of the currently selected category, refilled by `setTwoData`; the checked entries
     * become the comma-joined issue ids that `doCommit` submits.
     */
    private List<IssueInfo> issues = new ArrayList<>();
    private List<SuggestAllInfo.CateDataBean> types = new ArrayList<>();
    /**
     * Backing list of the attachment grid, starting as ["photo", "video"]; uploaded image URLs and
     * the local video path are inserted ahead of the placeholder tiles.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Media returned by the picker; it is handed back to the picker as preselection and cleared
     * after each result, so each pick starts empty.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    OptionsPickerView pvOptions;
    private SuggestAllInfo allInfo;
    private Dialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_suggest;
    }

    /**
     * Value of the "bean_id" extra, read in `initView` and used by `getAllInfo` to preselect a
     * category and issue.
     */
    private String type;

    /**
     * Startup order: views and adapters first, then the category data and the OSS settings, both
     * fetched asynchronously and independently of each other.
     */
    @Override
    public void doFlow() {
        initView();
        getAllInfo();
        getOSSMsg();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "投诉与建议", this);
        // The photo tile comes before the video tile; `isShowVideoAndPhotoIcon` relies on this
        // order when it checks the last and second-to-last entries.
        list.add("photo");
        list.add("video");
        type = getIntent().getStringExtra("bean_id");
        // Issue chips use a filled style when checked and an outlined style otherwise; the check
        // state itself is changed only in `setTwoData`.
        issueAdapter = new MyBaseAdapter<IssueInfo>(context, issues, R.layout.list_item_issue) {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void convert(MyViewHolder holder, IssueInfo item, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, item.getContent());
                TextView tv = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                if (item.isCheck()) {
                    tv.setBackgroundResource(R.drawable.btn_main_cir);
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.bac_gray_line_cir);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        rvIssue.setAdapter(issueAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rvIssue.setNestedScrollingEnabled(false);
        rvIssue.setLayoutManager(manager);

        typeAdapter = new MyBaseAdapter<SuggestAllInfo.CateDataBean>(context, types, R.layout.list_item_issue) {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void convert(MyViewHolder holder, SuggestAllInfo.CateDataBean item, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, item.getContent());
                TextView tv = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                if (item.isSelected()) {
                    tv.setBackgroundResource(R.drawable.btn_main_cir);
                    tv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.bac_gray_line_cir);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        rvType.setAdapter(typeAdapter);
        GridLayoutManager typeManager = new GridLayoutManager(context, 3);
        rvType.setNestedScrollingEnabled(false);
        rvType.setLayoutManager(typeManager);

        // Placeholder entries render as "add" tiles without a close button; any other entry is
        // shown as an image with a close button, and entries containing ".mp4" also get a play
        // overlay.
        adapterPic = new MyBaseAdapter<String>(context, list, R.layout.list_item_pic) {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void convert(MyViewHolder holder, String item, int position) {
                if ("photo".equals(item)) {
                    holder.getView(R.id.rl_upload).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.iv_icon, R.drawable.photo).setText(R.id.tv_icon_name, "添加图片");
                    holder.getView(cn.tallatra.bjhpm.R.id.iv_close).setVisibility(View.GONE);
                } else if ("video".equals(item)) {
                    holder.getView(R.id.rl_upload).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.iv_icon, R.drawable.video).setText(R.id.tv_icon_name, "添加视频");
                    holder.getView(cn.tallatra.bjhpm.R.id.iv_close).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.rl_upload).setVisibility(View.GONE);
                    holder.setImageLocalURI(R.id.siv, item, 5);
                    holder.getView(cn.tallatra.bjhpm.R.id.iv_close).setVisibility(View.VISIBLE);
                }
                if (item.contains(".mp4")) {
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                }
                // Removing an image also lowers `uploadPicNum`, so the count of started uploads
                // keeps matching the images shown; removing the video clears `videoId`, so no
                // video is submitted.
                holder.getView(cn.tallatra.bjhpm.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!list.get(position).contains(".mp4")) {
                            uploadPicNum--;
                        } else {
                            videoId = "";
                        }
                        list.remove(position);
                        // Rebuilds the placeholder tiles after removal, for example putting the
                        // "video" tile back once the video is gone.
                        isShowVideoAndPhotoIcon();
                        // A size of 2 means only the two placeholder tiles remain, so the
                        // empty-attachment hint is shown again.
                        if (list.size() == 2) {
                            tvText.setVisibility(View.VISIBLE);
                        }
                        adapterPic.notifyDataSetChanged();
                    }
                });
            }
        };
        rvPhoto.setAdapter(adapterPic);
        GridLayoutManager photoManager = new GridLayoutManager(context, 4);
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setLayoutManager(photoManager);

        issueAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking an issue records its index and lets `setTwoData` toggle it according to
                // the category's selection rule.
                if (position > -1) {
                    twoPos = position;
                    setTwoData();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        typeAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position > -1) {
                    // Switching category resets `twoPos` to -1, so `setTwoData` only redraws the
                    // new category's issues and does not toggle any of them.
                    onePos = position;
                    twoPos = -1;
                    setInfo();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapterPic.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the placeholder tiles react to taps; image and video entries are handled by
                // their close buttons.
                if ("photo".equals(list.get(position))) {
                    // The call returns the current image count and also re-positions the
                    // placeholders; with nine images the photo tile is already gone, so this is a
                    // second guard.
                    if (isShowVideoAndPhotoIcon() >= 9) {
                        Utils.showToast("最多上传九张图片");
                        return;
                    }
                    // `photoType` tells `show` whether to open an image gallery with camera and a
                    // 9-minus-current limit, or a single-video gallery.
                    photoType = PictureMimeType.ofImage();
                    goResquestPermission();
                } else if ("video".equals(list.get(position))) {
                    photoType = PictureMimeType.ofVideo();
                    goResquestPermission();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Updates the "n/200" counter. Past 200 characters it deletes from one before the
            // selection start to the selection end, resets the text and clamps the cursor. For
            // example, typing a 201st character with the cursor at 201 deletes range 200–201.
            public void afterTextChanged(Editable s) {
                editStart = etContent.getSelectionStart();
                editEnd = etContent.getSelectionEnd();
                tvLen.setText(temp.length() + "/200");
                if (temp.length() > 200) {
                    // 删除多余输入的字（不会显示出来）
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    etContent.setText(s);
                    etContent.setSelection(Math.min(tempSelection, etContent.getText().length()));
                    Utils.showToast("字数已达上限！");
                }
            }
        });
    }

    /**
     * `onePos` is the selected category index and starts at 0. `twoPos` is the clicked issue
     * index, and -1 means no issue click is pending.
     */
    private int onePos, twoPos = -1;

    /**
     * Counts images (entries that are neither placeholders nor contain ".mp4") and videos, then
     * fixes the tiles. With a video present the "video" tile is removed and "photo" is kept last;
     * without one, "video" is kept last and "photo" just before it. Nine images remove "photo".
     * Example: [a.mp4, url, "photo", "video"] becomes [a.mp4, url, "photo"]. Returns the image
     * count.
     */
    private int isShowVideoAndPhotoIcon() {
        int isNum = 0;
        int isVideo = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!"video".equals(list.get(i)) && !"photo".equals(list.get(i)) && !list.get(i).contains(".mp4")) {
                isNum++;
            }
            if (list.get(i).contains(".mp4")) isVideo++;
        }
        if (isVideo >= 1) {
            list.remove("video");
        } else {
            // `list` is never empty here: when no video is present, at least one placeholder is
            // left, so reading the last index is valid.
            if (!"video".equals(list.get(list.size() - 1))) list.add("video");
        }
        if (isNum < 9) {
            if (isVideo > 0) {
                if (!"photo".equals(list.get(list.size() - 1))) list.add("photo");
            } else {
                // Without a video the last entry is "video", so the photo tile belongs at the
                // second-to-last position, directly before it.
                if (!"photo".equals(list.get(list.size() - 2))) list.add(list.size() - 1, "photo");
            }

        } else {
            list.remove("photo");
        }
        return isNum;
    }

    /**
     * When any of the three permissions is missing, an explanation dialog is shown first, and the
     * system request runs only after the user agrees; cancelling leaves the picker closed.
     */
    private void goResquestPermission() {
        if (!XXPermissions.isGrantedPermission(context, Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE)) {
            MessageDialog messageDialog = new MessageDialog(context, "为了方便您上传图片/视频反馈问题我们会获取您摄像头和文件读写权限", "同意", "取消");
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
        XXPermissions.with(context).permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The picker opens only when every requested permission was granted; a partial
                // grant does nothing.
                if (all) {
                    show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial sends the user to the app's permission settings, because
                // asking again would show no prompt.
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

    /**
     * Counts uploaded images the same way as `isShowVideoAndPhotoIcon` so the image limit is 9
     * minus those already present. For example, 6 images allow 3 more, and the video gallery
     * always allows 1.
     */
    private void show() {
        int isNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!"photo".equals(list.get(i)) && !"video".equals(list.get(i)) && !list.get(i).contains(".mp4")) {
                isNum++;
            }
        }
        PictureSelector.create(this)
                .openGallery(photoType)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式(不设置为默认样式)
                .minSelectNum(1)
                .maxSelectNum(photoType == PictureMimeType.ofImage() ? 9 - isNum : 1)
                .imageSpanCount(4)//每行显示个数
                .selectionMode(2)// 多选
                .previewImage(false)//是否可预览图片
                .previewVideo(false)//是否可预览视频
                .enablePreviewAudio(false) //是否可播放音频
                .compressGrade(3)
                .isCamera(photoType == PictureMimeType.ofImage())//是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(true)//是否压缩
                .compressMode(1)
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)//是否显示gif图片
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoSecond(5 * 60)//显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(60)//视频秒数录制
                .forResult(188);
    }

    /**
     * VOD upload client created per video in `uploadVideo`; `onDestroy` cancels its first file.
     */
    VODUploadClient uploader;
    /**
     * Server-side id of the uploaded video, set in `getUploadVideoInfo` and cleared on failure or
     * removal; `doCommit` sends it as is, which may be empty.
     */
    private String videoId = "";
    /**
     * Message codes posted to `handler` by the video upload path, next to 1001/1002 used by the
     * OSS image callbacks.
     */
    private int UPLOAD_FAILD = 1003;
    private int UPLOAD_START = 1004;
    private int UPLOAD_SUCCESS = 1005;
    private int photoType = PictureMimeType.ofImage();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picked video over 61 000 ms is rejected with a toast and each other one is
        // compressed. Each image is uploaded under `OSS_DIR_PATH` plus its file name, for example
        // "dir/" + "IMG_1.jpg" gives "dir/IMG_1.jpg". `uploadPicNum` is raised when each upload
        // starts, so `doCommit` can tell when every upload has finished.
        if (requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() != 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    Log.i("wrr", selectList.get(i).getPath());
                    if (selectList.get(i).getPath().contains("mp4")) {
                        if (((selectList.get(i).getDuration()) > 61 * 1000)) {
                            Utils.showToast("请选择小于60秒的视频重新上传");
                        } else {
                            compressVideo(selectList.get(i).getPath());
                        }
                    } else {
                        // Images are dropped without a message while the OSS settings have not
                        // arrived, because `ossService` is built only in `getOSSServer`.
                        if (ossService != null) {
                            String picPath = "";
                            // The picker's compressed copy is preferred when it exists, so the
                            // smaller file is uploaded.
                            if (selectList.get(i).isCompressed()) {
                                picPath = selectList.get(i).getCompressPath();
                            } else {
                                picPath = selectList.get(i).getPath();
                            }
                            if (!TextUtils.isEmpty(picPath)) {
                                String[] pic = picPath.split("/");
                                ossService.asyncPutImage(OSS_DIR_PATH + pic[pic.length - 1], picPath);
                                uploadPicNum++;
                            }
                        }
                    }
                }
            }
            selectList.clear();
        }

    }

    private Thread thread;
    /**
     * Created during construction on the main thread, so the handler's messages run on the main
     * looper; the worker thread and the upload callbacks touch `list`, dialogs and views only
     * through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001://上传完成
                    // Keeps a video tile at index 0: a new image URL goes right after it,
                    // otherwise to the front, so the newest image is listed first.
                    if (list.get(0).contains(".mp4")) {
                        list.add(1, msg.obj.toString());
                    } else {
                        list.add(0, msg.obj.toString());
                    }
                    tvText.setVisibility(View.GONE);
                    isShowVideoAndPhotoIcon();
                    adapterPic.notifyDataSetChanged();
                    break;
                case 1002:
                    Utils.showToast(msg.obj.toString());
                    // A failed image upload lowers the started count, so `doCommit` no longer
                    // waits for it.
                    uploadPicNum--;
                    break;
                case 1003:
                    Utils.showToast("视频上传失败");
                    LoadingDialogUtils.closeDialog(dialog);
                    // Clearing `videoId` keeps a failed upload's id out of the submission.
                    videoId = "";
                    break;
                case 1004:
                    dialog = LoadingDialogUtils.createLoadingDialog(context, "上传视频中...");
                    break;
                case 1005:
                    LoadingDialogUtils.closeDialog(dialog);
                    // Shows the original local file path (`videoPath`), not the compressed copy,
                    // which has already been deleted after upload.
                    list.add(0, videoPath);
                    isShowVideoAndPhotoIcon();
                    adapterPic.notifyDataSetChanged();
                    tvText.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick({R.id.tv_select_server, R.id.tv_commit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                doCommit();
                break;
            case R.id.tv_select_server:
                // The picker exists only when the server returned advisors, so the tap does
                // nothing otherwise.
                if (pvOptions != null) pvOptions.show();
                break;
        }
    }

    private void setPickView() {
        if (allInfo != null) {
            // The picker lists the advisors from `allInfo`, and picking one sets the label and the
            // id and name fields; it is built after `getAllInfo` succeeds.
            if (allInfo.getAssistantData().size() > 0) {

                //条件选择器初始化
                pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvSelectServer.setText(allInfo.getAssistantData().get(options1).getAssistant_name());
                        assistant_id = allInfo.getAssistantData().get(options1).getId();
                        assistant_name = allInfo.getAssistantData().get(options1).getAssistant_name();
                    }
                })
                        .setTitleText("")
                        .setDividerColor(Color.TRANSPARENT)
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();

                pvOptions.setPicker(allInfo.getAssistantData());
            }
        }
    }

    /**
     * Number of image uploads started minus those failed or removed; it equals the images in
     * `list` only after every started upload has reported success.
     */
    private int uploadPicNum = 0;

    private void doCommit() {
        String content = etContent.getText().toString();
        String phone = "";
        if (etPhone.getText().toString().trim() == null) {
            phone = "";
        } else {
            phone = etPhone.getText().toString().trim();
        }
        // Comma-joined ids of the checked issues in the current category only, for example ids 4
        // and 7 give "4,7".
        String issid = "";
        for (int i = 0; i < issues.size(); i++) {
            if (issues.get(i).isCheck()) {
                if (TextUtils.isEmpty(issid)) {
                    issid = issues.get(i).getId();
                } else {
                    issid = issid + "," + issues.get(i).getId();
                }
            }
        }
        // 图片尚未全部上传完成
        if (isShowVideoAndPhotoIcon() != uploadPicNum) {
            // Returns with no message while an image upload is still pending. For example, with 3
            // started and 2 finished, the count of 2 differs from 3.
            return;
        }
        String picUrl = "";
        for (int i = 0; i < list.size(); i++) {
            if (!"photo".equals(list.get(i)) && !"video".equals(list.get(i)) && !list.get(i).contains(".mp4")) {
                if (TextUtils.isEmpty(picUrl)) {
                    picUrl = list.get(i);
                } else {
                    picUrl = picUrl + "," + list.get(i);
                }
            }
        }
        if (TextUtils.isEmpty(issid)) {
            Utils.showToast("请选择您遇到的问题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Utils.showToast("请填写意见内容");
            return;
        }
        if (!TextUtils.isEmpty(phone)) {
            // Accepts 11 digits that start with 1 followed by a digit from 1 to 9, for example
            // 13812345678; an empty phone is allowed.
            if (!phone.matches("[1][123456789]\\d{9}")) {
                Utils.showToast("请输入正确的手机号！");
                return;
            }
        }
        if (llSelectServer.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(assistant_name)) {
                Utils.showToast("请选择您想要的新顾问！");
                return;
            }
        }
        // A hidden advisor row means the advisor-change issue is not checked, so any earlier pick
        // is discarded rather than submitted.
        if (llSelectServer.getVisibility() == View.GONE) {
            assistant_id = "";
            assistant_name = "";
        }
        dialog = LoadingDialogUtils.createLoadingDialog(context, "提交中...");
        // The category id is taken from `onePos` in `allInfo`, the same list that fills `types`,
        // so it matches the highlighted category.
        VollayRequest.commitSuggest(allInfo.getCateData().get(onePos).getId(), issid, content, picUrl, phone, assistant_id, assistant_name, videoId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                etContent.setText("");
                Utils.showToast(context, obj.toString());
                finish();
            }

            @Override
            public void onFiled(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                // This response re-runs the whole commit, with validation and a new loading
                // dialog, instead of showing an error.
                if (Constants.NEED_AGAIN_REQUEST.equals(obj.toString())) {
                    doCommit();
                } else {
                    Utils.showToast(context, obj.toString());
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to request code 100: a granted first permission opens the picker and
        // anything else shows a toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                show();
            } else {
                Utils.showToast(context, "没有授予拍照权限");
            }
        }
    }

    /**
     * The category whose label equals "总裁邮箱" gets the plain "问题类型" heading; other categories get
     * their name as a prefix. All other categories are deselected before the issues are rebuilt.
     */
    private void setInfo() {
        if ("总裁邮箱".equals(types.get(onePos).getContent())) {
            tvType.setText("问题类型");
        } else {
            tvType.setText(types.get(onePos).getContent() + "的问题类型");
        }
        for (int i = 0; i < types.size(); i++) {
            if (i == onePos) {
                types.get(i).setSelected(true);
            } else {
                types.get(i).setSelected(false);
            }
        }
        types.get(onePos).setSelected(true);
        typeAdapter.notifyDataSetChanged();
        setTwoData();
    }


    /**
     * Applies a pending issue click, then republishes the category's issues. Categories with id
     * "2" or "3" are single-choice: clicking the checked issue unchecks it, and clicking another
     * checks it and unchecks the rest. Other categories toggle the clicked issue freely. Checking
     * state is kept on the category's child objects.
     */
    private void setTwoData() {
        issues.clear();
        if (twoPos != -1) { //点击了二级选项
            if ("2".equals(types.get(onePos).getId()) || "3".equals(types.get(onePos).getId())) {//类型 2、3 的二级选项单选
                if (types.get(onePos).getChild().get(twoPos).isCheck()) {
                    types.get(onePos).getChild().get(twoPos).setCheck(false);
                } else {
                    for (int i = 0; i < types.get(onePos).getChild().size(); i++) {
                        if (twoPos == i) {
                            types.get(onePos).getChild().get(i).setCheck(true);
                        } else {
                            types.get(onePos).getChild().get(i).setCheck(false);
                        }
                    }
                }
            } else {
                types.get(onePos).getChild().get(twoPos).setCheck(!types.get(onePos).getChild().get(twoPos).isCheck());
            }
        }
        issues.addAll(types.get(onePos).getChild());
        // The advisor row is shown only while an issue with id "7" is checked.
        boolean isShow = false;
        for (IssueInfo bean : issues) {
            if ("7".equals(bean.getId()) && bean.isCheck()) {
                isShow = true;
            }
        }
        // In the category with id "3", any checked issue shows the email line and switches the
        // content hint.
        boolean isEmail = false;
        for (IssueInfo bean : issues) {
            if ("3".equals(types.get(onePos).getId()) && bean.isCheck()) {
                isEmail = true;
            }
        }
        tvBossEmail.setVisibility(isEmail ? View.VISIBLE : View.GONE);

        llSelectServer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        etContent.setHint(isEmail ? "请输入您的问题或者合作意向，您的反馈都会同步发送到总裁邮箱" : "请描述你所遇到的问题或者建议，有助于我们更好的帮您解决问题。");
        issueAdapter.notifyDataSetChanged();
    }

    /**
     * Fills `types` from the server. A "bean_id" of "1" selects the category with id "2" and, when
     * there is more than one category and an advisor id above 0, presets its issue "7". Any other
     * non-empty value selects category "3" and presets its first issue. `setInfo` then applies
     * that preset as if it had been clicked. With several matches, the last one wins; with none,
     * index 0 stays.
     */
    private void getAllInfo() {
        VollayRequest.getIssuesAllInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                allInfo = (SuggestAllInfo) obj;
                tvServerName.setText("当前顾问：" + allInfo.getAssistant_name());
                if (allInfo.getCateData().size() > 0) {
                    if (!TextUtils.isEmpty(type)) {
                        if ("1".equals(type)) {
                            for (int i = 0; i < allInfo.getCateData().size(); i++) {
                                if ("2".equals(allInfo.getCateData().get(i).getId())) onePos = i;
                            }
                            if (allInfo.getCateData().size() > 1 && allInfo.getAssistant_id() > 0) {
                                for (int i = 0; i < allInfo.getCateData().get(onePos).getChild().size(); i++) {
                                    if ("7".equals(allInfo.getCateData().get(onePos).getChild().get(i).getId())) twoPos = i;
                                }
                            }
                        } else {
                            for (int i = 0; i < allInfo.getCateData().size(); i++) {
                                if ("3".equals(allInfo.getCateData().get(i).getId())) onePos = i;
                            }
                            twoPos = 0;
                        }
                    }
                    types.addAll(allInfo.getCateData());
                    setInfo();
                    setPickView();
                    tvBossEmail.setText("总裁邮箱：" + allInfo.getBoss_email());
                }
            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }


    /**
     * Drops the worker-thread reference and cancels the VOD client's first file.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread = null;
        }
        if (uploader != null) {
            uploader.cancelFile(0);
        }
    }

    /**
     * Runs on a worker thread and first posts UPLOAD_START so the main thread shows the loading
     * dialog. Missing width, height or rotation metadata makes `Integer.valueOf` throw a
     * NumberFormatException, which is reported as an upload failure.
     */
    private void compressVideo(final String path) {
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    handler.sendEmptyMessage(UPLOAD_START);
                    videoPath = path;
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(path);
                    String w = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String h = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String rotation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    try {
                        media.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int rotationDegrees = Integer.valueOf(rotation);
                    // For a rotated video the size passed to the compressor becomes 0×0; note the
                    // compressor receives height before width, at a bitrate of 450000.
                    if (rotationDegrees > 0) {
                        w = "0";
                        h = "0";
                    }
                    String filePath = SiliCompressor.with(context).compressVideo(path, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), Integer.valueOf(h), Integer.valueOf(w), 450000);
                    // An empty output path is treated as a failure; otherwise the compressed file
                    // goes on to request upload credentials.
                    if (!TextUtils.isEmpty(filePath)) {
                        Log.i("wrr", filePath);
                        getUploadVideoInfo(filePath);
                    } else {
                        handler.sendEmptyMessage(UPLOAD_FAILD);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(UPLOAD_FAILD);
                }
            }
        };
        thread.start();
    }

    /**
     * Asks the server for upload credentials, using a timestamped title and the compressed file's
     * name, for example "clip.mp4". The returned video id is kept for the submission, and on
     * failure the compressed copy is deleted and an error is shown.
     */
    private void getUploadVideoInfo(String path) {
        String[] videoArray = path.split("/");
        JSONObject object = new JSONObject();
        try {
            object.put("title", "意见反馈_Android_" + System.currentTimeMillis());
            object.put("fileName", videoArray[videoArray.length - 1]);
        } catch (Exception e) {

        }
        CommonServerVolleyRequest.getVideoUploadMsg(object, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                UploadVideoInfo info = (UploadVideoInfo) obj;
                uploadVideo(path, info.getUploadAuth(), info.getUploadAddress());
                videoId = info.getVideoId();
            }

            @Override
            public void onFiled(Object obj) {
                handler.sendEmptyMessage(UPLOAD_FAILD);
                FileUtils.deleteSingleFile(path);
                Utils.showToast(obj.toString());
            }
        });
    }

    /**
     * A new VOD client is made for each video. The credentials are attached when the SDK reports
     * the file as started. Success, failure and token expiry are posted to `handler`, and the
     * compressed file is deleted after success or expiry.
     */
    private void uploadVideo(String path, String uploadAuth, String uploadAddress) {
        //初始化上传
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.i("wrr", "success------" + info.getFilePath());
                handler.sendEmptyMessage(UPLOAD_SUCCESS);
                FileUtils.deleteSingleFile(path);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.i("wrr", "onUploadFailed------" + info.getFilePath());
                handler.sendEmptyMessage(UPLOAD_FAILD);
            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();
                handler.sendEmptyMessage(UPLOAD_FAILD);
                FileUtils.deleteSingleFile(path);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);
                Log.i("wrr", "onUploadRetry------/msg----" + message);
            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();
                Log.i("wrr", "RetryResume------");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                Log.i("wrr", "Started------");
                // Upload auth and address are bound to this file in the start callback, so the
                // upload runs with the credentials issued in `getUploadVideoInfo`.
                uploader.setUploadAuthAndAddress(info, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("意见反馈视频");
        vodInfo.setDesc("描述.意见反馈视频");
        //添加单个文件到上传列表
        uploader.addFile(path, vodInfo);
        //开始上传
        uploader.start();
    }

    private OssService ossService;
    /**
     * OSS settings filled by `getOSSMsg`; `OSS_DIR_PATH` and `OSS_CNAME` carry a trailing "/" so
     * keys and URLs can be concatenated directly.
     */
    private String OSS_ENDPOINT = "";
    private String OSS_CNAME = "";
    private String OSS_BUCKET = "";
    private String OSS_DIR_PATH = "";
    /**
     * Original path of the video being processed, shown in the grid once its upload succeeds.
     */
    private String videoPath;

    /**
     * Builds the OSS service for image uploads. Each request's string to sign is sent to a server
     * endpoint, which returns the signature, and any network or JSON error yields an empty
     * signature. The client uses 15-second connection and socket timeouts, up to 9 concurrent
     * requests and 2 retries.
     */
    private OssService initOss() {
        OSSCustomSignerCredentialProvider credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                Log.i("credentialProvider", content);
                try {
                    // Newlines are encoded as "%0a" so the multi-line string to sign survives as
                    // one query parameter.
                    content = content.replaceAll(
                            "\n" //
                            , "%0a");
                    String url = HttpUtil.BASE_URL_COMMON_SERVER + "file/getOssSignatureV2?content=" + content;
                    URL httpUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection)
                            httpUrl.openConnection();
                    try {
                        InputStream is = conn.getInputStream();
                        try {
                            String res = IOUtils.readStreamAsString(is, "utf-8");
                            JSONObject result = new JSONObject(res);
                            return result.getJSONObject("data").getString("signature");
                        } finally {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return "";
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient oss = new OSSClient(getApplicationContext(), OSS_ENDPOINT, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, OSS_BUCKET);
    }

    /**
     * Reads the endpoint, bucket, directory and cname entries from the server's list. The service
     * is rebuilt after each entry, so the one kept was built after the last entry was read. Until
     * this succeeds, `ossService` stays null.
     */
    private void getOSSMsg() {
        CommonServerVolleyRequest.getOSSMsg(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                List<CommonOssInfo> ossInfos = (List<CommonOssInfo>) obj;
                for (CommonOssInfo info : ossInfos) {
                    if ("endpoint".equals(info.getCode())) OSS_ENDPOINT = info.getValue();
                    if ("bucket".equals(info.getCode())) OSS_BUCKET = info.getValue();
                    if ("directory".equals(info.getCode())) OSS_DIR_PATH = info.getValue() + "/";
                    if ("cname".equals(info.getCode())) OSS_CNAME = info.getValue() + "/";
                    getOSSServer();
                }
            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }

    /**
     * Creates the OSS service and routes its results to `handler`: a success posts 1001 with
     * `OSS_CNAME` prefixed to the returned URL, and a failure posts 1002 with the message.
     */
    private void getOSSServer() {
        ossService = initOss();
        //设置回调监听
        ossService.setOssResultlistener(new OssService.OssResultListenerInterface() {

            @Override
            public void success(String url) {
                Message msg = new Message();
                Log.i("oss", url);
                msg.obj = OSS_CNAME + url;
                msg.what = 1001;
                handler.sendMessage(msg);
            }

            @Override
            public void failed(String msgMy) {
                Message msg = new Message();
                msg.obj = msgMy;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

}
