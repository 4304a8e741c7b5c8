/*
 * Bundles a sticker view object with an int position into one event value. The private constructor
 * forces creation through newInstance, and with no setters both values stay as built. toString
 * prints both, using the vo's own toString.
 */
package com.melviza.weathercamera.event.sticker;

import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter;

/**
 * 添加贴纸
 */
public class AddStickerEvent {
    private StickerRvAdapter.StickerVO vo;
    private int position;

    public static AddStickerEvent newInstance(StickerRvAdapter.StickerVO vo, int position) {
        return new AddStickerEvent(vo, position);
    }

    private AddStickerEvent(StickerRvAdapter.StickerVO vo, int position) {
        this.vo = vo;
        this.position = position;
    }

    public StickerRvAdapter.StickerVO getVo() {
        return vo;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "AddStickerEvent{" +
                "vo=" + vo +
                ", position=" + position +
                '}';
    }
}
