/*
 * Android calls filter on each edit; it keeps the longest prefix of the inserted text that fits
 * alongside what remains of the field.
 */
package com.velmetix.bjh.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps input at max length units, a Chinese (non-ASCII) character counting two and any other one.
 */
public class CharLengthFilter implements InputFilter {
    private final int max;

    public CharLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = len(dest, 0, dstart) + len(dest, dend, dest.length());
        int i = start;
        // Example: with max 10 and 5 units kept, 你 makes 7 and 好 makes 9, while 吗 would make 11,
        // so only 你好 is returned. A null return accepts the whole insert.
        for (int c; i < end && kept + (c = len(source, i, i + 1)) <= max; i++) kept += c;
        return i == end ? null : source.subSequence(start, i);
    }

    private static int len(CharSequence s, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++) n += s.charAt(i) < 128 ? 1 : 2;
        return n;
    }
}
