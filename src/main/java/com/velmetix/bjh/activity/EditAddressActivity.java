/*
 * Edits an existing delivery address or adds a new one, depending on whether a bean_id extra was
 * passed in. doFlow sets up the title bar and the change-tracking watchers, loads the saved
 * address when editing, and gets the province/city/district tree from a local cache file or from
 * the server, flattening it into three parallel picker lists. The picker writes names and ids into
 * shared fields that doSave later sends along with the typed form. isChange is set by the watchers
 * or the picker and decides whether leaving the screen asks to save. When the screen is started
 * with type 2, a successful save hands the chosen address back to the caller under result code
 * 1001.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.SSQAllInfo;
import com.velmetix.bjh.entity.SSQListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.bigkoo.pickerview.OptionsPickerView;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;

//编辑或添加收货地址
public class EditAddressActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_select_ssq)
    TextView tvSSQ;  //所属区域
    @BindView(R.id.ll_mian)
    LinearLayout llMain;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.sb)
    SwitchButton sb;

    /**
     * Region text shown in tvSSQ. doSave refuses to submit while it is empty, so it must first be
     * filled by getData or by a picker choice.
     */
    private String ssq = "";   //地址
    private int adressSet = 2;  //是否设置默认地址  1不是  2是
    /**
     * Passed unchanged to saveAddress and delAddress. initView replaces it with the bean_id extra
     * when that extra is present.
     */
    private String addrId = "0"; // 编辑地址id  0为 添加地址
    /**
     * Read when leaving through back or the title's left button: true shows a save prompt, false
     * finishes at once.
     */
    private boolean isChange = false;  //标记地址是否修改过
    /**
     * Every delayed post goes to this one handler, which lets getData drop all pending posts in a
     * single removeCallbacksAndMessages(null) call.
     */
    private Handler handler = new Handler();//延迟标记修改状态
    /**
     * Shared by save and delete. Each request reassigns it, and its callback closes whatever
     * dialog the field holds at that moment.
     */
    private Dialog dialog;

    /**
     * Names from the last detail load or picker choice. In this class they are only used to fill
     * the result intent after a save.
     */
    String provinceName, cityName, districtName;
    /**
     * Sent as strings to saveAddress. 0 means the picker left that level blank.
     */
    long city = 0, province = 0, district = 0;   //城市id  省份id  县市id

    /**
     * options1Items, options2Items and options3Items are parallel by position. Index i is a
     * province, options2Items.get(i).get(j) is a city name, and options3Items.get(i).get(j).get(k)
     * is a district name, all in the same order as allInfo's tree.
     */
    private ArrayList<SSQListInfo> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Parsed region tree. It stays null until initPickerView runs, and until then a tap on the
     * region field does nothing.
     */
    private SSQAllInfo allInfo;

    /**
     * initView runs first, so addrId is already taken from the extra before any request callback
     * can arrive.
     */
    @Override
    public void doFlow() {
        initView();
        isUpDataSSQ();
    }

    /**
     * Asks the server whether the region data has changed. Status 0 reuses the cached file; any
     * other status, or an empty cache, downloads it again. The cache name includes
     * BJHApplication.IS_ENVIRONMENT_ON_LINE, so each environment keeps its own copy. If the
     * request fails, allInfo stays null and the picker cannot open.
     */
    private void isUpDataSSQ() {
        VollayRequest.isUpDataSSQ(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                SSQAllInfo ssqAllInfo = (SSQAllInfo) object;
                int ssqStatus = ssqAllInfo.getStatus();
                if (ssqStatus == 0) {//获取上次缓存数据
                    String str = CommonUtils.getFileContent(context, "pcd" + BJHApplication.IS_ENVIRONMENT_ON_LINE + ".txt");
                    if (TextUtils.isEmpty(str)) {//本地无缓存，从服务器获取
                        getSSQInfo();
                    } else {
                        Log.i("wrr", "获取本地数据了");
                        initPickerView(str);
                    }
                } else {
                    getSSQInfo();
                }
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }


    /**
     * Same flow as the title's left button. With unsaved changes, Save runs doSave, which finishes
     * only after a successful request, so a validation toast keeps the user on the screen. Cancel
     * discards the changes and finishes.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(addrId)) {
            finish();
        } else {
            if (isChange) {
                MessageDialog messageDialog = new MessageDialog(context, "是否保存本次修改", "保存", "取消");
                messageDialog.show();
                messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        messageDialog.dismiss();
                        doSave();
                    }

                    @Override
                    public void doCancel() {
                        messageDialog.dismiss();
                        finish();
                    }
                });
            } else {
                finish();
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_address;
    }

    /**
     * The bean_id extra switches the screen into edit mode: it sets addrId, starts the detail load
     * and adds a delete action on the right that asks for confirmation first. Without the extra
     * the title stays at the add-address text and addrId keeps its default "0".
     */
    private void initView() {
        tv1.setFocusableInTouchMode(true);
        String title = "添加新地址";
        if (getIntent().getStringExtra("bean_id") != null) {
            addrId = getIntent().getStringExtra("bean_id");//获取详情
            getData();
            titleView.setRightWord("删除");
            titleView.setRightWordColor(getResources().getColor(R.color.colorGray6));
            titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
                @Override
                public void rightClick() {
                    MessageDialog messageDialog = new MessageDialog(context, "确定删除该地址吗?", "删除", "取消");
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            doDelAddress(addrId);
                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });

                }
            });
            title = "修改收获地址";
        }
        Utils.setTitleStyle(titleView, title);
        titleView.setStatusBarVisible();
        // Mirrors onBackPressed, so the on-screen back arrow and the system back key behave the
        // same way.
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                if (TextUtils.isEmpty(addrId)) {
                    finish();
                } else {
                    if (isChange) {
                        MessageDialog messageDialog = new MessageDialog(context, "是否保存本次修改", "保存", "取消");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                doSave();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }

            }
        });

        // The three text watchers each mark the form changed two seconds after an edit. Posts are
        // not cancelled per edit, so every keystroke queues one more runnable. setText in getData also
        // fires these watchers; getData then drops those posts and clears the flag.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isChange = true;
                    }
                }, 2000);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isChange = true;
                    }
                }, 2000);
            }
        });

        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isChange = true;
                    }
                }, 2000);
            }
        });


          CommonUtils.saveFileInfo(context,"1234566","ssq.txt");
        Log.i("wrr",CommonUtils.getFileContent(context,"ssq.txt"));
    }

    /**
     * Deletes the address behind a loading dialog, then shows the server's message and closes the
     * screen. When the failure payload equals Constants.NEED_AGAIN_REQUEST, it calls itself again
     * with the same id, and keeps doing so for as long as that payload comes back. Any other
     * failure only shows the message.
     */
    private void doDelAddress(String addrId) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.delAddress(addrId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(object.toString());
                finish();
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                if (Constants.NEED_AGAIN_REQUEST.equals(object.toString())) {
                    doDelAddress(addrId);
                } else {
                    Utils.showToast(object.toString());
                }
            }
        });
    }


    @OnClick({R.id.tv_select_ssq, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the keyboard and clears focus from all three inputs before the picker appears.
            // If the region data has not loaded yet, the tap only hides the keyboard.
            case R.id.tv_select_ssq:
                Utils.hideSoftInput(this);
                etPhone.clearFocus();
                etAddressDetail.clearFocus();
                etName.clearFocus();
                if (allInfo != null) {
                    showPickerView();
                }
                break;
            case R.id.tv_save:
                // Both branches call doSave, and addrId is passed to saveAddress in either case.
                if (!"0".equals(addrId)) {
                    doSave();
                } else {
                    doSave();
                }
                break;
        }
    }

    /**
     * Checks name, phone, region and detail in that order and stops at the first failure with a
     * toast. It then posts the form together with the ids held in province, city and district, and
     * sends the switch state as "1" or "0".
     */
    private void doSave() {
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String address = etAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast("请输入收货人姓名");
            return;
        }
        // The phone must be 11 digits, start with 1 and have a second digit from 1 to 9. For
        // example, 13800000000 passes, while 10800000000 (second digit 0) and 1380000000 (10
        // digits) both fail.
        if (TextUtils.isEmpty(phone) || !phone.matches("[1][" + "123456789" + "]\\d{9}")) {
            Utils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(ssq)) {
            Utils.showToast("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Utils.showToast("请输入详细地址");
            return;
        }

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.saveAddress(addrId, name, phone, "" + province, "" + city, "" + district,
                address, sb.isChecked()?"1":"0", new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        LoadingDialogUtils.closeDialog(dialog);
                        Utils.showToast(object.toString());
                        // Only callers that pass extra type 2 get data back. Ids are sent as
                        // strings, so a province id of 5 becomes "5". bind_phone and good_id are
                        // copied back only when bind_phone is not empty.
                        if (getIntent().getIntExtra("type", 0) == 2) {
                            Intent data = new Intent();
                            data.putExtra("name", name);
                            data.putExtra("phone", phone);
                            data.putExtra("province", provinceName);
                            data.putExtra("province_code", province + "");
                            data.putExtra("district", districtName);
                            data.putExtra("district_code", district + "");
                            data.putExtra("city", cityName);
                            data.putExtra("city_code", city + "");
                            data.putExtra("address", address);
                            String bindPhone = getIntent().getStringExtra("bind_phone");
                            String good_id = getIntent().getStringExtra("good_id");
                            if (!TextUtils.isEmpty(bindPhone)) {
                                data.putExtra("bind_phone", bindPhone);
                                data.putExtra("good_id", good_id);
                            }
                            setResult(1001, data);
                        }
                        finish();

                    }

                    @Override
                    public void onFiled(Object object) {
                        LoadingDialogUtils.closeDialog(dialog);
                        // Retries on NEED_AGAIN_REQUEST the same way delete does. Because doSave
                        // reads the fields again, the retry sends whatever the form holds at that
                        // point.
                        if (Constants.NEED_AGAIN_REQUEST.equals(object.toString())) {
                            doSave();
                        } else {
                            Utils.showToast(object.toString());
                        }
                    }
                });
    }


    /**
     * Fills the form from the server and copies the ids and names into the fields that doSave and
     * the result intent use, so saving without reopening the picker keeps the stored region.
     */
    private void getData() {
        VollayRequest.getAddressDetailData(addrId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                AddressDetailInfo info = (AddressDetailInfo) object;
                etName.setText(info.getName());
                etPhone.setText(info.getTel());
                // With no city name, only the province is shown. This matches the picker, which
                // joins only the levels that are present.
                if (TextUtils.isEmpty(info.getCityName())) {
                    tvSSQ.setText(info.getProvinceName());
                    ssq = info.getProvinceName();
                } else {
                    tvSSQ.setText(info.getProvinceName() + "-" + info.getCityName() + "-" + info.getDistrictName());
                    ssq = info.getProvinceName() + "-" + info.getCityName() + "-" + info.getDistrictName();
                }
                etAddressDetail.setText(info.getDetail());
                // This has to come after the last setText, because each setText queues one more
                // watcher post.
                handler.removeCallbacksAndMessages(null);
                isChange = false;
                province = info.getProvince();
                city = info.getCity();
                district = info.getDistrict();
                provinceName = info.getProvinceName();
                cityName = info.getCityName();
                districtName = info.getDistrictName();
                // isDefault 1 turns the switch on and any other value turns it off. The switch
                // state, not adressSet, is what doSave sends.
                if (info.getIsDefault() == 1) {
                    //默认地址
                    sb.setChecked(true);
                    adressSet = 2;
                } else {
                    //非默认地址
                    sb.setChecked(false);
                    adressSet = 1;
                }

            }

            @Override
            public void onFiled(Object object) {
                // Retries only on NEED_AGAIN_REQUEST. Any other failure leaves the form empty and
                // shows no message.
                if (Constants.NEED_AGAIN_REQUEST.equals(object.toString())) {
                    getData();
                }
            }
        });
    }




    /**
     * Downloads the full tree, builds the picker lists from it, and writes the raw JSON to the
     * environment-specific file that isUpDataSSQ reads next time.
     */
    private void getSSQInfo() {
        VollayRequest.getAllSSQ(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                initPickerView(object.toString());
                CommonUtils.saveFileInfo(context, object.toString(), "pcd" + BJHApplication.IS_ENVIRONMENT_ON_LINE + ".txt");
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Parses the JSON into allInfo and flattens it into the three lists. The lists are only
     * appended to, so a second call would add entries after those built by the first.
     */
    private void initPickerView(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Gson gson = new Gson();
        allInfo = gson.fromJson(str, SSQAllInfo.class);
        options1Items = (ArrayList<SSQListInfo>) allInfo.getArea();
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> options2Items_01 = new ArrayList<String>();    //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Options3Items_01 = new ArrayList<ArrayList<String>>(); //该省的所有地区列表（第三级）
            // A province with a null name or no cities gets one empty city and one empty district
            // list, which keeps the picker's indices aligned. For example, a province with no
            // children adds [""] to options2Items and [[""]] to options3Items.
            if (options1Items.get(i).getName() == null || options1Items.get(i).getChildren().size() == 0) {  //该省份的城市为空
                options2Items_01.add("");
                Options3Items_01.add(options2Items_01);
                options2Items.add(options2Items_01);
                options3Items.add(Options3Items_01);
                continue;
            }
            for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {//遍历省份所有城市
                options2Items_01.add(options1Items.get(i).getChildren().get(j).getName());
                ArrayList<String> Options3Items_02 = new ArrayList<>(); //该城市的所有地区列为表
                // A city with no districts gets a single empty district, so the third column still
                // has an entry at that index.
                if (options1Items.get(i).getChildren().get(j).getName() == null || options1Items.get(i).getChildren().get(j).getChildren().size() == 0) {
                    //城市为空（无地区）
                    Options3Items_02.add("");
                    Options3Items_01.add(Options3Items_02);
                    continue;
                }
                for (int m = 0; m < options1Items.get(i).getChildren().get(j).getChildren().size(); m++) {//遍历该城市的所有地区
                    Options3Items_02.add(options1Items.get(i).getChildren().get(j).getChildren().get(m).getName());
                }
                Options3Items_01.add(Options3Items_02);
            }
            options2Items.add(options2Items_01);
            options3Items.add(Options3Items_01);


        }
    }

    /**
     * Builds a new picker on every call over the lists prepared by initPickerView.
     */
    private void showPickerView() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {//返回的分别是三个级别的选中位置
                // A picker choice marks the form changed at once, without the two-second delay the
                // text watchers use.
                isChange = true;
                provinceName = options1Items.get(options1).getPickerViewText();
                cityName = options2Items.get(options1).get(options2);
                districtName = options3Items.get(options1).get(options2).get(options3);
                // Empty levels are left out of the text. A province "A" with an empty city gives
                // just "A", while "A", "B" and "C" give "A-B-C".
                String fullAdress = provinceName + (TextUtils.isEmpty(cityName) ? "" : ("-" + cityName)) + (TextUtils.isEmpty(districtName) ? "" : "-" + districtName);
                tvSSQ.setText(fullAdress);
                ssq = fullAdress;
                //设置id
                province = allInfo.getArea().get(options1).getId();//选中省份的id
                if (!TextUtils.isEmpty(cityName)) {
                    city = allInfo.getArea().get(options1).getChildren().get(options2).getId();
                } else {
                    city = 0;
                }
                if (!TextUtils.isEmpty(districtName)) {
                    district = allInfo.getArea().get(options1).getChildren().get(options2).getChildren().get(options3).getId();
                } else {
                    district = 0;
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(0)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.show();
    }
}
