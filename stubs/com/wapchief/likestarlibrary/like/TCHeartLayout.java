// Stand-in for the like-star library's TCHeartLayout (not served): addFavor floats one of the given drawables
// (a red heart if none is given) up from the bottom centre, drifting and fading, over the animation time.
package com.wapchief.likestarlibrary.like;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class TCHeartLayout extends RelativeLayout {
    private final Random random = new Random();
    private int[] drawableIds = new int[0];
    private int animalTime = 2500;

    public TCHeartLayout(Context context) {
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableIds(int[] drawableIds) {
        this.drawableIds = drawableIds;
    }

    public void setAnimalTime(int animalTime) {
        this.animalTime = animalTime;
    }

    public void addFavor() {
        ImageView heart = new ImageView(getContext());
        if (drawableIds.length > 0) {
            heart.setImageResource(drawableIds[random.nextInt(drawableIds.length)]);
        } else {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(0xFFFF4D6D);
            dot.setIntrinsicWidth(60);
            dot.setIntrinsicHeight(60);
            heart.setImageDrawable(dot);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // In this stub the heart moves in a straight line with a random sideways drift, not along
        // the library's curved path.
        heart.animate().translationY(-getHeight() * 0.8f).translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0).setDuration(animalTime).withEndAction(() -> removeView(heart)).start();
    }
}
