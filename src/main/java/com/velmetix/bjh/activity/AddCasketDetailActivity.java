/*
 * Lets the user create or edit one jewellery entry in a box: a grid of up to nine photos,
 * description, jewellery type, main stone, brand, price, purchase date and goods code. initView
 * fills the form from the "bean" extra or from a JSON draft kept in shared preferences under
 * "edit_content" plus the box id. Each picked photo is uploaded on its own. Upload results are
 * posted to a main-thread Handler, which adds the returned URL to the grid and counts completions
 * against the number started. Leaving the screen can save or drop the draft, and submitting sends
 * every field to the server and clears the draft.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.BaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.UploadUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.CasketChildDetailInfo;
import com.velmetix.bjh.entity.SSInfo;
import com.velmetix.bjh.view.GuideAddCasketDetailDialog;
import com.velmetix.bjh.view.SSSelectTypeDialog;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.bigkoo.pickerview.TimePickerView;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加首饰详情
 */
public class AddCasketDetailActivity extends BaseActivity implements UploadUtil.OnUploadProcessListener {
    @BindView(R.id.tv_t)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rl_ts)
    RelativeLayout rlTS;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_ss)
    TextView tvSS;
    @BindView(R.id.tv_zs)
    TextView tvZS;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(cn.tallatra.bjhpm.R.id.tv_time)
    TextView tvTime;
    @BindView(cn.tallatra.bjhpm.R.id.nsv)
    NestedScrollView scrollView;
    /**
     * Photo URLs shown in the grid; an empty string is the "add photo" cell, which setInfo and the
     * delete handler keep as the last entry while there are fewer than nine photos.
     */
    private List<String> list = new ArrayList<>();
    private MyBaseAdapter<String> adapterPic;
    /**
     * Results from the photo picker; cleared after each pick, so the picker always opens with
     * nothing preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Date the time picker opens on; set from a stored purchase time, from a confirmed pick, or
     * reset to now when the picker is cleared.
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Selected jewellery-type id (ssId) and main-stone id (bsId); empty means nothing is chosen,
     * and both are sent as they are on submit.
     */
    private String ssId = "";
    private String bsId = "";
    /**
     * Selected brand id; the value "1" also shows the goods-code row.
     */
    private String brand_id = "";
    private TimePickerView pvTime;
    /**
     * Purchase date as "yyyy-MM-dd", or empty when none is chosen or the picker was cleared.
     */
    private String buyTime = "";
    /**
     * Box id from the "bean_id" extra; it is part of the draft key and is sent on submit, and
     * doSave parses it as an integer.
     */
    private String casketId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_casket_detail;
    }

    @Override
    public void doFlow() {
        // All screen setup happens in initView.
        initView();
    }

    private SharedPreferences.Editor editor;
    private CasketChildDetailInfo info;

    @Override
    public void onBackPressed() {
        // Back goes through the same keep-draft check as the top-left arrow, so it never simply
        // closes the screen.
        isSaveContent();
    }

    private void initView() {
        // An intent bean means editing; without one, a saved draft for this box is loaded below if
        // there is one.
        info = getIntent().getParcelableExtra("bean");
        editor = BJHApplication.sp.edit();
        casketId = getIntent().getStringExtra("bean_id");
        tvTitle.setText("添加首饰");
        tvRight.setText("完成");
        // Stays disabled until at least one photo exists, either from loaded data in setInfo or
        // from a finished upload.
        tvRight.setEnabled(false);
        if (info != null) {
            tvTitle.setText("编辑");
            setInfo();
        } else {
            String value = BJHApplication.sp.getString("edit_content" + casketId, "");
            if (!TextUtils.isEmpty(value)) {
                info = new Gson().fromJson(value, CasketChildDetailInfo.class);
                setInfo();
            } else {
                // An empty form starts with only the "add photo" cell.
                list.add("");
            }
        }
        adapterPic = new MyBaseAdapter<String>(context, list, R.layout.list_item_add_photo_casket) {
            @Override
            public void convert(final MyViewHolder holder, String base, final int position) {
                // An empty entry is drawn as the add button and has no delete icon.
                if (TextUtils.isEmpty(base)) {
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    holder.setImageURI(R.id.siv_pic, R.drawable.casket_add_photo);
                } else {
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    holder.setImageLocalURI(R.id.siv_pic, base, 8);
                }
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current position, not the bound one, because dragging
                        // can move items without rebinding them.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        list.remove(pos);
                        // If the grid held nine photos there was no add cell, so one is put back
                        // at the end after a delete.
                        if (!TextUtils.isEmpty(list.get(list.size() - 1))) {
                            //末尾补回添加按钮
                            list.add("");
                        }
                        // Only the add cell is left, so the hint shows again and submitting is
                        // disabled.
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
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setLayoutManager(manager);
        ItemTouchHelper mit = new ItemTouchHelper(new DragItemHelperCallBack());
        mit.attachToRecyclerView(rvPhoto);
        adapterPic.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("hsjkkk", "点击了");
                // More than nine entries can only mean nine photos plus the add cell, so no more
                // can be added.
                if (list.size() > 9) {
                    Utils.showToast("最多上传九张图片");
                    return;
                }
                if (TextUtils.isEmpty(list.get(position))) {
                    // While uploads from the last pick are still running, tapping the add cell
                    // does nothing.
                    if(completeNum!=uploadNum){
                        return;
                    }
                    //添加图片
                    goResquestPermission();

                } else {
                    //查看大图
                    Utils.seeBigPic(context, list, position, true, false);
                }
                etContent.clearFocus();
                etCode.clearFocus();
                etMoney.clearFocus();

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps a single "¥" in front of the price. Typing "12" becomes "¥12", and the
                // cursor moves to the end. The setText call runs this watcher again, but the
                // second pass finds "¥" and stops. A field holding only "¥" is emptied.
                String temp = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                if (temp.equals("¥")) {
                    etMoney.setText("");
                } else {
                    if (!temp.contains("¥")) {
                        temp = "¥" + temp;
                        etMoney.setText(temp);
                        etMoney.setSelection(etMoney.getText().length());
                    }
                }
            }
        });
        // The guide dialog shows whenever this flag is false or missing.
        boolean isHint = BJHApplication.sp.getBoolean("add_casket_detail_hint", false);
        if (!isHint) {
            new GuideAddCasketDetailDialog(context).show();
        }
    }

    /**
     * @描述 是否保留编辑内容
     */
    private void isSaveContent() {
        // An entry that already has a server id is never drafted, so leaving just closes the
        // screen.
        if (info != null && !TextUtils.isEmpty(info.getId())) {
            finish();
        } else {
            String content = etContent.getText().toString().trim();
            String money = etMoney.getText().toString().trim();
            // When nothing was entered and the grid holds at most the add cell, there is nothing
            // to keep, so the screen closes without asking.
            if (TextUtils.isEmpty(content)
                    && list.size() <= 1
                    && TextUtils.isEmpty(ssId)
                    && TextUtils.isEmpty(bsId)
                    && TextUtils.isEmpty(ssId)
                    && TextUtils.isEmpty(ssId)
                    && TextUtils.isEmpty(brand_id)
                    && TextUtils.isEmpty(money)
                    && TextUtils.isEmpty(buyTime)) {
                finish();
            } else {
                MessageDialog messageDialog = new MessageDialog(context, "是否保留此次编辑", "保留", "不保留");
                messageDialog.show();
                messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        messageDialog.dismiss();
                        // The draft is written before the activity finishes, while the form views
                        // still hold their text.
                        doSave();
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        messageDialog.dismiss();
                        finish();
                        // Dropping the draft overwrites the stored JSON with an empty string,
                        // which initView treats as "no draft".
                        editor.putString("edit_content" + casketId, "");
                        editor.commit();
                    }
                });

            }
        }
    }

    /**
     * @描述 自动保存
     */
    private void doSave() {
        // This local object shadows the field; only fields the user filled are set on it before it
        // is stored as JSON.
        CasketChildDetailInfo info = new CasketChildDetailInfo();
        String content = etContent.getText().toString().trim();
        String money = etMoney.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            info.setDescribe(content);
        }
        // More than one entry means at least one photo. The trailing add cell is removed from the
        // live list so the draft stores only URLs. With one entry or fewer an empty list is
        // stored.
        if (list.size() > 1) {
            //去掉末尾的添加按钮
            if (TextUtils.isEmpty(list.get(list.size() - 1))) {
                list.remove(list.size() - 1);
            }
            info.setPic(list);
        } else {
            info.setPic(images);
        }
        if (!TextUtils.isEmpty(ssId)) {
            info.setCate_id(ssId);
            info.setName(tvSS.getText().toString());
        }
        if (!TextUtils.isEmpty(bsId)) {
            info.setCates_id(bsId);
            info.setNames(tvZS.getText().toString());
        }
        if (!TextUtils.isEmpty(brand_id)) {
            info.setBrand_id(brand_id);
            info.setBrand_name(tvBrand.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(money)) {
            info.setPrice(money);
        }
        if (!TextUtils.isEmpty(buyTime)) {
            info.setBuy_time(buyTime);
        }
        if (!TextUtils.isEmpty(code)) {
            info.setGoods_sn(code);
        }
        // The draft is tied to this box id, and Integer.valueOf throws if casketId is not a
        // number.
        info.setUjb_id(Integer.valueOf(casketId));
        Gson gson = new Gson();
        String jsonStr = gson.toJson(info);
        editor.putString("edit_content" + casketId, jsonStr);
        editor.commit();
    }

    /**
     * Server id of the edited entry, or empty for a new one; commitDetail sends it so the server
     * can tell an update from a create.
     */
    private String id = "";

    private void setInfo() {
        try {
            // Drafts saved by doSave have no id, so a restored draft still submits as a new entry.
            if (!TextUtils.isEmpty(info.getId())) {
                id = info.getId() + "";
            }
            // Loaded data counts as submittable, so "done" is enabled at once.
            tvRight.setEnabled(true);
            if (info.getPic() != null) {
                list.addAll(info.getPic());
            }
            // Checked before the add cell is appended, so the hint hides only when real photos
            // were loaded.
            if (list.size() > 0) {
                rlTS.setVisibility(View.GONE);
            } else {
                rlTS.setVisibility(View.VISIBLE);
            }
            // With nine photos there is no room left, so no add cell is added.
            if (list.size() < 9) {
                list.add("");
            }
            etContent.setText(info.getDescribe());
            // Brand id "1" is the only brand that shows the goods-code row; onActivityResult
            // applies the same rule when a brand is picked.
            if ("1".equals(info.getBrand_id())) {
                rlCode.setVisibility(View.VISIBLE);
            } else {
                rlCode.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getGoods_sn())) {
                etCode.setText(info.getGoods_sn());
            }
            if (!TextUtils.isEmpty(info.getBrand_id())) {
                brand_id = info.getBrand_id();
            }
            if (!TextUtils.isEmpty(info.getCate_id())) {
                ssId = info.getCate_id();
            }
            if (!TextUtils.isEmpty(info.getCates_id())) {
                bsId = info.getCates_id();
            }
            if (!TextUtils.isEmpty(info.getName())) {
                tvSS.setText(info.getName());
            }
            if (!TextUtils.isEmpty(info.getNames())) {
                tvZS.setText(info.getNames());
            }
            // With both names present the label reads English name, a slash, then brand name.
            if (!TextUtils.isEmpty(info.getBrand_name()) && !TextUtils.isEmpty(info.getEn_name())) {
                tvBrand.setText(info.getEn_name() + "/" + info.getBrand_name());
            } else if (!TextUtils.isEmpty(info.getBrand_name())) {
                tvBrand.setText(info.getBrand_name());
            } else if (!TextUtils.isEmpty(info.getEn_name())) {
                tvBrand.setText(info.getEn_name());
            }
            if (!TextUtils.isEmpty(info.getPrice())) {
                // Any "¥" already stored is removed before one is added, so the field always has
                // exactly one; the money watcher then leaves it alone.
                etMoney.setText("¥" + info.getPrice().replace("¥", ""));
            }
            if (!TextUtils.isEmpty(info.getBuy_time())) {
                buyTime = info.getBuy_time();
                tvTime.setText(info.getBuy_time());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Presets the picker to the stored time so it opens on it; parsing reads the
                // leading "yyyy-MM-dd" part, so any time after it is ignored.
                selectedDate.setTime(simpleDateFormat.parse(info.getBuy_time()));
            }
        } catch (Exception e) {
            // Any failure, such as a bad purchase date, is only logged, and the fields filled
            // before it stay set.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.rl_ss, R.id.rl_zs, R.id.rl_brand, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                isSaveContent();
                break;
            case R.id.tv_right:
                // With the trailing add cell, more than one entry means at least one photo;
                // otherwise the tap is ignored.
                if (list.size() > 1) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        //过滤短时间多次点击
                        return;
                    }
                    commitDetail();

                }
                break;
            case R.id.rl_ss:
                //选择首饰
                getSSBS(1);
                // Clearing focus after each picker opens takes focus away from the text fields
                // while a dialog or new screen is in front.
                etMoney.clearFocus();
                etCode.clearFocus();
                etContent.clearFocus();
                break;
            case R.id.rl_zs:
                //选择镶嵌的主石
                getSSBS(2);
                etMoney.clearFocus();
                etCode.clearFocus();
                etContent.clearFocus();
                break;
            case R.id.rl_brand:
                // The chosen brand returns through onActivityResult with request code 1002.
                startActivityForResult(new Intent(context, SelectBrandActivity.class), 1002);
                etMoney.clearFocus();
                etCode.clearFocus();
                etContent.clearFocus();
                break;
            case R.id.rl_time:
                // The picker is rebuilt on every open, so its end date is always today and it
                // starts on the current selectedDate.
                initTimePicker();
                pvTime.show();
                etMoney.clearFocus();
                etCode.clearFocus();
                etContent.clearFocus();
                break;
        }
    }


    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //year 时间控件的年，month 时间控件的月，monthDateDay 时间控件的日
        Date newDate = new Date(System.currentTimeMillis());
        // Each pattern has a trailing space, which Double.parseDouble accepts because it trims
        // whitespace; "07 " parses to 7.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy ");
        String yearStr = sdf.format(newDate);
        sdf = new SimpleDateFormat("MM ");
        String monthStr = sdf.format(newDate);
        sdf = new SimpleDateFormat("dd ");
        String dateStr = sdf.format(newDate);
        int year = (int) Double.parseDouble(yearStr);
        int month = (int) Double.parseDouble(monthStr);
        int monthDateDay = (int) Double.parseDouble(dateStr);
        //设置开始日期
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        //设置终止日期
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at zero, so the month is lowered by one; the range runs from
        // 1970-01-01 to today.
        endDate.set(year, month - 1, monthDateDay);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                buyTime = Utils.formatTime(date, "yyyy-MM-dd");
                tvTime.setText(buyTime);
                selectedDate.setTime(date);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间的label
                .setDividerColor(getResources().getColor(R.color.colorGray3))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(getResources().getColor(R.color.colorGray4_5))
                .setContentSize(21)
                .setDate(selectedDate)
                .setTitleColor(getResources().getColor(R.color.colorGray6_7))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleText("选择日期")
                .setCancelText("清空")
                .setTitleSize(15)
                .setLineSpacingMultiplier(1.3f)
                .setSubmitColor(getResources().getColor(R.color.text_red))
                .setSubCalSize(12)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        // The cancel button reads "清空" and is overridden to clear the purchase date and reset
        // selectedDate to now, not just close the picker.
        View view = pvTime.findViewById(R.id.btnCancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyTime = "";
                tvTime.setText(buyTime);
                pvTime.dismiss();
                selectedDate.setTime(new Date(System.currentTimeMillis()));

            }
        });

    }

    /**
     * @描述 权限相关
     */
    private void goResquestPermission() {
        // The explanation dialog is shown only when a permission is missing; if all three are
        // granted the request runs straight away.
        if (!XXPermissions.isGrantedPermission(context, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)) {
            MessageDialog messageDialog = new MessageDialog(context, "为了方便您上传图片到首饰盒我们会获取您摄像头和文件读写权限", "同意", "取消");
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

    /**
     * @描述 权限请求
     */
    private void doRequestPermissions() {
        XXPermissions.with(context)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (allGranted) {
                            show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The flag is true when the user chose never to be asked again, and in
                        // that case the app settings page opens instead.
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

        int num = 0;
        // Gets how many more photos may be picked, with nine in total. With the add cell last,
        // photos = size - 1, so the room left is 10 - size: 3 photos plus the cell gives size 4
        // and 6 more. Without the cell every entry is a photo, so it is 9 - size.
        if (TextUtils.isEmpty(list.get(list.size() - 1))) {
            num = 10 - list.size();
        } else {
            num = 9 - list.size();
        }
        /**
         * 第三方的 图片选择框
         * */
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles

                .minSelectNum(1)// 最小选择数量
                .maxSelectNum(num)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .compressGrade(3)// 压缩档次
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .compressMode(2)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(true)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(188);


    }

    /**
     * @描述 图片选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker or brand screen closed without a result gives no data, and nothing changes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Counters reset for this batch. uploadNum is set only after all uploads start,
                // but results come back as Handler messages handled on this main thread after this
                // method returns, so it is set before any result is counted.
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
                // Clearing the picks keeps them from being preselected the next time the picker
                // opens.
                selectList.clear();

                break;
            case 1002:
                //选择品牌
                tvBrand.setText(data.getStringExtra("name"));
                // The returned name is shown as it is, and the id decides below whether the
                // goods-code row shows.
                brand_id = data.getStringExtra("bean_id");
                if ("1".equals(brand_id)) {
                    rlCode.setVisibility(View.VISIBLE);
                } else {
                    rlCode.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void getSSBS(int type) {
        // Type 1 loads jewellery types and type 2 main stones; a failed request is ignored and no
        // dialog opens.
        CasketVolleyRequest.getSSBSList(type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object success) {
                showSSDialog(type, (List<SSInfo>) success);
            }

            @Override
            public void onFiled(Object success) {

            }
        });
    }

    private void showSSDialog(final int type, final List<SSInfo> success) {
        int ssType;
        String title;
        // Maps the request type to the dialog's own type code and title: 1 gives 3 for jewellery,
        // and anything else gives 4 for main stone.
        if (type == 1) {
            ssType = 3;
            title = "选择首饰";
        } else {
            ssType = 4;
            title = "镶嵌的主石";
        }
        final SSSelectTypeDialog ssSelectTypeDialog = new SSSelectTypeDialog(context, success, title, ssType);
        ssSelectTypeDialog.show();
        ssSelectTypeDialog.setClicklistener(new SSSelectTypeDialog.ClickListenerInterface() {
            @Override
            public void doSelect(int position) {
                ssSelectTypeDialog.dismiss();
                // The tapped row's id and name go to the field matching the type that opened the
                // dialog.
                if (type == 1) {
                    ssId = success.get(position).getId();
                    tvSS.setText(success.get(position).getName());
                } else {
                    //镶嵌主石
                    bsId = success.get(position).getId();
                    tvZS.setText(success.get(position).getName());
                }
            }
        });
    }

    private Dialog dialog;
    /**
     * Photos started in the current batch and results received so far. While they differ, new
     * picks and submitting are blocked, and the loading dialog stays until they match.
     */
    private int uploadNum = 0;
    private int completeNum = 0;
    /**
     * Built with no looper given, so it uses the looper of the thread that creates the activity.
     * Upload results therefore change the list and views on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    //上传成功后的地址
                    list.add(list.size() - 1, msg.obj.toString());
                    rlTS.setVisibility(View.GONE);
                    if (list.size() > 9) {
                        list.remove(list.size() - 1);
                    }
                    tvRight.setEnabled(true);
                    adapterPic.notifyDataSetChanged();
                    // A success or a failure each count once, so the loading dialog closes even
                    // when some uploads fail.
                    completeNum++;
                    if (uploadNum == completeNum) {
                        //全部上传完成
                        LoadingDialogUtils.closeDialog(dialog);
                    }
                    break;
                case 1002:
                    Utils.showToast(msg.obj.toString());
                    completeNum++;
                    if (uploadNum == completeNum) {
                        //全部上传完成
                        LoadingDialogUtils.closeDialog(dialog);
                    }
                    break;

            }
        }
    };
    /**
     * Adapter position saved by getMovementFlags and read by isLongPressDragEnabled, which gets no
     * holder of its own.
     */
    private int movePos = 0;

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    /**
     * @param path
     * @描述 上传图片到服务器
     */
    private void toUploadFile(String path) {
        String requestURL = HttpUtil.BASE_URL + "/api/velnetro.old/upFile";
        // The uploader is a shared instance, so the listener is set again to this activity for
        // every file; the file is sent as form field "file" with no other parameters.
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);  //设置监听器监听上传状态
        Map<String, String> params = new HashMap<String, String>();
        uploadUtil.uploadFile(path, "file", requestURL, params);
    }

    @Override
    public void onUploadDone(int responseCode, String uploadUrl) {
        try {
            // A response code of 1 is the only case whose body is read; any other code counts as a
            // failed upload.
            if (responseCode == 1) {
                // Removes the text prefix and every space so the rest parses as JSON with a
                // boolean "status", plus "data" holding the URL on success or "msg" holding the
                // error.
                String status = uploadUrl.replace("上传结果：", "");
                status = status.replaceAll(" ", "");
                JSONObject jsonObject = new JSONObject(status);
                Log.i("wrr", uploadUrl);
                if (!jsonObject.getBoolean("status")) {
                    //服务器返回参数出错
                    Message message = new Message();
                    message.obj = jsonObject.getString("msg");
                    message.what = 1002;
                    handler.sendMessage(message);
                    return;
                } else {
                    Message message = new Message();
                    message.obj = jsonObject.getString("data");
                    message.what = 1001;
                    handler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.obj = "失败";
                message.what = 1002;
                handler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that does not parse is reported like any other failure, so completeNum still
            // advances.
            Message message = new Message();
            message.obj = "失败";
            message.what = 1002;
            handler.sendMessage(message);
        }

    }


    /**
     * @描述 提交首饰详情
     */
    private void commitDetail() {
        // Submitting while photos are still uploading would leave out their URLs, so it waits
        // until every result has arrived.
        if (completeNum != uploadNum) {
            Utils.showToast("正在上传图片...");
            return;
        }
        String des = etContent.getText().toString().trim();
        String picStr = "";
        // Joins non-empty URLs in grid order, each followed by a comma, so photos a and b give
        // "a,b,", and the add cell is skipped.
        for (String pic : list) {
            if (!TextUtils.isEmpty(pic)) {
                picStr = picStr + pic + ",";
            }
        }
        String moneyFired = etMoney.getText().toString().trim();
        // The price is sent without the "¥" the watcher adds, so "¥12" goes out as "12".
        String money = TextUtils.isEmpty(moneyFired) ? "" : moneyFired.replace("¥", "");
        String codeFired = etCode.getText().toString();
        String goodSN = TextUtils.isEmpty(codeFired) ? "" : codeFired;
        CasketVolleyRequest.commitCasketDetail(id, casketId, brand_id, ssId, bsId, picStr, TextUtils.isEmpty(des) ? "" : des, money, goodSN, buyTime, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object success) {
                Utils.showToast(success.toString());
                // After a successful save the draft for this box is cleared, so the next add
                // screen starts empty.
                finish();
                editor.putString("edit_content" + casketId, "");
                editor.commit();
            }

            @Override
            public void onFiled(Object success) {
                Utils.showToast(success.toString());
            }
        });

    }

    /**
     * 图片列表的拖拽排序
     */
    public class DragItemHelperCallBack extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Stores the pressed item's position for isLongPressDragEnabled, which decides whether
            // that item may be dragged.
            movePos = viewHolder.getAdapterPosition();
            Log.e("hsjkkk", "getMovementFlags()");
            //先告诉系统哪个view是可以拖动的
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                //网格布局可以四周都拖动
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                //告诉我们里面需要做拖动时所需要的行为
                return makeMovementFlags(dragFlags, 0);
            } else {
                //线性布局只需要上下拖动
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                //告诉我们里面需要做拖动时所需要的行为
                return makeMovementFlags(dragFlags, 0);
            }
        }

        /**
         * <p>用来处理移动时候的具体逻辑</p>
         *
         * @param recyclerView
         * @param viewHolder
         * @param target
         * @return
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Log.e("hsjkkk", "onMove()");

            int fromPosition = viewHolder.getAdapterPosition();//得到拖动之前的position
            int toPosition = target.getAdapterPosition();//得到拖的那个position

            // Dropping onto the trailing add cell is refused, so the cell never leaves the end of
            // the list.
            if (TextUtils.isEmpty(list.get(list.size() - 1)) && toPosition == list.size() - 1) {
                return false;
            } else {
                // Moves the item one step at a time so the ones between shift along. Dragging
                // index 0 to 2 in [a,b,c] swaps 0 and 1, then 1 and 2, which gives [b,c,a].
                if (fromPosition < toPosition) {//当前位置小于目标位置时依次交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {//当前位置大于目标位置时从大于目标位置开始依次交换
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                // Only the move is announced, so dragging does not rebind the cells.
                adapterPic.notifyItemMoved(fromPosition, toPosition);
                return true;//需要true
            }
        }

        /**
         * <p>侧滑时的回调</p>
         *
         * @param viewHolder
         * @param direction
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            // No swipe direction is enabled, so swipes never trigger this; it only logs.
            Log.e("hsjkkk", "拖拽完成 方向" + direction);
        }

        /**
         * <p>当状态改变时的回调</p>
         *
         * @param viewHolder
         * @param actionState
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Log.e("hsjkkk", "onSelectedChanged()");
            // The dragged cell is grey while it is picked up, and clearView resets it when the
            // finger lifts.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
        }

        /**
         * <p>当完成拖拽后或者取消拖拽后手指抬起来的回调，注意：不管拖或没拖抬起手指就会调用，所以如果自定义View我们需要重写这个方法
         * ，并在里面做一些处理拖拽导致异常的逻辑</p>
         *
         * @param recyclerView
         * @param viewHolder
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.e("hsjkkk", "clearView()");

            // Runs whether or not the item moved, so the grey highlight is always removed.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            Log.e("hsjkkk", "isLongPressDragEnabled()");
            //添加按钮不可拖动
            if (TextUtils.isEmpty(list.get(movePos))) {
                return false;
            }
            return true;
        }
    }


}
