// Stand-in for the skeleton library's RecyclerViewSkeletonScreen (not served): show() gives the list an adapter of
// `count` placeholder items; hide() gives it back its real adapter.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView list;
    private final RecyclerView.Adapter<?> actual;
    private final int layout, count;

    RecyclerViewSkeletonScreen(RecyclerView list, RecyclerView.Adapter<?> actual, int layout, int count) {
        this.list = list;
        this.actual = actual;
        this.layout = layout;
        this.count = count;
    }

    @Override
    public void show() {
        // The placeholder rows are plain inflated layouts here, while the skeleton library by
        // default wraps each in a shimmer layout and animates it.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }

    @Override
    public void hide() {
        list.setAdapter(actual);
    }

    public static class Builder {
        private final RecyclerView list;
        private RecyclerView.Adapter<?> adapter;
        private int layout, count = 10;

        Builder(RecyclerView list) {
            this.list = list;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder load(int layoutId) {
            layout = layoutId;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(list, adapter, layout, count);
            screen.show();
            return screen;
        }
    }
}
