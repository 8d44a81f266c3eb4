/*
 * onCreateDialog supplies a full-screen black dialog, and onCreateView builds the content in code:
 * a ViewPager over the URL array with a page label at the bottom. The adapter creates one
 * ImageView per page when ViewPager asks for it, loads it with Glide and removes it when the page
 * is dropped. A page listener keeps the label in step.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Arrays;

/**
 * Full-screen picture viewer. Arguments: "imageUrls" (String[]) and "curImageUrl", the one shown
 * first. Swipe between pictures; a tap closes it.
 */
public class PhotoBrowserDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments or a missing array give an empty pager with no label.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String[] urls = args.getStringArray("imageUrls") == null ? new String[0] : args.getStringArray("imageUrls");
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager vp = new ViewPager(requireContext());
        final TextView tvIndex = new TextView(requireContext());
        tvIndex.setTextColor(Color.WHITE);
        root.addView(vp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(tvIndex, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // instantiateItem returns the ImageView itself as the page key, so the key and the
                // view are compared directly.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup c, int position) {
                ImageView iv = new ImageView(c.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dismiss());
                // Glide.with on this fragment ties the load to the fragment's lifecycle.
                Glide.with(PhotoBrowserDialog.this).load(urls[position]).into(iv);
                c.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup c, int position, @NonNull Object o) {
                c.removeView((View) o);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.length);
            }
        });
        // indexOf gives -1 for an absent or null curImageUrl, and max turns that into the first
        // picture. With urls a, b, c and curImageUrl b, cur is 1 and the label reads 2/3.
        int cur = Math.max(0, Arrays.asList(urls).indexOf(args.getString("curImageUrl")));
        // The label is set here for the starting page, because starting on the first page selects
        // no new page and onPageSelected does not fire.
        tvIndex.setText(urls.length == 0 ? "" : (cur + 1) + "/" + urls.length);
        // false skips the scroll animation, so the viewer opens directly on that picture.
        vp.setCurrentItem(cur, false);
        return root;
    }
}
