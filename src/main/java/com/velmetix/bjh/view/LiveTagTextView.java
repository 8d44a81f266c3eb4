/*
 * Sets a TextView's text to up to two level tags followed by the content, with each tag drawn as
 * an image. The level strings are first prepended as plain text. Each one is then inflated into a
 * small layout, rendered to a bitmap and laid over its own characters as an ImageSpan. The span
 * ranges come from the running total of the earlier tags' lengths.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.UserLevelBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTagTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Context mContext;
    private View view;
    /**
     * Rebuilt on every setContent call.
     */
    private StringBuffer content_buffer;

    public LiveTagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public LiveTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LiveTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }


    public void setContentAndTag(String content, UserLevelBean userLevelBean, UserLevelBean userLevelBean1) {
        setContent(content, userLevelBean, userLevelBean1);
    }

    // 显示具体的内容
    private void setContent(String gift_content, UserLevelBean userLevelBean, UserLevelBean userLevelBean1) {
        // Tag order is userLevelBean first, then userLevelBean1. A null bean or an empty level is
        // skipped, so the list holds 0, 1 or 2 tags.
        content_buffer = new StringBuffer();
        List<String> levelList = new ArrayList<>();
        if (userLevelBean != null)
            if (!TextUtils.isEmpty(userLevelBean.getLevel())) levelList.add(userLevelBean.getLevel());
        if (userLevelBean1 != null)
            if (!TextUtils.isEmpty(userLevelBean1.getLevel())) levelList.add(userLevelBean1.getLevel());
        for (String level : levelList) {
            content_buffer.append(level);
        }
        content_buffer.append(gift_content);
        // Example: levels "A3" and "B12" with content "hi" give "A3B12hi", with spans over [0,2)
        // and [2,5).
        SpannableString spannableString = new SpannableString(content_buffer);
        for (int i = 0; i < levelList.size(); i++) {
            // 拿到每个位置上的标签
            String tagText = levelList.get(i);
            // 获取截图
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_level_holder, null);
            TextView tvLevel = view.findViewById(R.id.tv_level_name);
            ImageView iv = view.findViewById(R.id.iv_leve);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            // The icon width defaults to 15dp. It becomes 18dp when the tag came from
            // userLevelBean1 and that bean's icon is 6: with one tag, that happens only if
            // userLevelBean1 supplied it, and with two tags, only for the second.
            layoutParams.width = Utils.dp2px(15);
            tvLevel.setText(tagText);
            if (levelList.size() == 1) {
                if (userLevelBean1 != null)
                    if (!TextUtils.isEmpty(userLevelBean1.getLevel())) {
                        if (userLevelBean1.getIcon() == 6) {
                            layoutParams.width = Utils.dp2px(18);
                        }
                    }
            } else {
                if (i == 0) {
                    // 第一个标签保持默认宽度
                } else {
                    if (userLevelBean1.getIcon() == 6) {
                        layoutParams.width = Utils.dp2px(18);
                    }
                }
            }
            iv.setLayoutParams(layoutParams);
            // convertViewToBitmap measures and lays out the view, so the getWidth and getHeight
            // reads below return its real size.
            Bitmap bitmap = convertViewToBitmap(view);
            Drawable drawable = new BitmapDrawable(bitmap);
            int dx = view.getWidth();
            // With two tags, the second gets 5dp of extra right inset and bounds, which leaves a
            // gap before the content.
            if (levelList.size() == 2) {
                // 有两个标签
                if (i == 1) {
                    // 设置边界
                    dx = dx + Utils.dp2px(5);
                    drawable = new InsetDrawable(drawable, 0, 0, Utils.dp2px(5), 0);
                }
            }
            // 设置边界
            drawable.setBounds(0, 0, dx, view.getHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The start index is the summed length of the earlier tags, and the end index covers
            // exactly this tag's characters.
            int start = getLastLength(levelList, i);
            int end = start + tagText.length();
            Log.e("tag", "the start is" + start + "the end is" + end);
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);

        this.setGravity(Gravity.CENTER_VERTICAL);

    }

    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the inflated view take its natural size, since it has no parent.
        // The drawing cache is then filled at that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Sums the lengths of the tags before index, so index 0 gives 0 and, for "A3" and "B12", index
     * 1 gives 2.
     */
    private int getLastLength(List<String> list, int index) {
        int length = 0;
        for (int i = 0; i < index; i++) {
            length += list.get(i).length();
        }
        return length;
    }

}
