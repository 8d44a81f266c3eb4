package com.velmetix.bjh.common.util;

import android.os.Build;

import androidx.cardview.widget.CardView;

/** Coloured card shadows: the start colour tints the cast (spot) shadow, the end colour the ambient one. */
public class CardUtils {
    private static boolean colorShadows;

    /** Called once by the application: shadow colours exist from Android 9 on. */
    public static void init() {
        colorShadows = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static void setCardShadowColor(CardView cardView, int startColor, int endColor) {
        if (!colorShadows || cardView == null) return;
        cardView.setOutlineSpotShadowColor(startColor);
        cardView.setOutlineAmbientShadowColor(endColor);
    }
}
