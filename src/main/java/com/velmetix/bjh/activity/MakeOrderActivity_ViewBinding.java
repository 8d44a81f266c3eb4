/*
 * Binds the order screen's views from a root view into fields of MakeOrderActivity. Clicks on six
 * views (tv_no_address, rl_address, rl_yhq, tv_redemption, pay and contact) go to the activity's
 * onViewClicked through ButterKnife's debouncing listener. Every lookup runs in the constructor,
 * so a missing id or a view of an unexpected type throws there with a message naming the field.
 * The six click targets are also held in this object's own fields, because pay and contact have no
 * activity field and unbind must reach all six to detach their listeners. unbind nulls every bound
 * activity field, detaches the listeners and may run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.CustomizationGoodInfo;

public class MakeOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind nulls it, and that null is what makes a second unbind throw.
     */
    private MakeOrderActivity target;
    /**
     * These six fields exist so unbind can remove the listeners. Each listener captures the
     * activity, so a view left holding its listener would keep the activity reachable.
     */
    private View tvNoAddressView;
    private View rlAddressView;
    private View rlYhqView;
    private View tvRedemptionView;
    private View payView;
    private View contactView;

    @UiThread
    public MakeOrderActivity_ViewBinding(MakeOrderActivity makeOrderActivity) {
        // Searches the whole window from the decor view, so the activity must have set its content
        // first or every required lookup fails.
        this(makeOrderActivity, makeOrderActivity.getWindow().getDecorView());
    }

    @UiThread
    public MakeOrderActivity_ViewBinding(final MakeOrderActivity makeOrderActivity, View view) {
        this.target = makeOrderActivity;
        // Ids here come from two R classes, cn.tallatra.bjhpm.R and com.velmetix.bjh.R. Each must name
        // the view actually present in the inflated layout.
        makeOrderActivity.titleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'titleView'", TitleView.class);
        // findRequiredViewAsType throws at bind time if the view under this id is not a
        // RecyclerView, rather than failing later when the activity uses it.
        makeOrderActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        // One lookup feeds both the field (through castView) and the click listener, so the field
        // and the click target are the same view instance.
        View findRequiredView = Utils.findRequiredView(view, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress' and method 'onViewClicked'");
        makeOrderActivity.tvNoAddress = Utils.castView(findRequiredView, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
        this.tvNoAddressView = findRequiredView;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once. All six targets share this
        // one handler, which must tell them apart by the view it receives.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                makeOrderActivity.onViewClicked(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        makeOrderActivity.rlAddress = Utils.castView(findRequiredView2, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        this.rlAddressView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                makeOrderActivity.onViewClicked(view2);
            }
        });
        // tv_name and tv_market_price, like title_view and rv above, come from the imported R
        // class. Every other id here is qualified with com.velmetix.bjh.R, so moving an id between
        // resource sets means changing its qualifier here.
        makeOrderActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        makeOrderActivity.tvPhone = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_phone, "field 'tvPhone'", TextView.class);
        makeOrderActivity.tvAddress = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_address, "field 'tvAddress'", TextView.class);
        makeOrderActivity.tvFreight = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_freight, "field 'tvFreight'", TextView.class);
        // Some field names differ from their ids: tvTotalNum binds totalNumInfo, etNote binds
        // note, and customizationGoodInfo binds cgi. Renaming one of these ids in the layout must
        // be matched here.
        makeOrderActivity.tvTotalNum = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.totalNumInfo, "field 'tvTotalNum'", TextView.class);
        makeOrderActivity.totalMoney = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.totalMoney, "field 'totalMoney'", TextView.class);
        makeOrderActivity.etNote = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.note, "field 'etNote'", EditText.class);
        makeOrderActivity.llDJ = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.ll_dj, "field 'llDJ'", LinearLayout.class);
        makeOrderActivity.tvDJ1 = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_dj1, "field 'tvDJ1'", TextView.class);
        makeOrderActivity.tvDJ2 = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_dj2, "field 'tvDJ2'", TextView.class);
        makeOrderActivity.tvMarketPrice = Utils.findRequiredViewAsType(view, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
        makeOrderActivity.tvDiscountsPrice = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_discounts_price, "field 'tvDiscountsPrice'", TextView.class);
        makeOrderActivity.tvHJ = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_hj, "field 'tvHJ'", TextView.class);
        makeOrderActivity.tvTag = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_tag, "field 'tvTag'", TextView.class);
        makeOrderActivity.tvOrderType = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        // rl_yhq is stored twice, as the activity's rlYHQ field and as rlYhqView here, so unbind
        // can still reach the view to remove its listener after nulling the activity field.
        View findRequiredView3 = Utils.findRequiredView(view, com.velmetix.bjh.R.id.rl_yhq, "field 'rlYHQ' and method 'onViewClicked'");
        makeOrderActivity.rlYHQ = Utils.castView(findRequiredView3, com.velmetix.bjh.R.id.rl_yhq, "field 'rlYHQ'", RelativeLayout.class);
        this.rlYhqView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                makeOrderActivity.onViewClicked(view2);
            }
        });
        makeOrderActivity.rlBBDH = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.rl_bb_dh, "field 'rlBBDH'", RelativeLayout.class);
        makeOrderActivity.tvBBPrice = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_bb_price, "field 'tvBBPrice'", TextView.class);
        makeOrderActivity.tvYH = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_yh, "field 'tvYH'", TextView.class);
        makeOrderActivity.rlYF = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.rl_yf, "field 'rlYF'", RelativeLayout.class);
        makeOrderActivity.tvYFPrice = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_yf_price, "field 'tvYFPrice'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, com.velmetix.bjh.R.id.tv_redemption, "field 'tvRedemption' and method 'onViewClicked'");
        makeOrderActivity.tvRedemption = Utils.castView(findRequiredView4, com.velmetix.bjh.R.id.tv_redemption, "field 'tvRedemption'", TextView.class);
        this.tvRedemptionView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                makeOrderActivity.onViewClicked(view2);
            }
        });
        makeOrderActivity.rvRedemptionGoods = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.rv_redemption_good, "field 'rvRedemptionGoods'", RecyclerView.class);
        makeOrderActivity.llRedemption = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.ll_redemption, "field 'llRedemption'", LinearLayout.class);
        makeOrderActivity.tvDJ = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_dj, "field 'tvDJ'", TextView.class);
        makeOrderActivity.tvEndMoneyTime = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_end_money_time, "field 'tvEndMoneyTime'", TextView.class);
        makeOrderActivity.tvEndMoney = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_end_money, "field 'tvEndMoney'", TextView.class);
        makeOrderActivity.llDJMsg = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.ll_dj_msg, "field 'llDJMsg'", LinearLayout.class);
        makeOrderActivity.rlYH = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.rl_yh, "field 'rlYH'", RelativeLayout.class);
        makeOrderActivity.tvMoneyName = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.tv_money_name, "field 'tvMoneyName'", TextView.class);
        // The cast to the custom CustomizationGoodInfo type fails at bind time if the layout's cgi
        // element is a different class.
        makeOrderActivity.customizationGoodInfo = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.cgi, "field 'customizationGoodInfo'", CustomizationGoodInfo.class);
        makeOrderActivity.cbSure = Utils.findRequiredViewAsType(view, com.velmetix.bjh.R.id.cb_sure, "field 'cbSure'", CheckBox.class);
        // Bound with no cast, so view_bottom_line may be any View subclass.
        makeOrderActivity.viewBottomLine = Utils.findRequiredView(view, com.velmetix.bjh.R.id.view_bottom_line, "field 'viewBottomLine'");
        // pay is click-only: no activity field receives it, so payView is the only reference kept
        // for detaching its listener.
        View findRequiredView5 = Utils.findRequiredView(view, com.velmetix.bjh.R.id.pay, "method 'onViewClicked'");
        this.payView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                makeOrderActivity.onViewClicked(view2);
            }
        });
        // contact is also click-only, with contactView as its sole stored reference.
        View findRequiredView6 = Utils.findRequiredView(view, com.velmetix.bjh.R.id.contact, "method 'onViewClicked'");
        this.contactView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                makeOrderActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeOrderActivity makeOrderActivity = this.target;
        // A null target means this already ran. Throwing stops a second pass, which would
        // otherwise call setOnClickListener on stored view fields that are now null.
        if (makeOrderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the remaining fields so the check above rejects any later call.
        this.target = null;
        // After this the activity's view fields are null, so activity code must not touch them
        // once unbind has run.
        makeOrderActivity.titleView = null;
        makeOrderActivity.rv = null;
        makeOrderActivity.tvNoAddress = null;
        makeOrderActivity.rlAddress = null;
        makeOrderActivity.tvName = null;
        makeOrderActivity.tvPhone = null;
        makeOrderActivity.tvAddress = null;
        makeOrderActivity.tvFreight = null;
        makeOrderActivity.tvTotalNum = null;
        makeOrderActivity.totalMoney = null;
        makeOrderActivity.etNote = null;
        makeOrderActivity.llDJ = null;
        makeOrderActivity.tvDJ1 = null;
        makeOrderActivity.tvDJ2 = null;
        makeOrderActivity.tvMarketPrice = null;
        makeOrderActivity.tvDiscountsPrice = null;
        makeOrderActivity.tvHJ = null;
        makeOrderActivity.tvTag = null;
        makeOrderActivity.tvOrderType = null;
        makeOrderActivity.rlYHQ = null;
        makeOrderActivity.rlBBDH = null;
        makeOrderActivity.tvBBPrice = null;
        makeOrderActivity.tvYH = null;
        makeOrderActivity.rlYF = null;
        makeOrderActivity.tvYFPrice = null;
        makeOrderActivity.tvRedemption = null;
        makeOrderActivity.rvRedemptionGoods = null;
        makeOrderActivity.llRedemption = null;
        makeOrderActivity.tvDJ = null;
        makeOrderActivity.tvEndMoneyTime = null;
        makeOrderActivity.tvEndMoney = null;
        makeOrderActivity.llDJMsg = null;
        makeOrderActivity.rlYH = null;
        makeOrderActivity.tvMoneyName = null;
        makeOrderActivity.customizationGoodInfo = null;
        makeOrderActivity.cbSure = null;
        makeOrderActivity.viewBottomLine = null;
        // Each listener is removed while the stored reference is still set, because that reference
        // is the only way to reach the view. The order of the six pairs does not matter.
        this.tvNoAddressView.setOnClickListener(null);
        this.tvNoAddressView = null;
        this.rlAddressView.setOnClickListener(null);
        this.rlAddressView = null;
        this.rlYhqView.setOnClickListener(null);
        this.rlYhqView = null;
        this.tvRedemptionView.setOnClickListener(null);
        this.tvRedemptionView = null;
        this.payView.setOnClickListener(null);
        this.payView = null;
        this.contactView.setOnClickListener(null);
        this.contactView = null;
    }
}
