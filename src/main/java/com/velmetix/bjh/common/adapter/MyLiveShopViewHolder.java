/*
 * A RecyclerView view holder that caches child views by id and offers chainable setters for text
 * and images. Each image setter first casts the constructor's context to Activity and skips its
 * work once that activity is destroyed. It then resolves the ImageView through getView and, except
 * for setImageBitamp, loads with Glide using the shared default drawable as placeholder and error
 * image, plus a 0.1 thumbnail. Several String setters prefix HttpUtil.IMG_BASE_URL onto paths
 * lacking "http". setImageURINoS records one target per view id in noSTargets, so only the newest
 * load for that id may set its image.
 */
package com.velmetix.bjh.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.GlideRoundTransform;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MyLiveShopViewHolder extends RecyclerView.ViewHolder {
    /**
     * Filled lazily by getView. If findViewById finds nothing, null is stored, and the next call
     * for that id searches again.
     */
    private SparseArray<View> mViews;
    /**
     * Holds the latest Glide target that setImageURINoS made for each view id. Replacing an entry
     * makes any older target for that id ignore its result.
     */
    private SparseArray<SimpleTarget<Drawable>> noSTargets = new SparseArray<>();
    private Context context;
    /**
     * No method of this class reads or sets this timer; code that uses the holder owns it.
     */
    public CountDownTimer countDownTimer;

    public MyLiveShopViewHolder(View itemView, Context context) {
        super(itemView);
        this.mViews = new SparseArray();
        this.context = context;
    }

    /**
     * The cast is unchecked, so a wrong type fails at the caller's assignment. For example,
     * assigning a TextView's id result to an ImageView variable throws ClassCastException there,
     * not here.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }

        return (T) view;
    }

    /**
     * Returns this so calls chain, e.g. setText(a, "x").setImageURI(b, url).
     */
    public MyLiveShopViewHolder setText(int viewId, String text) {
        TextView view = this.getView(viewId);
        view.setText(text);
        return this;
    }

    public MyLiveShopViewHolder setText(int viewId, Spanned text) {
        TextView view = this.getView(viewId);
        view.setText(text);
        return this;
    }

    public MyLiveShopViewHolder setImageResource(int viewId, int resId) {
        // A context that is not an Activity makes this cast throw ClassCastException. Skipping
        // destroyed activities keeps Glide.with from being called on one, which Glide rejects with
        // an exception.
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default);
            // thumbnail(0.1F) shows a tenth-size version while the full image loads.
            Glide.with(this.context).load(resId).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageBitamp(int viewId, Bitmap bitmap) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            view.setImageBitmap(bitmap);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURI(int viewId, String url) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            // Null and empty strings both take the else branch, which loads the default drawable
            // itself.
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }

                RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default);
                Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
            } else {
                RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default);
                Glide.with(this.context).load(R.drawable.new_pic_default).apply(options).thumbnail(0.1F).into(view);
            }
        }

        return this;
    }

    public MyLiveShopViewHolder setImageLocalURI(int viewId, String url) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            // skipMemoryCache(false) leaves Glide's memory cache on. The url goes to Glide
            // unchanged, with no base prefix.
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default).skipMemoryCache(false);
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageLocalURI(int viewId, String url, int radius) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            // The radius rounds all four corners after a center crop.
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new RoundedCornersTransformation2(radius, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP)).error(R.drawable.new_pic_default).skipMemoryCache(false);
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURI(int viewId, int resId) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default).skipMemoryCache(false);
            Glide.with(this.context).load(resId).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURINoCrop(int viewId, String url) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            // This setter has no empty check, so a null url throws NullPointerException at
            // contains.
            if (!url.contains("http")) {
                url = HttpUtil.IMG_BASE_URL + url;
            }

            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).error(R.drawable.new_pic_default).skipMemoryCache(false);
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURISize(int viewId, String url, int width, int height) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            if (!url.contains("http")) {
                url = HttpUtil.IMG_BASE_URL + url;
            }

            // In Glide a later transform call replaces an earlier one. The rounded-corner
            // transformation, with radius 4 and its own center crop, is the one applied. override
            // asks Glide to decode at width by height pixels.
            RequestOptions options = (new RequestOptions()).transform(new CenterCrop()).placeholder(R.drawable.new_pic_default).error(R.drawable.new_pic_default).override(width, height).transform(new RoundedCornersTransformation2(4, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP)).skipMemoryCache(false);
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURISize(int viewId, int resId, int width, int height) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            // Unlike the String overload, there is no separate CenterCrop here.
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).error(R.drawable.new_pic_default).override(width, height).transform(new GlideRoundTransform(4));
            Glide.with(this.context).load(resId).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURI(int viewId, String url, int radius) {
        if (!((Activity) this.context).isDestroyed()) {
            // Null or empty input becomes "", so load receives an empty string rather than null.
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }

            ImageView view = this.getView(viewId);
            // dontAnimate turns off the cross-fade, so the rounded image replaces the placeholder
            // at once.
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new RoundedCornersTransformation2(radius, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP)).error(R.drawable.new_pic_default).skipMemoryCache(false).dontAnimate();
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    public MyLiveShopViewHolder setImageURI(int viewId, int resId, int radius) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default).transform(new RoundedCornersTransformation2(radius, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP)).skipMemoryCache(false).dontAnimate();
            Glide.with(this.context).load(resId).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }

    /**
     * The image is delivered through a custom target instead of straight into the view, so a
     * rebind can discard stale results. A null url throws at contains, because there is no empty
     * check.
     */
    public MyLiveShopViewHolder setImageURINoS(final int viewId, String url, final int radius) {
        if (!((Activity) this.context).isDestroyed()) {
            if (!url.contains("http")) {
                url = HttpUtil.IMG_BASE_URL + url;
            }

            final ImageView view = this.getView(viewId);
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default).transform(new RoundedCornersTransformation2(radius, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP)).skipMemoryCache(false).dontAnimate();
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Identity check, for example: view id 5 is bound with url A and then B. If A
                    // finishes later, noSTargets.get(5) is B's target, so A's drawable is dropped.
                    if (noSTargets.get(viewId) == this) {
                        view.setImageDrawable(resource);
                    }
                }
            };
            // The entry must be stored before into(). A memory-cache hit can call onResourceReady
            // during into(), and the target must already count as current then.
            this.noSTargets.put(viewId, target);
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(target);
        }

        return this;
    }

    /**
     * The url is loaded as given, with no base prefix or empty check. cornerType chooses which
     * corners get the radius, after the center crop.
     */
    public MyLiveShopViewHolder setImageURI(int viewId, String url, int radius, RoundedCornersTransformation2.CornerType cornerType) {
        if (!((Activity) this.context).isDestroyed()) {
            ImageView view = this.getView(viewId);
            RequestOptions options = (new RequestOptions()).placeholder(R.drawable.new_pic_default).transform(new CenterCrop()).error(R.drawable.new_pic_default).transform(new RoundedCornersTransformation2(radius, 0, cornerType, RoundedCornersTransformation2.ScaleType.CENTER_CROP));
            Glide.with(this.context).load(url).apply(options).thumbnail(0.1F).into(view);
        }

        return this;
    }
}
