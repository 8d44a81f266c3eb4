/*
 * Searches products and lists the results page by page, with a category filter and a sort choice
 * chosen from popup lists. The query state is held in text, randCategory, randType and
 * currentPage, and getData sends all four. A new keyword, a popup choice or a pull-to-refresh
 * clears the shared list, resets currentPage to 1 and fetches again, while pull-up load-more
 * increments currentPage and appends the next page. requestSeq tags each fetch so only the newest
 * response changes the list. Tapping a result opens the product detail when a user_id is stored,
 * and the login screen otherwise.
 */
package com.velmetix.bjh.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.CategoryInfo;
import com.velmetix.bjh.entity.ClassInfo;
import com.velmetix.bjh.entity.SearchGoodInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodActivity extends MBaseActivity {


    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_type)
    TextView tvRanding;
    @BindView(R.id.tv_all_type)
    TextView tvAllRanding;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MyBaseAdapter<SearchGoodInfo> adapter;
    /**
     * Sent with every search; it is replaced by the id of the sort entry picked in the popup.
     */
    private String randType = "1";//排序方式
    private String randCategory = "";//分类
    /**
     * Shared with the adapter. It is cleared whenever the query changes, and each successful page
     * is appended to it.
     */
    private List<SearchGoodInfo> list = new ArrayList<>();
    private String text = "";
    private PopupWindow window;
    /**
     * One-based page index. Load-more increments it before fetching, and onFiled undoes that step.
     */
    private int currentPage = 1;
    /**
     * Bumped by each getData call. A callback whose captured value no longer matches it returns
     * without touching the UI.
     */
    private int requestSeq = 0;
    /**
     * Both lists are filled only by getCategoryList. Their isCheck flags mark the single selected
     * entry that the popups highlight.
     */
    private List<ClassInfo> classes = new ArrayList<>();
    private List<CategoryInfo.SortTypeBean> sorts = new ArrayList<>();
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    public void doFlow() {
        // The category request is asynchronous, so a popup opened before it answers shows empty
        // lists.
        getCategoryList();
        initView();
        list.clear();
        getData();
    }


    private void initView() {
        // On API 19 and up the spacer view is shown at status bar height. On older versions it
        // keeps its layout setting.
        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams pamars = tvStatus.getLayoutParams();
            pamars.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(pamars);
        }
        // The "bean_id" extra is the initial keyword, and a missing extra becomes an empty search
        // text.
        text = getIntent().getStringExtra("bean_id") == null ? "" : getIntent().getStringExtra("bean_id");

        etSearch.setText(text);

        adapter = new MyBaseAdapter<SearchGoodInfo>(context,list,R.layout.list_item_goods_search) {
            @Override
            public void convert(MyViewHolder holder, SearchGoodInfo t, int position) {
                // Each row shows sales and stock, and the price is rendered from HTML with a
                // smaller currency sign and a larger number.
                holder.setText(R.id.tv_kc,"月销"+t.getSaleNum()+"    剩余"+t.getStock())
                        .setImageURI(R.id.iv_pic,t.getPic())
                        .setText(R.id.tv_title,t.getName())
                        .setText(R.id.tv_money, Html.fromHtml("<small>¥</small><big>"+t.getPrice()+"</big>"));

            }
        };
        rv.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(layoutManager);


        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // PtrDefaultHandler2 handles both the pull-down refresh and the pull-up load-more.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                currentPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The list is cleared before the request, so the view stays empty until the new
                // first page arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getData();
            }
        });


        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A non-empty "user_id" in the shared preferences is treated as logged in.
                if (!TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {
                    Utils.startActivity(context, GoodsDetailActivity.class,list.get(position).getId());
                } else {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Reacts to the keyboard's search action or a hardware Enter; keyEvent is null for
                // plain IME actions, hence the check. Returning false leaves the action
                // unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent!=null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    String trim = etSearch.getText().toString().trim();
                    // A blank or whitespace-only entry is ignored, and the previous search text
                    // stays in effect.
                    if (!TextUtils.isEmpty(trim)){
                        text = trim;
                        list.clear();
                        adapter.notifyDataSetChanged();
                        currentPage = 1;
                        Utils.hideSoftInput(SearchGoodActivity.this);
                        getData();
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_good;
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_type, R.id.tv_all_type})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Repeats the editor-action search: it keeps the trimmed text, resets to page 1
                // and fetches.
                String trim = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)){
                    text = trim;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    Utils.hideSoftInput(SearchGoodActivity.this);
                    getData();
                }

                break;
            case R.id.tv_type:
                // Type 2 opens the sort list and type 1 opens the category list.
                showPopupWindow(2);
                break;
            case R.id.tv_all_type:
                showPopupWindow(1);
                break;
        }
    }

    /**
     * Builds a new popup on every call. Choosing an entry dismisses the popup, updates the
     * matching label and filter field, checks only that entry, and restarts the search at page 1.
     */
    private void showPopupWindow(int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_randing, null);

        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(view);
        window.setAnimationStyle(R.style.AnimationPreview);
        RecyclerView categoryRecycler = view.findViewById(R.id.rv_category);
        if (type==1){
            MyBaseAdapter categoryAdapter = new MyBaseAdapter<ClassInfo>(context,classes,R.layout.list_item_catetory_text) {
                @Override
                public void convert(MyViewHolder holder, ClassInfo t, int position) {
                    holder.setText(R.id.tv_name, t.getName());
                    TextView tv_name = holder.getView(R.id.tv_name);
                    if (t.isCheck()){
                        tv_name.setTextColor(getResources().getColor(R.color.main_color));
                        tv_name.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    }else {
                        tv_name.setTextColor(getResources().getColor(R.color.colorGray6));
                        tv_name.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            };
            categoryRecycler.setAdapter(categoryAdapter);
            categoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            categoryAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view2, final int position) {
                    window.dismiss();
                    tvAllRanding.setText(classes.get(position).getName());
                    // Leaves exactly one entry checked, so the highlighted row matches the label
                    // text.
                    for (int j = 0; j < classes.size(); j++) {
                        if (j==position){
                            classes.get(j).setCheck(true);
                        }else {
                            classes.get(j).setCheck(false);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    randCategory = classes.get(position).getId()+"";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    getData();
                }

                @Override
                public void onItemLongClick(View view2, int position) {

                }
            });
        }else{
            // Same flow as the category branch, but it edits sorts, tvRanding and randType.
            MyBaseAdapter categoryAdapter = new MyBaseAdapter<CategoryInfo.SortTypeBean>(context,sorts,R.layout.list_item_catetory_text) {
                @Override
                public void convert(MyViewHolder holder, CategoryInfo.SortTypeBean t, int position) {
                    holder.setText(R.id.tv_name, t.getName());
                    TextView tv_name = holder.getView(R.id.tv_name);
                    if (t.isCheck()){
                        tv_name.setTextColor(getResources().getColor(R.color.main_color));
                        tv_name.setBackgroundColor(getResources().getColor(R.color.gray_line));
                    }else {
                        tv_name.setTextColor(getResources().getColor(R.color.colorGray6));
                        tv_name.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            };
            categoryRecycler.setAdapter(categoryAdapter);
            categoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            categoryAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view2, final int position) {
                    window.dismiss();
                    tvRanding.setText(sorts.get(position).getName());
                    for (int j = 0; j < sorts.size(); j++) {
                        if (j==position){
                            sorts.get(j).setCheck(true);
                        }else {
                            sorts.get(j).setCheck(false);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    randType = sorts.get(position).getId()+"";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    getData();
                }

                @Override
                public void onItemLongClick(View view2, int position) {

                }
            });
        }
        // Both popup kinds drop down below tvRanding.
        window.showAsDropDown(tvRanding);

    }



    private void getData() {
        // Captures the sequence number of this call. For example, if a second search starts (seq
        // 4) before the response to seq 3 arrives, that late response sees 3 != 4 and is ignored.
        final int seq = ++requestSeq;
        VollayRequest.getSearchData(text, randCategory, randType, currentPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (seq != requestSeq) return;
                mPtrFrame.refreshComplete();
                // Pages accumulate. The cast requires the request layer to deliver a List of
                // SearchGoodInfo.
                list.addAll((List<SearchGoodInfo>) data);
                // An empty combined list shows the empty view and also hides both filter labels;
                // any result brings the labels back.
                if (list.size()==0){
                    nullView.setVisibility(View.VISIBLE);
                    tvRanding.setVisibility(View.GONE);
                    tvAllRanding.setVisibility(View.GONE);
                }else {
                    nullView.setVisibility(View.GONE);
                    tvRanding.setVisibility(View.VISIBLE);
                    tvAllRanding.setVisibility(View.VISIBLE);

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object data) {
                // A failure stops the refresh indicator. A failed load-more steps currentPage back
                // so the same page is requested again.
                if (seq != requestSeq) return;
                mPtrFrame.refreshComplete();
                if (currentPage > 1) currentPage--;

            }
        });
    }

    /**
     * Called once from doFlow. Each success appends to classes and sorts, so a second call would
     * duplicate entries.
     */
    private void getCategoryList() {
        VollayRequest.getCategoryList(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                CategoryInfo categoryInfo = (CategoryInfo) data;
                // A local "all categories" entry is put first and starts checked, ahead of the
                // server's categories.
                ClassInfo bean = new ClassInfo();
                bean.setCheck(true);
                bean.setName("全部分类");
                classes.add(bean);
                classes.addAll(categoryInfo.getCategories());
                sorts.addAll(categoryInfo.getSortType());
                // The first sort type starts selected, but randType keeps its initial "1" until
                // the user picks an entry.
                if (sorts.size()!=0){
                    sorts.get(0).setCheck(true);

                }
            }

            // A failure adds nothing, so both popup lists stay empty.
            @Override
            public void onFiled(Object data) {

            }
        });
    }

}
