/*
 * Immutable event carrying the pager position the sticker pager moved to; build it through
 * newInstance, since the constructor is private.
 */
package com.melviza.weathercamera.event.sticker;

/**
 * 切换贴纸: the sticker pager moved to this position
 */
public class SwitchStickerEvent {
    private int position;

    public static SwitchStickerEvent newInstance(int position) {
        return new SwitchStickerEvent(position);
    }

    private SwitchStickerEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
