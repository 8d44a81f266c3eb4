// Stand-in for the custom-widget library's FallingAdapter (not served): the items a FallingView lets fall.
package com.cj.customwidget.page.falling;

import java.util.ArrayList;
import java.util.List;

public class FallingAdapter {
    private final List<Object> data = new ArrayList<>();

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }
}
