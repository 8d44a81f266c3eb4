/*
 * Callback contract: set or increment a count, show, hide, guide by index.
 */
package com.velmetix.bjh.floatdialog;

public interface FloatCallBack {

    void setObtainNumber(int number);
    void addObtainNumer();

    void show();

    void hide();

    void guideUser(int index);
}
