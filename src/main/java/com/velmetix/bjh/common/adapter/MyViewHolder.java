/*
 * Binds data to one RecyclerView row by caching its child views by id and offering chained setters
 * that fill TextViews and load images into ImageViews through Glide. Every setter finds its view
 * through getView, so only the first lookup of an id searches the item view. Each image setter
 * first checks that the Activity held in context is not destroyed and does nothing if it is.
 * Otherwise it may turn a relative url into a full one with HttpUtil.IMG_BASE_URL, builds
 * RequestOptions with a default drawable as placeholder and error image, and starts the load.
 * Setters return this so calls can be chained.
 */
package com.velmetix.bjh.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.GlideRoundTransform;
import com.velmetix.bjh.view.ChildRecyclerView;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class MyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by view id, filled lazily by getView; it lives as long as the
     * holder, so the children are not searched again when the holder is rebound.
     */
    private SparseArray<View> mViews;
    /**
     * Serves as the Glide request context and, cast to Activity, for the isDestroyed checks, so it
     * must be an Activity or every image setter throws ClassCastException.
     */
    private Context context;
    private ChildRecyclerView mCurrentRecyclerView;

    /**
     * The context is stored as given and the view cache starts empty.
     */
    public MyViewHolder(View itemView1, Context context) {
        super(itemView1);
        mViews = new SparseArray<>();
        this.context = context;
    }

    /**
     * Showing restores WRAP_CONTENT height and MATCH_PARENT width; hiding sets GONE and also
     * shrinks the params to 0 by 0 so the row takes no room in the list. The item view must
     * already carry RecyclerView.LayoutParams or the cast fails, and setLayoutParams is called at
     * the end so the changed size is laid out again.
     */
    public void setVisibility(boolean isVisibility) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden child frees its space in the row.
     */
    public MyViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // On a miss the result of findViewById is stored even when it is null, so a missing id is
        // searched again on every call. The cast to T is unchecked: asking for the wrong view type
        // fails with ClassCastException where the result is assigned.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置TextView的值
     *
     * @param viewId
     * @param text
     * @return
     */
    public MyViewHolder setText(int viewId, String text) {
        // Null and empty text both become the empty string, so a rebound row clears its previous
        // value.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置TextView的值
     *
     * @param viewId
     * @param text
     * @return
     */
    public MyViewHolder setText(int viewId, Spanned text) {
        // The Spanned text keeps its styling spans; unlike the String form, there is no null
        // handling here.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置ImageView的值
     *
     * @param viewId
     * @param drawableId 资源ID
     * @return
     */
    public MyViewHolder setImageResource(int viewId, int drawableId) {
        // Glide refuses to start a load for a destroyed Activity, so each image setter returns
        // without touching the view once the screen is gone.
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new CenterCrop())
                    .error(R.drawable.new_pic_default);
            // A thumbnail at 0.1 of the target size is requested alongside the full load and shown
            // first if it arrives earlier.
            Glide
                    .with(context)
                    .load(drawableId)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(view);
        }
        return this;
    }

    /**
     * Sets the bitmap directly without Glide, yet still skips the call when the Activity is
     * destroyed.
     */
    public MyViewHolder setImageBitamp(int viewId, Bitmap bitmap) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            view.setImageBitmap(bitmap);
        }
        return this;
    }

    public MyViewHolder setImageURI(int viewId, String url) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.new_pic_default)
                        .transform(new CenterCrop())
                        .error(R.drawable.new_pic_default);
                // Network images get a thumbnail at half the target size, while resource loads in
                // setImageResource use 0.1.
                Glide
                        .with(context)
                        .load(url)
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(view);
            } else {
                // With no url, the default drawable itself is loaded through the same options, so
                // the row shows the default image rather than whatever the recycled view last
                // held.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.new_pic_default)
                        .transform(new CenterCrop())
                        .error(R.drawable.new_pic_default);
                Glide
                        .with(context)
                        .load(R.drawable.new_pic_default)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(view);
            }
        }
        return this;
    }

    /**
     * The url is loaded as given, with no base prefix, so it must already be a full address or a
     * path Glide can read. skipMemoryCache(false) keeps Glide's memory cache in use.
     */
    public MyViewHolder setImageLocalURI(int viewId, String url) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new CenterCrop())
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * Same as the two-argument form, but round goes to RoundedCornersTransformation2 with
     * CENTER_CROP in place of a plain CenterCrop.
     */
    public MyViewHolder setImageLocalURI(int viewId, String url, int round) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP))
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }


    /**
     * Loads a drawable resource with a thumbnail at half the target size, where setImageResource
     * uses 0.1.
     */
    public MyViewHolder setImageURI(int viewId, int drawableId) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new CenterCrop())
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(drawableId)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * override with SIZE_ORIGINAL decodes at the source's own size instead of the view's size.
     * PREFER_RGB_565 asks for 2 bytes per pixel with no alpha instead of 4, which halves the
     * memory a large image needs. No crop transform is applied.
     */
    public MyViewHolder setImageURINoCrop(int viewId, String url) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            // A null or empty url is replaced by an empty string below, so contains is never
            // called on null.
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }
            RequestOptions options = new RequestOptions()
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .placeholder(R.drawable.new_pic_default)
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
        return this;
    }

    /**
     * Adds rounding through RoundedCornersTransformation2 with CENTER_INSIDE, so the whole image
     * stays in view rather than being cropped, while still decoding at original size in RGB_565.
     */
    public MyViewHolder setImageURINoCrop(int viewId, String url, int round) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_INSIDE))
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
        return this;
    }

    /**
     * The caller chooses the corner type. Unlike the other NoCrop forms, this one keeps the view's
     * size for decoding, uses the default pixel format and adds a half-size thumbnail.
     */
    public MyViewHolder setImageURINoCrop(int viewId, String url,int round, RoundedCornersTransformation2.CornerType type) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, type, RoundedCornersTransformation2.ScaleType.CENTER_INSIDE))
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * override caps the decode at maxW by maxH pixels, and RoundedCornersTransformation2 receives
     * a fixed 4. The placeholder is the small default drawable, while a failed load still shows
     * the regular one.
     */
    public MyViewHolder setImageURISize(int viewId, String url, int maxW, int maxH) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop())
                    .placeholder(R.drawable.new_pic_default_small)
                    .error(R.drawable.new_pic_default)
                    .override(maxW, maxH)
                    .transform(new RoundedCornersTransformation2(4, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP))
                    .skipMemoryCache(false);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * Resource version of the sized load: it decodes to at most maxW by maxH and applies
     * GlideRoundTransform with 4.
     */
    public MyViewHolder setImageURISize(int viewId, int drawableId, int maxW, int maxH) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .error(R.drawable.new_pic_default)
                    .override(maxW, maxH)
                    .transform(new GlideRoundTransform(4));
            Glide
                    .with(context)
                    .load(drawableId)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * dontAnimate drops Glide's transition, so a recycled row switches straight from the
     * placeholder to the image without a fade.
     */
    public MyViewHolder setImageURI(int viewId, String url, int round) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP))
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false)
                    .dontAnimate();
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * Loads the image as a Bitmap and resizes the ImageView to match it, with the width capped at
     * maxWidth and the height kept in proportion.
     */
    public MyViewHolder setImageURIScale(int viewId, String url, int round, int maxWidth) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            if (!TextUtils.isEmpty(url)) {
                if (!url.contains("http")) {
                    url = HttpUtil.IMG_BASE_URL + url;
                }
            } else {
                url = "";
            }
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP))
                    .error(R.drawable.new_pic_default)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // A target bound to the ImageView receives the result, so a newer load into the view
            // replaces this one. The original-size override keeps the view's own size from
            // limiting the decode, and the bitmap's pixel width drives the layout.
            Glide
                    .with(context)
                    .asBitmap() //已制定
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int Width = resource.getWidth(); /*获取资源图片宽度*/
                            int Height = resource.getHeight(); /*获取资源图片高度*/
                            int imgSize;
                            float scale;
                            // Example: a 1200 by 800 bitmap with maxWidth 600 gives imgSize 600
                            // and scale 0.5, so the view becomes 600 by 400. A 300 by 200 bitmap
                            // is under the cap, so scale is 1 and the view becomes 300 by 200.
                            if (Width > maxWidth) {
                                imgSize = maxWidth;
                                scale = (float) imgSize / Width;
                            } else {
                                imgSize = Width;
                                scale = (float) imgSize / Width;
                            }
                            float mHeight = Height * scale;
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.width = imgSize;
                            // The cast to int truncates the scaled height: a height of 333.33
                            // becomes 333.
                            params.height = (int) mHeight;
                            view.setLayoutParams(params); //根据图片大小改变布局
                            // The bitmap is set after the new params so it is drawn within the
                            // resized bounds. The super implementation is not called, so this line
                            // alone puts the image on screen.
                            view.setImageBitmap(resource);
                        }
                    });
        }
        return this;
    }

    /**
     * Resource version of the rounded load: round goes to RoundedCornersTransformation2 with
     * CENTER_CROP, and no transition is played.
     */
    public MyViewHolder setImageURI(int viewId, int drawableId, int round) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new CenterCrop())
                    .error(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP))
                    .skipMemoryCache(false)
                    .dontAnimate();
            Glide
                    .with(context)
                    .load(drawableId)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    /**
     * Rounded load that decodes at original size with no transition. Because the result goes
     * through into(view), the view's layout params are left as they are.
     */
    public MyViewHolder setImageURINoS(int viewId, String url, int round) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            // The url must not be null, because contains is called on it with no empty check; an
            // empty url becomes IMG_BASE_URL alone.
            if (!url.contains("http")) {
                url = HttpUtil.IMG_BASE_URL + url;
            }
            ImageView view = getView(viewId);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.new_pic_default)
                    .transform(new CenterCrop())
                    .error(R.drawable.new_pic_default)
                    .transform(new RoundedCornersTransformation2(round, 0, RoundedCornersTransformation2.CornerType.ALL, RoundedCornersTransformation2.ScaleType.CENTER_CROP))
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.5f)
                    .into(view);
        }
        return this;
    }

    public MyViewHolder setImageURI(int viewId, String url, int round, RoundedCornersTransformation2.CornerType type) {
        boolean isDestroy = ((Activity) context).isDestroyed();
        if (!isDestroy) {
            // A null or empty url starts no load and leaves the ImageView showing whatever it held
            // before, which in a recycled row may be an earlier item's image. A non-empty url is
            // loaded as given, with no IMG_BASE_URL prefix.
            if (!TextUtils.isEmpty(url)) {
                ImageView view = getView(viewId);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.new_pic_default)
                        .transform(new CenterCrop())
                        .error(R.drawable.new_pic_default)
                        .transform(new RoundedCornersTransformation2(round, 0, type, RoundedCornersTransformation2.ScaleType.CENTER_CROP));
                Glide
                        .with(context)
                        .load(url)
                        .apply(options)
                        .thumbnail(0.5f)
                        .into(view);
            }
        }
        return this;
    }

}
