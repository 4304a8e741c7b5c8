/*
 * Holds one FiltersEnum value, created only through newInstance. There is no setter, so the filter
 * stays as constructed.
 */
package com.melviza.weathercamera.event.filter;

import com.melviza.module_filter.filters.enums.FiltersEnum;

/**
 * 切换filter
 */
public class SwitchFilterEvent {
    private FiltersEnum filter;

    public static SwitchFilterEvent newInstance(FiltersEnum filter) {
        return new SwitchFilterEvent(filter);
    }

    private SwitchFilterEvent(FiltersEnum filter) {
        this.filter = filter;
    }

    public FiltersEnum getFilter() {
        return filter;
    }
}
