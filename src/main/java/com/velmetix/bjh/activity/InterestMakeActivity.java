/*
 * Runs a two-step interest picker. On start it loads first-level interest categories into a
 * two-column grid. Tapping "next" sends the checked category ids to the server, then shows the
 * returned recommendations in a list with up to five preselected. A second "next" follows the
 * checked recommendations and always ends by opening MainActivity. The text of tvNext doubles as
 * the step flag: "下一步" means step one, and any other text means step two.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.BaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.entity.UnGZListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestMakeActivity extends BaseActivity {

    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(cn.tallatra.bjhpm.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    /**
     * oneAdapter/oneData back the step-one grid in rv1, and twoAdapter/twoData back the step-two
     * list in rv2; each adapter renders straight from its list, so lists are mutated in place and
     * the adapter is then notified.
     */
    private MyBaseAdapter<UnGZListInfo> oneAdapter, twoAdapter;

    private List<UnGZListInfo> oneData = new ArrayList<>();
    private List<UnGZListInfo> twoData = new ArrayList<>();
    /**
     * Loading dialog shown by addGz and closed in both of its callbacks.
     */
    Dialog dialog;

    @Override
    public void doFlow() {
        // Adapters must exist before getOneData, because its callback notifies oneAdapter.
        initView();
        getOneData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_interest_make;
    }

    private void initView() {
        oneAdapter = new MyBaseAdapter<UnGZListInfo>(context, oneData, R.layout.list_item_interest_one) {
            @Override
            public void convert(MyViewHolder holder, UnGZListInfo item, int position) {
                // The check mark is shown or hidden on every bind, since recycled holders would
                // otherwise keep the previous item's visibility.
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, item.getName())
                        .setImageURI(R.id.siv_pic, item.getThumb(), 8)
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_bac,  R.drawable.ic_interestest_bac, 8);
                ImageView img = holder.getView(R.id.iv_check);
                if (item.isCheck()) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.GONE);
                }
            }
        };

        rv1.setAdapter(oneAdapter);
        rv1.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv1.setLayoutManager(gridLayoutManager);
        oneAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Toggles the item's check flag in the shared list; the id collection in
                // onViewClicked reads these flags later.
                oneData.get(pos).setCheck(!oneData.get(pos).isCheck());
                oneAdapter.notifyItemRangeChanged(0,oneData.size());
            }
            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });

        twoAdapter = new MyBaseAdapter<UnGZListInfo>(context,twoData,R.layout.list_item_interest_two) {
            @Override
            public void convert(MyViewHolder holder, UnGZListInfo item, int position) {
                // Items with pid 1 take avatar, label and name from the nested ip object; all
                // others use their own thumb, name and name_en.
                if(item.getPid() == 1){
                    // Only the first comma-separated label is shown, so "a,b" displays "a", and an
                    // empty label displays nothing.
                    holder.setImageURI(cn.tallatra.bjhpm.R.id.riv_head,item.getIp().getAvatar())
                            .setText(R.id.tv_sub,TextUtils.isEmpty(item.getIp().getLabel())?"":item.getIp().getLabel().split(",")[0])
                            .setText(cn.tallatra.bjhpm.R.id.tv_name,item.getIp().getIp_name());
                }else {
                    holder.setImageURI(cn.tallatra.bjhpm.R.id.riv_head,item.getThumb())
                            .setText(cn.tallatra.bjhpm.R.id.tv_name,item.getName())
                            .setText(R.id.tv_sub,item.getName_en());
                }

                ImageView iv_ischeck = holder.getView(R.id.iv_ischeck);
                if (item.isCheck()){
                    iv_ischeck.setImageResource(R.drawable.interest_two_check);
                }else {
                    iv_ischeck.setImageResource(R.drawable.interest_two_uncheck);
                }
            }
        };

        rv2.setAdapter(twoAdapter);
        rv2.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv2.setLayoutManager(linearLayoutManager);
        twoAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                twoData.get(pos).setCheck(!twoData.get(pos).isCheck());
                twoAdapter.notifyItemRangeChanged(0,twoData.size());
            }
            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });

    }

    /**
     * Requests first-level interests with id "0" and appends them to oneData; a failure only shows
     * a toast and leaves the grid empty.
     */
    private void getOneData() {
        VollayRequest.getInterestGZList("0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                oneData.addAll((List<UnGZListInfo>) result);
                oneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    private void getTwoData(String id){
        // Clearing before the request drops any earlier step-two selection, so returning to step
        // two starts fresh.
        twoData.clear();
        VollayRequest.getInterestTwoGZList(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // If the label is back to "下一步", the user pressed the last-step button before this
                // response arrived, so the result is discarded and step one stays visible.
                if ("下一步".equals(tvNext.getText().toString().trim())) {
                    return;
                }
                rv1.setVisibility(View.GONE);
                rv2.setVisibility(View.VISIBLE);
                twoData.addAll((List<UnGZListInfo>) result);
                // preselect at most the first five recommendations
                if(twoData.size() <= 5){
                    for (int i = 0; i < twoData.size();i++){
                        twoData.get(i).setCheck(true);
                    }
                }else{
                    for (int i = 0; i < 5;i++){
                        twoData.get(i).setCheck(true);
                    }
                }
                twoAdapter.notifyDataSetChanged();
                // Scrolls to the top so a reused list never opens partway down.
                rv2.scrollToPosition(0);
            }
            @Override
            public void onFiled(Object error) {
                // Rolls the header and buttons back to step one; rv1 was never hidden on this
                // path, so the grid is still visible.
                Utils.showToast(error.toString());
                tvLastStep.setVisibility(View.GONE);
                tvNext.setText("下一步");
                tvTitle.setText("选择一些你喜欢的兴趣");
                tvSubTitle.setText("我们将努力推荐您更感兴趣的内容");
            }
        });
    }


    @OnClick({R.id.tv_jump, R.id.tv_next,R.id.tv_last_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                // finish() does not return from this method, so the analytics event below is still
                // sent.
                finish();

                Map<String, String> modelMap = new HashMap<>();
                modelMap.put("PAGE_ID", "ChooseLike");
                modelMap.put("ITEM_ID", "1");
                modelMap.put("ITEM_NAME", "跳过");

                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_CHOOSE__CLICK", "兴趣定制页", modelMap));

                break;
            case R.id.tv_next:

                if("下一步".equals(tvNext.getText().toString().trim())){

                    String ids = "";
                    // Joins checked ids with trailing commas, for example ids 3 and 7 give "3,7,",
                    // and the substring below trims the result to "3,7"; an empty string means
                    // nothing was checked.
                    for (int i = 0;i < oneData.size();i++){
                        if (oneData.get(i).isCheck()){
                            ids = ids+ oneData.get(i).getId()+",";
                        }
                    }
                    if (TextUtils.isEmpty(ids)) {
                        Utils.showToast("请选择后进入下一步");
                    } else {
                        // The header switches to step two at once, but rv1 and rv2 are only
                        // swapped once getTwoData succeeds.
                        tvLastStep.setVisibility(View.VISIBLE);
                        tvNext.setText("关注他们，走进NOVA星选");
                        tvTitle.setText("为您推荐的内容");
                        tvSubTitle.setText("搭建你的专属NOVA星选APP世界");
                        getTwoData(ids.substring(0,ids.length()-1));
                    }
                }else {

                    String ids = "";
                    for (int i = 0;i < twoData.size();i++){
                        if (twoData.get(i).isCheck()){
                            ids = ids+ twoData.get(i).getId()+",";
                        }
                    }
                    if (TextUtils.isEmpty(ids)) {
                        Utils.showToast("请选择后进行关注");
                    } else {
                        // The analytics event is sent right after the follow request starts and
                        // does not wait for its result.
                        addGz(ids.substring(0,ids.length()-1));

                        Map<String, String> modelMap2 = new HashMap<>();
                        modelMap2.put("PAGE_ID", "ChooseLike");
                        modelMap2.put("ITEM_ID", "2");
                        modelMap2.put("ITEM_NAME", "关注");

                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_CHOOSE__CLICK", "兴趣定制页", modelMap2));
                    }
                }

                break;
            case R.id.tv_last_step:
                // Restores the step-one header and grid without touching oneData, so earlier
                // category checks survive the round trip.
                tvLastStep.setVisibility(View.GONE);
                tvNext.setText("下一步");
                rv1.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                tvTitle.setText("选择一些你喜欢的兴趣");
                tvSubTitle.setText("我们将努力推荐您更感兴趣的内容");
                tvLastStep.setVisibility(View.GONE);

                Map<String, String> modelMap1 = new HashMap<>();
                modelMap1.put("PAGE_ID", "ChooseLike");
                modelMap1.put("ITEM_ID", "2");
                modelMap1.put("ITEM_NAME", "下一步");

                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_CHOOSE__CLICK", "兴趣定制页", modelMap1));

                break;
        }
    }

    /**
     * Success and failure behave alike apart from the toast text: close the dialog, open
     * MainActivity and finish, so the user leaves this screen either way.
     */
    private void addGz(String ids) {
        dialog = LoadingDialogUtils.createLoadingDialog(context,"加载中...");
        VollayRequest.getAddGZs(ids, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                LoadingDialogUtils.closeDialog(dialog);
                Utils.startActivity(context,MainActivity.class);
                finish();

            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
                LoadingDialogUtils.closeDialog(dialog);
                Utils.startActivity(context,MainActivity.class);
                finish();
            }
        });
    }


}
