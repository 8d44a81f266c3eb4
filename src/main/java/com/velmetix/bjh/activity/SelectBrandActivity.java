/*
 * Lets the user pick a brand and hands it back to the calling screen as a result. doFlow sets up
 * three lists and asks for brand data with an empty keyword. Each edit of the search field asks
 * again with the field's text. setInfo then fills either the recent-or-hot tag strip and the
 * grouped brand list, or a search overlay with the matches. A pick from any of the three lists
 * goes through finishForResult, which merges the two names, sets result code 1002 and closes the
 * screen.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.adapter.TagViewAdapter;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BrandListInfo;
import com.velmetix.bjh.view.FlowTagView;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandActivity extends MBaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(com.velmetix.bjh.R.id.tagView)
    FlowTagView tagView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.velmetix.bjh.R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(com.velmetix.bjh.R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(com.velmetix.bjh.R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the latest accepted response. It is replaced only in a getbrandList success whose
     * keyword still matches the field, and setInfo reads it right after.
     */
    private BrandListInfo brandListInfo;
    TagViewAdapter adapter;
    /**
     * Backs the top tag strip. Tap positions index into this list, so it must stay in step with
     * what the strip adapter was last given.
     */
    List<BrandListInfo.BrandListBean> listHot= new ArrayList<>();
    /**
     * Backs the grouped list in rv. Both list and searchlist are cleared and refilled in place and
     * never reassigned, because their adapters were constructed with these instances and are only
     * asked to refresh.
     */
    private List<BrandListInfo.BrandBean> list= new ArrayList<>();
    private List<BrandListInfo.BrandListBean> searchlist= new ArrayList<>();
    private MyBaseAdapter<BrandListInfo.BrandBean> brankAdapter;
    private MyBaseAdapter<BrandListInfo.BrandListBean> searchAdapter;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_select_brand;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard using the focused view's window token when the screen loses the
        // foreground. With no focused view there is no token, so the step is skipped.
        if (getCurrentFocus() != null) {
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void doFlow() {
        initView();
        getbrandList("");
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "选择品牌", this);
        titleView.setHintViewLine();
       adapter = new TagViewAdapter(this);
        tagView.setAdapter(adapter);
        tagView.setItemClickListener(new FlowTagView.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // While the search overlay is showing, taps that reach the strip underneath are
                // ignored, so only the search list can make a pick.
                if (rlSearch.getVisibility()== View.VISIBLE) return;
                finishForResult(listHot.get(position).getId()+"",listHot.get(position).getName(),listHot.get(position).getEn_name());
            }
        });
        //控制二消列表
        brankAdapter = new MyBaseAdapter<BrandListInfo.BrandBean>(context,list,com.velmetix.bjh.R.layout.list_item_two_brand) {
            @Override
            public void convert(MyViewHolder holder, BrandListInfo.BrandBean info, int position) {
                // Each group row shows its key and a nested tag strip. A fresh TagViewAdapter is
                // built on every bind, so a recycled row shows this group's brands and not the
                // previous group's.
                holder.setText(R.id.tv_name,info.getKey());
                FlowTagView view=holder.getView(com.velmetix.bjh.R.id.tagView);
                TagViewAdapter adapter = new TagViewAdapter(context);
                view.setAdapter(adapter);
                adapter.setItems(info.getList());
                view.setItemClickListener(new FlowTagView.TagItemClickListener() {
                    @Override
                    public void itemClick(int position) {
                        // Uses the same overlay guard as the top strip. Any exception while
                        // reading the tapped item is swallowed, so a bad position does nothing.
                        try {
                            if (rlSearch.getVisibility()== View.VISIBLE) return;
                            finishForResult(info.getList().get(position).getId()+"",info.getList().get(position).getName(),info.getList().get(position).getEn_name());
                        }catch (Exception e){

                        }
                    }
                });
            }
        };
        rv.setAdapter(brankAdapter);
        LinearLayoutManager manager= new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        // rv does not take part in nested scrolling.
        rv.setNestedScrollingEnabled(false);

        //搜索列表
        searchAdapter = new MyBaseAdapter<BrandListInfo.BrandListBean>(context,searchlist,com.velmetix.bjh.R.layout.list_item_search) {
            @Override
            public void convert(MyViewHolder holder, BrandListInfo.BrandListBean bean, int position) {
                // The upper line shows name only when en_name is present; otherwise the single
                // name moves to the tv_name_en line. For en_name "A" and name "甲", the row shows
                // "甲" above "A". For an empty en_name with name "甲", it shows "" above "甲".
                holder.setText(R.id.tv_name,
                        TextUtils.isEmpty(bean.getEn_name())?"":bean.getName())
                        .setText(com.velmetix.bjh.R.id.tv_name_en,TextUtils.isEmpty(bean.getEn_name())?bean.getName(): bean.getEn_name());

            }
        };
        rvSearch.setAdapter(searchAdapter);
        LinearLayoutManager searchManager= new LinearLayoutManager(context);
        rvSearch.setLayoutManager(searchManager);
        searchAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes searchlist, which matches the rows shown after the last
                // notifyDataSetChanged.
                finishForResult(searchlist.get(position).getId()+"",searchlist.get(position).getName(),searchlist.get(position).getEn_name());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request. Only a response whose keyword still matches the
                // field's current text is rendered. Clearing the field sends "" and brings
                // back the default view.
                String keyword = etSearch.getText().toString();
                getbrandList(keyword);
            }
        });

    }

    /**
     * 获取品牌列表
     */
    private void getbrandList(final String keyword) {
        CasketVolleyRequest.getBrandList(keyword, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // A response for a keyword that no longer matches the field is dropped. Otherwise it
                // replaces brandListInfo, and setInfo reads only this latest one.
                if (!keyword.equals(etSearch.getText().toString())) return;
                brandListInfo = (BrandListInfo) o;
                setInfo(keyword);
            }

            // Failures are ignored: the screen keeps whatever it last showed and the user gets no
            // message.
            @Override
            public void onFiled(Object o) {

            }
        });
    }

    //设置数据
    private void setInfo(String keyword) {

        // An empty keyword means the default view. Both the initial getbrandList("") and a cleared
        // search field end up here.
        if (TextUtils.isEmpty(keyword)){
            //没有正在搜索
            rlSearch.setVisibility(View.GONE);

            listHot.clear();

            // Recently used brands take priority. Only when that list is empty does the strip fall
            // back to hot brands, and the heading changes to match.
            if (brandListInfo.getBrand_list().size() > 0) {
                tvTitle.setText("最近使用");
                listHot.addAll(brandListInfo.getBrand_list());
            } else {
                tvTitle.setText("热门品牌");
                listHot.addAll(brandListInfo.getHot_list());
            }
            adapter.setItems(listHot);
            list.clear();
            list.addAll(brandListInfo.getBrand());

            brankAdapter.notifyDataSetChanged();

        }else {
            //正在搜索
            rlSearch.setVisibility(View.VISIBLE);
            // Cleared first, so a search with no hits shows none of the previous search's rows.
            searchlist.clear();
            if (brandListInfo.getSearch_list().size() > 0) {
                tvNo.setVisibility(View.GONE);
                searchlist.addAll(brandListInfo.getSearch_list());
                searchAdapter.notifyDataSetChanged();
            } else {
                tvNo.setVisibility(View.VISIBLE);
                // Still refreshed when there are no hits, so the cleared rows disappear behind the
                // no-result text.
                searchAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.hideSoftInput(this);
    }

    /**
     * Builds the display name from both parts. en_name "A" with an empty name gives "A"; en_name
     * "A" with name "甲" gives "A/甲"; an empty en_name keeps name unchanged. The caller gets id
     * under bean_id and the merged name under name, with result code 1002; en_name is not sent
     * separately.
     */
    private void finishForResult(String id,String name,String en_name) {
       if (!TextUtils.isEmpty(en_name)) {
           if (TextUtils.isEmpty(name)) {
               name=en_name;
           }else{
               name=en_name+"/"+name;
           }
       }

        Intent intent = new Intent();
        intent.putExtra("bean_id", id);
        intent.putExtra("name", name);
        setResult(1002, intent);
        finish();
    }
}
