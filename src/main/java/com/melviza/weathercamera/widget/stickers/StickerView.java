/*
 * Base for draggable sticker layouts whose subclasses fill their content from weather data through
 * setData. When touch is enabled, onTouchEvent moves the view by changing its translation from raw
 * screen coordinates. On release it reports the new position to an optional listener. getBitmap
 * renders the current layout through the drawing cache into a bitmap scaled to a requested size,
 * and the cache stays enabled until the view is detached.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.melviza.component_base.orm.vo.WeatherVO;

public abstract class StickerView extends RelativeLayout {

    /**
     * Receives the view's x and y, meaning its left and top plus translation within the parent,
     * after each drag ends.
     */
    public interface PositionChangeListener {
        void onChange(float x, float y);
    }

    private static final String TAG = "StickerView";
    /**
     * 最后的触摸点x坐标
     */
    protected int mLastX;
    /**
     * 最后的触摸点y坐标
     */
    protected int mLastY;

    /**
     * 可触摸
     */
    protected boolean mTouchable;

    private PositionChangeListener positionChangeListener;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean getTouchEnable() {
        return mTouchable;
    }

    public void setTouchEnable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setPositionChangeListener(PositionChangeListener positionChangeListener) {
        this.positionChangeListener = positionChangeListener;
    }

    /**
     * 用天气数据刷新贴纸内容
     *
     * @param data 天气数据
     */
    public abstract void setData(WeatherVO data);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the down event unconsumed, so this view receives no further
        // events of that gesture.
        if (!mTouchable) {
            return false;
        }
        // Raw coordinates are screen-based, so the deltas stay correct while the view itself moves
        // under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // requestDisallowInterceptTouchEvent(true)可通知父层不拦截事件。
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                // 移动偏移量
                final int offsetX = x - mLastX;
                final int offsetY = y - mLastY;
                // 通知父布局不拦截子View事件

                getParent().requestDisallowInterceptTouchEvent(true);
                //将移动的位移信息应用于该view
                int translationX = (int) (getTranslationX() + offsetX);
                // The delta is measured from the previous event, whose coordinates are saved below
                // for every action, including down. For example, a last raw x of 100 and a current
                // one of 130 turn a translation of 20 into 50; values are truncated to whole
                // pixels.
                int translationY = (int) (getTranslationY() + offsetY);
                setTranslationX(translationX);
                setTranslationY(translationY);

                break;
            case MotionEvent.ACTION_UP:
                if (positionChangeListener != null) {
                    positionChangeListener.onChange(getX(), getY());
                }
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        // Consuming every event keeps the rest of the gesture directed to this view.
        return true;
    }

    /**
     * 将布局转为图片
     *
     * @param width  生成图片宽度
     * @param height 生成图片高度
     * @return 缩放后的图片
     */
    public Bitmap getBitmap(int width, int height) {

        //启用DrawingCache并创建位图
        setDrawingCacheEnabled(true);
        buildDrawingCache(false);
        Bitmap cacheBitmap = getDrawingCache(false);

        // Per-axis scale factors: a 200×100 cache and a request of 400×300 give sw 2 and sh 3, so
        // the unfiltered copy comes out at the requested size.
        float sw = (float) width / cacheBitmap.getWidth();
        float sh = (float) height / cacheBitmap.getHeight();
        Matrix matrix = new Matrix();
        Log.d(TAG, "getBitmap: w: "+width+" h: "+height+" bmpw: "+cacheBitmap.getWidth() + " bmph: "+cacheBitmap.getHeight());
        matrix.postScale(sw, sh);
        //创建一个DrawingCache的缩放拷贝
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap,
                0,
                0,
                cacheBitmap.getWidth(),
                cacheBitmap.getHeight(),
                matrix, false);
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //禁用DrawingCache
        setDrawingCacheEnabled(false);
    }
}
