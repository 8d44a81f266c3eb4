/*
 * Shows the user's shipping addresses in a paged, pull-to-refresh list and, depending on the
 * "type" extra from the caller, returns a chosen address. getData appends pages to the shared
 * list; onResume and a pull-down reset it to page 1, and a pull-up extends it one page at a time.
 * With type 1 a tap returns the row's own fields at once; with type 2 it first fetches the full
 * address detail and returns that; type 3 only sets a result code when leaving. The add buttons
 * and each row's edit button open EditAddressActivity.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.AddressListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends MBaseActivity {
  @BindView(R.id.title_view)
  TitleView titleView;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.null_view)
  NullView nullView;
  private PtrClassicFrameLayout mPtrFrame;
  private MyBaseAdapter<AddressListInfo> adapter;
  private List<AddressListInfo> list = new ArrayList<>();
  /**
   * Read from the "type" extra in initView and defaults to 0; besides 1 and 2, the value 3 is
   * checked when leaving the screen.
   */
  private int fromType = 0;//1:直接选择 2:详情选择
  private Dialog dialog;
  /**
   * Set while a getData request is in flight and cleared in both callbacks; onRefreshBegin checks
   * it so a pull-down does not clear and reload while a load is pending.
   */
  private boolean isResfresh = false;//是否正在刷新
  /**
   * Page number sent to getAddressList: reset to 1 on resume and pull-down, incremented on
   * pull-up.
   */
  int page = 1;
  @BindView(com.velmetix.bjh.R.id.tv_add)
  TextView tvAdd;

  @Override
  public void doFlow() {

    initView();

  }

  @Override
  protected int getLayoutResId() {
    return com.velmetix.bjh.R.layout.activity_address_list;
  }

  /**
   * Reloads from page 1 whenever the screen comes back to the foreground, such as after
   * EditAddressActivity closes, so edits show up. The list is emptied and the adapter told first
   * so stale rows are not shown during the request. The null check covers a resume before initView
   * has built the adapter.
   */
  @Override
  protected void onResume() {
    super.onResume();
    list.clear();
    if (adapter != null) adapter.notifyDataSetChanged();
    page = 1;
    getData();
  }

  @Override
  public void onBackPressed() {
    // For type 3 callers, leaving by back or by the title's left button sets result code
    // FOR_RESULT1003 with no data.
    if (fromType == 3) {
      setResult(Constants.FOR_RESULT1003);
    }
    super.onBackPressed();
  }

  private void initView() {
    fromType = getIntent().getIntExtra("type", 0);
    Utils.setTitleStyle(titleView, "管理收货地址");
    titleView.setStatusBarVisible();
    titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
      @Override
      public void leftClick() {
        if (fromType == 3) {
          setResult(Constants.FOR_RESULT1003);
        }
        finish();
      }
    });
    nullView.setNullText("您还没有收货地址哦");
    adapter = new MyBaseAdapter<AddressListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_address) {
      @Override
      public void convert(MyViewHolder holder, final AddressListInfo info, int i) {
        holder.setText(R.id.tv_name, info.getName())
          .setText(com.velmetix.bjh.R.id.tv_phone, info.getTel());
        // Default entries get three full-width spaces before the detail text and show the
        // tv_default label; other entries hide it. The label must be reset on every bind because
        // RecyclerView reuses row views.
        if (info.getIsDefault() == 1) {
          holder.setText(com.velmetix.bjh.R.id.tv_ssq, "\u3000\u3000\u3000" + info.getDetail());
          holder.getView(com.velmetix.bjh.R.id.tv_default).setVisibility(View.VISIBLE);
        } else {
          holder.setText(com.velmetix.bjh.R.id.tv_ssq, info.getDetail());
          holder.getView(com.velmetix.bjh.R.id.tv_default).setVisibility(View.GONE);
        }
        holder.getView(com.velmetix.bjh.R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Passes the row's id so EditAddressActivity opens that entry; the add buttons start
            // it without an id.
            Utils.startActivity(context, EditAddressActivity.class, info.getId());
          }
        });
      }
    };
    rv.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    rv.setLayoutManager(layoutManager);


    mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);

    mPtrFrame.setLastUpdateTimeRelateObject(this);
    mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        // A pull-up requests the next page, e.g. page 2 after the first load, and getData appends
        // those rows to the existing list.
        page++;
        getData();
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        if (!isResfresh) {
          list.clear();
          adapter.notifyDataSetChanged();
          page = 1;
          getData();
        }
      }
    });
    adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (!DoubleUtils.isFastDoubleClick()) {
          // Type 1 returns the row's name, phone, detail and id under result code 1001 with no
          // further request; types other than 1 and 2 ignore the tap.
          if (fromType == 1) {
            Intent intent = new Intent();
            intent.putExtra("name", list.get(position).getName());

            intent.putExtra("phone", list.get(position).getTel());
            intent.putExtra("address", list.get(position).getDetail());
            intent.putExtra("address_id", list.get(position).getId());

            setResult(1001, intent);
            finish();
          } else if (fromType == 2) {
            getAddressDetail(list.get(position).getId());
          }
        }
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    });
    // For type 2 the pull-to-refresh is started 200 ms later, which calls onRefreshBegin; if
    // onResume's getData is still pending, that refresh skips the reload.
    if (fromType == 2) {
      mPtrFrame.postDelayed(new Runnable() {
        @Override
        public void run() {
          mPtrFrame.autoRefresh();
        }
      }, 200);
    }
  }

  private void doSetDefault(String id) {
    dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
    VollayRequest.setDefaultAddress(id, new VollayInterface.AsynCallBack() {
      @Override
      public void onSuccess(Object object) {
        LoadingDialogUtils.closeDialog(dialog);
        list.clear();
        adapter.notifyDataSetChanged();
        Utils.showToast("设置默认收货地址成功");
        getData();
      }

      @Override
      public void onFiled(Object errno) {
        LoadingDialogUtils.closeDialog(dialog);
        // When the error text equals NEED_AGAIN_REQUEST the same call is issued again; any other
        // error is shown as a toast.
        if (Constants.NEED_AGAIN_REQUEST.equals(errno.toString())) {
          doSetDefault(id);
        } else {
          Utils.showToast(errno.toString());
        }
      }
    });
  }

  /**
   * position indexes list as it stands when the delete succeeds, so the list must not be reloaded
   * between the call and its reply.
   */
  private void doDelAddress(final String id, final int position) {
    dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
    VollayRequest.delAddress(id, new VollayInterface.AsynCallBack() {
      @Override
      public void onSuccess(Object object) {
        LoadingDialogUtils.closeDialog(dialog);
        Utils.showToast(object.toString());
        list.remove(position);
        if (list.size() == 0) {
          nullView.setVisibility(View.VISIBLE);
        } else {
          nullView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onFiled(Object errno) {
        LoadingDialogUtils.closeDialog(dialog);
        if (Constants.NEED_AGAIN_REQUEST.equals(errno.toString())) {
          doDelAddress(id, position);
        } else {
          Utils.showToast(errno.toString());
        }
      }
    });
  }

  private void getData() {
    isResfresh = true;
    VollayRequest.getAddressList(page, new VollayInterface.AsynCallBack() {
      @Override
      public void onSuccess(Object object) {
        isResfresh = false;
        // Rows are appended, not replaced; callers wanting a fresh list clear it and set page to 1
        // first. The cast expects the request to deliver a List of AddressListInfo.
        list.addAll((List<AddressListInfo>) object);
        mPtrFrame.refreshComplete();
        // An empty list shows the empty view and swaps tvAdd for tvAdd1; once there are rows, the
        // two swap back.
        if (list.size() == 0) {
          nullView.setVisibility(View.VISIBLE);
          tvAdd.setVisibility(View.GONE);
          tvAdd1.setVisibility(View.VISIBLE);
        } else {
          nullView.setVisibility(View.GONE);
          tvAdd1.setVisibility(View.GONE);
          tvAdd.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
      }

      @Override
      public void onFiled(Object errno) {
        isResfresh = false;
        mPtrFrame.refreshComplete();
        // Only the NEED_AGAIN_REQUEST error triggers a retry; other failures leave the list as it
        // is and show no message.
        if (Constants.NEED_AGAIN_REQUEST.equals(errno.toString())) {
          getData();
        }

      }
    });
  }

  @OnClick({com.velmetix.bjh.R.id.tv_add, com.velmetix.bjh.R.id.tv_add1})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case com.velmetix.bjh.R.id.tv_add:
      case com.velmetix.bjh.R.id.tv_add1:
        if (!DoubleUtils.isFastDoubleClick()) {
          Utils.startActivity(context, EditAddressActivity.class);
        }
        break;
      default:
        break;
    }
  }

  @BindView(com.velmetix.bjh.R.id.tv_add1)
  TextView tvAdd1;

  private void getAddressDetail(final String id) {
    dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
    VollayRequest.getAddressDetailData(id, new VollayInterface.AsynCallBack() {
      @Override
      public void onSuccess(Object object) {
        LoadingDialogUtils.closeDialog(dialog);
        AddressDetailInfo addressDetailInfo = (AddressDetailInfo) object;
        Intent intent = new Intent();
        intent.putExtra("name", addressDetailInfo.getName());

        intent.putExtra("phone", addressDetailInfo.getTel());

        intent.putExtra("province", addressDetailInfo.getProvinceName());
        // The codes are concatenated onto an empty string, so they are put as String extras.
        intent.putExtra("province_code", "" + addressDetailInfo.getProvince());
        intent.putExtra("district", addressDetailInfo.getDistrictName());
        intent.putExtra("district_code", "" + addressDetailInfo.getDistrict());
        intent.putExtra("city", addressDetailInfo.getCityName());
        intent.putExtra("city_code", "" + addressDetailInfo.getCity());
        intent.putExtra("address", addressDetailInfo.getDetail());

        // The incoming bind_phone and good_id are forwarded only when bind_phone is non-empty;
        // good_id is then copied even if it is null.
        String bindMobile = getIntent().getStringExtra("bind_phone");
        String goodId = getIntent().getStringExtra("good_id");
        if (!TextUtils.isEmpty(bindMobile)) {
          intent.putExtra("bind_phone", bindMobile);
          intent.putExtra("good_id", goodId);
        }

        // Uses the same code 1001 as type 1, with province, city and district names and codes
        // added.
        setResult(1001, intent);
        finish();
      }

      @Override
      public void onFiled(Object errno) {
        LoadingDialogUtils.closeDialog(dialog);
        if (Constants.NEED_AGAIN_REQUEST.equals(errno.toString())) {
          getAddressDetail(id);
        } else {
          Utils.showToast(errno.toString());
        }
      }
    });
  }


}
