/*
 * Declares the one contract for building a StickerView from a Context and a StickersEnum entry.
 */
package com.melviza.weathercamera.stickers;

import android.content.Context;

import com.melviza.weathercamera.widget.stickers.StickerView;

public interface IStickerFactory {

    /** 创建一个 Sticker */
    StickerView create(Context context, StickersEnum stickersEnum);
}
