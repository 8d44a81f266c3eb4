/*
 * Holds a notice's carousel text and an int is_show_all flag, each with a plain getter and setter
 * and no checks; unset text reads null and an unset flag reads 0.
 */
package com.velmetix.bjh.entity;

public class LiveNoctionInfo {

    /**
     * carousel_content : 2222222222222
     * is_show_all : 0
     */

    private String carousel_content;
    private int is_show_all;

    public String getCarousel_content() {
        return carousel_content;
    }

    public void setCarousel_content(String carousel_content) {
        this.carousel_content = carousel_content;
    }

    public int getIs_show_all() {
        return is_show_all;
    }

    public void setIs_show_all(int is_show_all) {
        this.is_show_all = is_show_all;
    }
}
