// Stand-in for the picker library's TimePickerView (not served): a date picker (the code asks for year, month and
// day only) within the range set, starting at the date set; confirm reports the date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker picker;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        title.setText(b.title);
        if (b.cancelText != null) cancel.setText(b.cancelText);
        picker = new DatePicker(b.context);
        if (b.start != null) picker.setMinDate(b.start.getTimeInMillis());
        if (b.end != null) picker.setMaxDate(b.end.getTimeInMillis());
        Calendar c = b.date != null ? b.date : Calendar.getInstance();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        content.addView(picker);
    }

    @Override
    void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(c.getTime(), v);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        String title = "", cancelText;
        Calendar date, start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /**
         * These setters ignore their arguments here. The picker library uses setType to choose
         * which of the year, month, day, hour, minute and second wheels to show, and setDecorView
         * to choose the parent it is added to.
         */
        public Builder setType(boolean[] type) { return this; }
        public Builder setLabel(String y, String m, String d, String h, String min, String s) { return this; }
        public Builder isCenterLabel(boolean b) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setTextColorOut(int color) { return this; }
        public Builder setContentSize(int size) { return this; }
        public Builder setTitleColor(int color) { return this; }
        public Builder setTitleBgColor(int color) { return this; }
        public Builder setTitleSize(int size) { return this; }
        public Builder setLineSpacingMultiplier(float m) { return this; }
        public Builder setSubmitColor(int color) { return this; }
        public Builder setSubCalSize(int size) { return this; }
        public Builder setDecorView(ViewGroup decor) { return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
