/*
 * Holds one row of the filter strip: the filter entry, its rendered preview bitmap and whether it
 * is the chosen one. Only the selection can change after construction; FiltersFragment flips it on
 * taps and the adapter reads it to pick the row's look.
 */
package com.melviza.weathercamera.page.photo_edit.filter_choose.vo;

import android.graphics.Bitmap;

import com.melviza.module_filter.filters.enums.FiltersEnum;

public class FilterVO {
    private boolean selected;
    private FiltersEnum filter;
    private Bitmap bmp;

    public FilterVO(boolean selected, FiltersEnum filter, Bitmap bmp) {
        this.selected = selected;
        this.filter = filter;
        this.bmp = bmp;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public FiltersEnum getFilter() {
        return filter;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    @Override
    public String toString() {
        return "FilterVO{" +
                "selected=" + selected +
                ", filter=" + filter +
                ", bmp=" + bmp +
                '}';
    }
}
