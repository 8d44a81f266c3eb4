/*
 * Shows a goods item's certificates as a ViewPager with one FullZSFragment per entry, at full
 * screen width and content height on a transparent background. showDialog puts the list both into
 * the static beans and into the arguments. That way onCreateView can restore the list from the
 * arguments when the static is empty. currPosition is shared by the arrows and the page listener:
 * the arrows change it and move the pager, swipes set it through onPageSelected, and setPosition
 * updates the arrows' visibility from it.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.CurrGoodsInfo;
import com.velmetix.bjh.fragment.FullZSFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-width pager of certificates with left and right arrows. beans is static and is set by
 * showDialog, or read back from the arguments when the dialog is recreated. A null or empty list
 * is not handled.
 */
public class FullZSDialog extends DialogFragment {
    private ViewPager vp;
    private Context context;
    private TextView tvName;
    private ImageView ivRight, ivLeft;
    /**
     * Index of the page on screen. It starts at 0 to match the pager's first item.
     */
    private int currPosition = 0;
    private static List<CurrGoodsInfo.CertificateInfoBean> beans;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // The arguments are read only when the static is null. A list still held in the static
        // from an earlier showDialog takes precedence over the arguments.
        if (beans == null && getArguments() != null) {
            beans = getArguments().getParcelableArrayList("beans");
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_zs_full, container, false);

        vp = view.findViewById(R.id.vp);
        tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);

        // With one certificate both arrows are hidden; otherwise the right arrow is shown. The
        // line after this block hides the left arrow in every case, because the pager opens on
        // page 0.
        if (beans.size() == 1) {
            ivRight.setVisibility(View.INVISIBLE);
            ivLeft.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        ivLeft.setVisibility(View.INVISIBLE);

        //点击空白处关闭
        LinearLayout ll_dimiss = view.findViewById(R.id.ll_dimiss);
        ll_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Increments, updates the arrows, then moves the pager. setCurrentItem also fires
        // onPageSelected with the same index, which repeats setPosition without changing anything.
        // setPosition hides the right arrow on the last page, which keeps taps within the list.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currPosition++;
                setPosition();
                vp.setCurrentItem(currPosition);
            }
        });

        // Mirror of the right arrow. setPosition hides this arrow on page 0, so taps cannot take
        // currPosition below zero.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currPosition--;
                setPosition();
                vp.setCurrentItem(currPosition);
            }
        });

        //图片做成按钮,让他可以关闭弹窗
        view.findViewById(cn.tallatra.bjhpm.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dismiss();
            }
        });

        // The child fragment manager ties the page fragments to this dialog's lifecycle rather
        // than the activity's.
        ZSAdapter adapter = new ZSAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currPosition and the arrows in step when the user swipes instead of
                // tapping an arrow.
                currPosition = position;
                setPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;

    }

    /**
     * The static is set before show, so onCreateView finds it right away. The list is copied into
     * an ArrayList because putParcelableArrayList only accepts that type. The fragment is shown
     * under the tag "tag".
     */
    public static void showDialog(FragmentManager childFragmentManager, List<CurrGoodsInfo.CertificateInfoBean> certificateInfo) {
        beans = certificateInfo;
        FullZSDialog gsDialog = new FullZSDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("beans", new ArrayList<>(certificateInfo));
        gsDialog.setArguments(args);
        gsDialog.show(childFragmentManager, "tag");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog has a window. If the window is null, no
        // background or size is applied.
        Window win = getDialog().getWindow();
        if (win != null) {
            // 设置透明背景
            win.setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }

            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) {
                return;
            }
            windowManager.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams params = win.getAttributes();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Full screen width, with height following the content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // The width and height set on params take effect only when written back here.
            win.setAttributes(params);
        }
    }


    /**
     * The page count is beans.size(). Each page gets its bean under good_img and a label built
     * from the 1-based position. For example, position 1 of 3 yields 共3份证书/当前第2份.
     */
    class ZSAdapter extends FragmentPagerAdapter {


        public ZSAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            FullZSFragment goodsImgFragment = new FullZSFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("good_img", beans.get(position));

            bundle.putString("num","共"+beans.size()+"份证书/当前第"+(position+1)+"份");

            goodsImgFragment.setArguments(bundle);
            return goodsImgFragment;
        }

        @Override
        public int getCount() {
            return beans.size();

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no title; empty strings are returned instead of null.
            return "";
        }
    }

    /**
     * Trace with 3 certificates. At 0, left is hidden and right is shown. At 1, the middle branch
     * shows both arrows. At 2, right is hidden and left stays visible from before. With 2
     * certificates, position 1 is the last index, so right is hidden and only the last branch
     * shows left.
     */
    private void setPosition() {
        if (currPosition == 0) {
            ivLeft.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }

        if (currPosition == beans.size() - 1) {
            ivRight.setVisibility(View.INVISIBLE);
        }

        if (currPosition != beans.size() - 1 && currPosition != 0) {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }

        // Needed when the second page is also the last one, because the middle branch skips index
        // 1 in that case.
        if (currPosition == 1) {
            ivLeft.setVisibility(View.VISIBLE);
        }

    }
}
