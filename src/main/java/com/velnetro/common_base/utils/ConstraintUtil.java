/*
 * Edits a ConstraintLayout's constraints through one ConstraintSet. begin copies the layout's
 * current constraints into the set, each call on the returned ConstraintBegin changes the set and
 * returns the same builder, and commit applies the set back to the layout. Nothing on screen
 * changes until commit. Because the builder is an inner class sharing the outer set, calling begin
 * again discards edits that have not been committed.
 */
package com.velnetro.common_base.utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Changes constraints of a ConstraintLayout's children: begin(), the changes (anchor 0 = parent, -1 = remove the
 * constraint), commit().
 */
public class ConstraintUtil {
    private final ConstraintLayout layout;
    private final ConstraintSet set = new ConstraintSet();

    public ConstraintUtil(ConstraintLayout layout) {
        this.layout = layout;
    }

    public ConstraintBegin begin() {
        set.clone(layout);
        return new ConstraintBegin();
    }

    public class ConstraintBegin {
        private ConstraintBegin link(int id, int side, int anchor, int anchorSide) {
            // Anchor -1 clears that side instead of connecting it, and anchorSide is then ignored.
            if (anchor == -1) set.clear(id, side);
            else set.connect(id, side, anchor, anchorSide);
            return this;
        }

        public ConstraintBegin Left_toLeftOf(int id, int anchor) {
            return link(id, ConstraintSet.LEFT, anchor, ConstraintSet.LEFT);
        }

        public ConstraintBegin Right_toRightOf(int id, int anchor) {
            return link(id, ConstraintSet.RIGHT, anchor, ConstraintSet.RIGHT);
        }

        public ConstraintBegin Top_toTopOf(int id, int anchor) {
            return link(id, ConstraintSet.TOP, anchor, ConstraintSet.TOP);
        }

        public ConstraintBegin Top_toBottomOf(int id, int anchor) {
            return link(id, ConstraintSet.TOP, anchor, ConstraintSet.BOTTOM);
        }

        public ConstraintBegin Bottom_toBottomOf(int id, int anchor) {
            return link(id, ConstraintSet.BOTTOM, anchor, ConstraintSet.BOTTOM);
        }

        public ConstraintBegin baseline_toBaseline(int id, int anchor) {
            return link(id, ConstraintSet.BASELINE, anchor, ConstraintSet.BASELINE);
        }

        /**
         * Margins are in pixels and apply to the constraint on that side.
         */
        public ConstraintBegin setMarginLeft(int id, int px) {
            set.setMargin(id, ConstraintSet.LEFT, px);
            return this;
        }

        public ConstraintBegin setMarginTop(int id, int px) {
            set.setMargin(id, ConstraintSet.TOP, px);
            return this;
        }

        public ConstraintBegin setMarginBottom(int id, int px) {
            set.setMargin(id, ConstraintSet.BOTTOM, px);
            return this;
        }

        public void commit() {
            set.applyTo(layout);
        }
    }
}
