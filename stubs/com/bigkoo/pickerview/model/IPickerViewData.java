// Stand-in for the picker library's IPickerViewData (not served): the text an option shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
