package com.velmetix.bjh.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velmetix.bjh.common.util.Utils;

import java.util.Arrays;

/**
 * Full-screen pictures. Extras: "imageUrls" (String[]), "curImageUrl" (shown first), "IS_ZOOM"
 * (pinch to zoom) and "IS_SAVE" (long press saves the picture). A tap closes the screen.
 */
public class PhotoBrowserActivity extends AppCompatActivity {
    private String[] urls;
    private boolean isZoom, isSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayExtra("imageUrls");
        if (urls == null) urls = new String[0];
        isZoom = getIntent().getBooleanExtra("IS_ZOOM", false);
        isSave = getIntent().getBooleanExtra("IS_SAVE", false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager vp = new ViewPager(this);
        TextView tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setPadding(0, 0, 0, Utils.dp2px(20));
        root.addView(vp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(tvIndex, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup c, int position) {
                ImageView iv = page(urls[position]);
                c.addView(iv, -1, -1);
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
        int cur = Math.max(0, Arrays.asList(urls).indexOf(getIntent().getStringExtra("curImageUrl")));
        tvIndex.setText(urls.length == 0 ? "" : (cur + 1) + "/" + urls.length);
        vp.setCurrentItem(cur, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private ImageView page(String url) {
        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(v -> finish());
        if (isSave) {
            iv.setOnLongClickListener(v -> {
                Utils.downloadShareImg(this, url, new Handler(Looper.getMainLooper(), m -> {
                    String r = String.valueOf(m.obj);
                    Utils.showToast(r.startsWith("/") ? "图片已保存至" + r : r);
                    return true;
                }), 1);
                return true;
            });
        }
        if (isZoom) {
            ScaleGestureDetector sgd = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    float s = Math.max(1f, Math.min(3f, iv.getScaleX() * d.getScaleFactor()));
                    iv.setScaleX(s);
                    iv.setScaleY(s);
                    return true;
                }
            });
            iv.setOnTouchListener((v, e) -> {
                sgd.onTouchEvent(e);
                return e.getPointerCount() > 1 || sgd.isInProgress();
            });
        }
        Glide.with(this).load(url).into(iv);
        return iv;
    }
}
