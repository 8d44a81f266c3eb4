// Stand-in for the skeleton library's ViewSkeletonScreen (not served): show() puts the placeholder layout in the
// view's place in its parent (same position and layout params); hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final int layout;
    private View placeholder;

    ViewSkeletonScreen(View view, int layout) {
        this.view = view;
        this.layout = layout;
    }

    @Override
    public void show() {
        if (placeholder != null || !(view.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        // The placeholder is shown just as inflated, without the shimmer animation the skeleton
        // library adds by default.
        placeholder = LayoutInflater.from(view.getContext()).inflate(layout, parent, false);
        parent.removeViewAt(index);
        parent.addView(placeholder, index, view.getLayoutParams());
    }

    @Override
    public void hide() {
        if (placeholder == null || !(placeholder.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeViewAt(index);
        parent.addView(view, index, view.getLayoutParams());
        placeholder = null;
    }

    public static class Builder {
        private final View view;
        private int layout;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutId) {
            layout = layoutId;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(view, layout);
            screen.show();
            return screen;
        }
    }
}
