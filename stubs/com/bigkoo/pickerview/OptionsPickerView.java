// Stand-in for the picker library's OptionsPickerView (not served): one to three linked wheels (NumberPicker) of
// options (IPickerViewData text or toString); confirm reports the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> o1;
    private List<? extends List<?>> o2;
    private List<? extends List<? extends List<?>>> o3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        title.setText(b.title);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(b.context);
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setOnValueChangedListener((p, oldVal, newVal) -> refresh());
            content.addView(wheels[i]);
        }
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        o1 = options1;
        o2 = options2;
        o3 = options3;
        fill(0, o1);
        refresh();
    }

    private void refresh() {
        int a = wheels[0].getValue(), b = wheels[1].getValue();
        fill(1, o2 == null || a >= o2.size() ? null : o2.get(a));
        b = Math.min(b, wheels[1].getMaxValue());
        fill(2, o3 == null || a >= o3.size() || b >= o3.get(a).size() ? null : o3.get(a).get(b));
    }

    private void fill(int i, List<?> items) {
        NumberPicker w = wheels[i];
        w.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        for (int k = 0; k < n; k++) {
            Object o = items.get(k);
            texts[k] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        int keep = Math.min(w.getValue(), texts.length - 1);
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(texts.length - 1);
        w.setDisplayedValues(texts);
        w.setValue(keep);
    }

    @Override
    void onSubmit(View v) {
        if (o1 != null && !o1.isEmpty()) listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            title = text;
            return this;
        }

        /**
         * These three setters ignore their values here, while the picker library applies them to
         * the wheels' divider colour, centre text colour and text size.
         */
        public Builder setDividerColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setContentTextSize(int size) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
