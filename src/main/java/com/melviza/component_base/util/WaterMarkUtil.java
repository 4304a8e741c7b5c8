package com.melviza.component_base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.blankj.utilcode.util.ImageUtils;

/**
 * 工具类：水印
 */
public class WaterMarkUtil {

    private WaterMarkUtil() {
    }

    /**
     * 添加文字水印
     *
     * @param src       原图
     * @param content   文字内容
     * @param textSize  单位px
     * @param color     字体颜色
     * @param x         从左往右x
     * @param y         从上往下y
     * @param typeface  字体，可为空
     * @return 添加水印后的新图
     */
    public static Bitmap addTextWaterMark(Bitmap src,
                                          String content,
                                          float textSize,
                                          int color,
                                          float x,
                                          float y,
                                          Typeface typeface) {

        // Draws on a mutable copy, so src is never modified.
        Bitmap ret = src.copy(src.getConfig(), true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Canvas canvas = new Canvas(ret);
        paint.setColor(color);
        paint.setTextSize(textSize);

        Rect bounds = new Rect();
        // Measures the text so it can be right-aligned at x.
        paint.getTextBounds(content, 0, content.length(), bounds);

        // x is the right edge of the text and y its top, with the baseline textSize below y.
        // Example: x=500, a 120px-wide text, textSize 40 and y=20 draw from left 380 on baseline
        // 60.
        canvas.drawText(content, x - bounds.width(), y + textSize, paint);

        return ret;
    }

    /**
     * 添加图片水印
     *
     * @param src  原图片
     * @param watermark 水印图
     * @param x         从左往右x
     * @param y         从上往下y
     * @return 添加水印后的新图
     */
    public static Bitmap addBmpWaterMark(Bitmap src, Bitmap watermark, float x, float y) {
        // x and y are truncated to int. Alpha 0xFF draws the watermark fully opaque.
        return ImageUtils.addImageWatermark(src, watermark, (int) x, (int) y, 0xFF);
    }

}
