/*
 * Contract exposing pager card views, their count, and a shared base elevation.
 */
package com.velmetix.bjh.cardstyle;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
