/*
 * Shows certificates as swipeable pages in a full-width dialog fragment with a transparent
 * background, using left and right arrows to step between them. showDialog stores the list in both
 * the static beans field and the arguments, then shows the fragment. onCreateView builds the
 * pager, whose adapter makes one ZSFragment per certificate, and wires up the arrows, page swipes
 * and close taps. Arrow clicks and swipes both update currPosition and call setPosition, which
 * shows or hides the arrows for that position. onStart sizes the window and may open a first-time
 * reminder dialog.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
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

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.CurrGoodsInfo;
import com.velmetix.bjh.fragment.ZSFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * function:证书Dialog
 * desc:显示证书dialog
 */
public class ZSDialog extends DialogFragment {
    private Context context;
    private ViewPager vp;
    /**
     * Index of the page that the arrows treat as current; onPageSelected keeps it in step with
     * swipes.
     */
    private int currPosition = 0;
    /**
     * This is static and filled by showDialog before show(), so every instance reads the list from
     * the most recent call, or read back from the arguments when the dialog is recreated. The view
     * and the adapter read it without a null check.
     */
    private static List<CurrGoodsInfo.CertificateInfoBean> beans;
    private ImageView ivLeft, ivRight;
    private TextView tvName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        if (beans == null && getArguments() != null) {
            beans = getArguments().getParcelableArrayList("beans");
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_zs, container, false);
        vp = view.findViewById(R.id.vp);
        tvName = view.findViewById(R.id.tv_name);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);
        // With one certificate both arrows are hidden; otherwise the right arrow is shown. The
        // next line then hides the left arrow in every case, since the pager opens on page 0.
        if (beans.size() == 1) {
            ivRight.setVisibility(View.INVISIBLE);
            ivLeft.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        ivLeft.setVisibility(View.INVISIBLE);
        LinearLayout rootView = view.findViewById(R.id.ll_dimiss);
        // Taps on the ll_dimiss container close the dialog, as do taps on the iv_close view below.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currPosition++;
                setPosition();
                // When the page changes, setCurrentItem also fires onPageSelected, which sets
                // currPosition again and runs setPosition a second time.
                vp.setCurrentItem(currPosition);
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currPosition--;
                setPosition();
                vp.setCurrentItem(currPosition);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ZSAdapter zsAdapter = new ZSAdapter(getChildFragmentManager());
        vp.setAdapter(zsAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes arrive here too, so the arrows match the page whether it was reached by a
                // drag or by an arrow.
                currPosition = position;
                setPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    public static void showDialog(FragmentManager fm, List<CurrGoodsInfo.CertificateInfoBean> list) {
        beans = list;
        ZSDialog certificateDialog = new ZSDialog();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because the Bundle method takes that type; its
        // elements must be Parcelable to be stored.
        args.putParcelableArrayList("beans", new ArrayList<>(list));
        certificateDialog.setArguments(args);
        certificateDialog.show(fm, "tag");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity()!=null){
              WindowManager m =getActivity().getWindowManager();
                if (m!=null){
                    Display d = m.getDefaultDisplay();
                    d.getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    //取屏幕宽度
                    int width = context.getResources().getDisplayMetrics().widthPixels;

                    // Width fills the screen and height wraps the content.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);

                    // The reminder dialog opens on each onStart while the stored is_first_show_zs
                    // value is anything other than "1", including when the key is absent.
                    String sp_first = BJHApplication.sp.getString("is_first_show_zs", "");
                    if (!(sp_first.equals("1"))) {
                        RemindFirsrZSDialog dialog = new RemindFirsrZSDialog(context);
                        dialog.show();
                    }
                }
            }


        }
    }

    /**
     * Creates one page per entry of the static beans list; FragmentPagerAdapter calls getItem only
     * when no fragment for that position exists yet in the child fragment manager.
     */
    class ZSAdapter extends FragmentPagerAdapter {
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        public ZSAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ZSFragment();
            Bundle bundle = new Bundle();
            // The cast requires each certificate bean to be Parcelable, otherwise it throws
            // ClassCastException. The num label gives the total and the 1-based position, so
            // position 1 of 3 reads as the second of three.
            bundle.putParcelable("good_img", (Parcelable) beans.get(position));
            bundle.putString("num", "共"+beans.size()+"份证书/当前第" + (position + 1) + "份");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return beans.size();
        }
    }

    /**
     * 设置下标位置
     */
    private void setPosition() {
        // For three certificates: at 0 the left arrow hides and the right shows; at 1 the middle
        // branch shows both; at 2 the right arrow hides and the left keeps whatever state it had,
        // which is visible when arriving from page 1.
        if (currPosition==0){
            ivLeft.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        if (currPosition==beans.size()-1){
            ivRight.setVisibility(View.INVISIBLE);
        }
        if (currPosition!=beans.size()-1&&currPosition!=0){
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        if (currPosition==1){
            ivLeft.setVisibility(View.VISIBLE);
        }
    }
}
