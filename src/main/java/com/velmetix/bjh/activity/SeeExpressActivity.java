package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ExpressInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Logistics of an order: the express number comes in the "code" extra; shows company, number and
 * the trace, newest first as the server sends it.
 */
public class SeeExpressActivity extends MBaseActivity {
    private final List<ExpressInfo.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_see_express;
    }

    @Override
    public void doFlow() {
        Utils.setTitleStyle((TitleView) findViewById(R.id.title_view), "物流详情", this);
        TextView tvCompany = findViewById(R.id.tv_company);
        TextView tvCode = findViewById(R.id.tv_code);
        NullView nullView = findViewById(R.id.null_view);
        RecyclerView rv = findViewById(R.id.rv);
        nullView.setNullText("暂无物流信息");
        MyBaseAdapter<ExpressInfo.ListBean> adapter = new MyBaseAdapter<ExpressInfo.ListBean>(context, list, R.layout.list_item_express) {
            @Override
            public void convert(MyViewHolder holder, ExpressInfo.ListBean bean, int position) {
                holder.setText(R.id.tv_content, bean.getContext()).setText(R.id.tv_time, bean.getTime());
                ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(position == 0 ? R.color.main_color : R.color.colorGray6));
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        String code = getIntent().getStringExtra("code");
        tvCode.setText("运单编号：" + (code == null ? "" : code));
        VollayRequest.getExpressListInfo(code, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                ExpressInfo info = (ExpressInfo) o;
                tvCompany.setText("物流公司：" + (info.getShipping_name() == null ? "" : info.getShipping_name()));
                if (info.getExpress_no() != null) tvCode.setText("运单编号：" + info.getExpress_no());
                list.clear();
                if (info.getList() != null) list.addAll(info.getList());
                nullView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object o) {
                nullView.setVisibility(View.VISIBLE);
                Utils.showToast(o.toString());
            }
        });
    }
}
