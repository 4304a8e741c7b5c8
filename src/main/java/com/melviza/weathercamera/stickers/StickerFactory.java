/*
 * One shared instance builds sticker views by reflection, calling the public one-argument Context
 * constructor of the class the enum returns.
 */
package com.melviza.weathercamera.stickers;

import android.content.Context;

import com.melviza.weathercamera.widget.stickers.StickerView;

/**
 * Builds the sticker view class a StickersEnum constant names, through its (Context) constructor.
 */
public class StickerFactory implements IStickerFactory {
    private static final String TAG = "StickerFactory";
    private static final StickerFactory INSTANCE = new StickerFactory();

    public static StickerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public StickerView create(Context context, StickersEnum stickersEnum) {
        try {
            return stickersEnum.getClazz().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            // A class without a public (Context) constructor, or whose constructor throws, ends
            // here as an unchecked exception naming the enum, with the cause kept.
            throw new IllegalStateException(TAG + ": cannot create " + stickersEnum, e);
        }
    }
}
