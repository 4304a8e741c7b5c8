/*
 * Draws a fixed-height two-part label: a filled left box with fixed text, an outlined right box
 * showing an HH:mm time, and a small triangle under the left box's bottom-left corner. init
 * prepares the three paints and the two asset typefaces once. Each onDraw recomputes the split
 * from the current width, then draws the left box, the right box and the corner in that order. The
 * text paint is shared, so each draw method sets its own typeface before measuring and drawing.
 * setTimeStamp stores the time and invalidates the view to trigger a redraw.
 */
package com.melviza.weathercamera.widget.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melviza.weathercamera.R;

public class ClockInView extends View {

    private static final String TAG = "ClockInView";
    private Paint mTextPaint, mBgPaint, mBgRightPaint;

    private float mRectLeftWidth, mRectRightWidth;
    private float mRectLeftHeight, mRectRightHeight;
    /**
     * Milliseconds passed to setTimeStamp; until then it is 0, so the epoch instant is drawn in
     * the device time zone.
     */
    private long mTS;
    private Typeface mTimeTypeface, mLeftTextTypeface;

    public ClockInView(Context context) {
        super(context);
        init(context);
    }

    public ClockInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClockInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ClockInView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize(SizeUtils.dp2px(19));

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(getResources().getColor(R.color.clock_in_view_bg));
        mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        mBgRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgRightPaint.setColor(getResources().getColor(R.color.clock_in_view_bg));
        mBgRightPaint.setStyle(Paint.Style.STROKE);

        mTimeTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Sb.ttf");
        mLeftTextTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Milibus_Light.ttf");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureSize();
        drawLeftRect(canvas);
        drawRightRect(canvas);
        drawCorner(canvas);
    }

    private void measureSize() {
        int w = getWidth();
        // Splits the width by a fixed ratio, and the right part takes the remainder; for example w
        // = 1000 gives a left width of about 424.66 and a right width of about 575.34. Both
        // heights are a fixed 30dp, whatever the view's own height.
        mRectRightWidth = w - (mRectLeftWidth = w * 0.42465752f);
        mRectRightHeight = mRectLeftHeight = SizeUtils.dp2px(30);
        Log.d(TAG, "init: w: " + w + " lw: " + mRectLeftWidth + " lh: " + mRectLeftHeight + " rw: " + mRectRightWidth + " rh: " + mRectRightHeight);
    }

    private void drawCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, mRectLeftHeight);
        // The triangle reaches 8dp below and 8dp to the right of the left box's bottom-left corner
        // and is filled with the background paint.
        path.lineTo(0, mRectLeftHeight + SizeUtils.dp2px(8));
        path.lineTo(SizeUtils.dp2px(8), mRectLeftHeight);
        path.close();
        canvas.drawPath(path, mBgPaint);
    }

    private void drawRightRect(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = mRectLeftWidth;
        rectF.right = getWidth();
        rectF.top = 0;
        rectF.bottom = mRectRightHeight;
        // Set again on every draw; only the outline of the right box is stroked, 1dp wide in the
        // background color, so its inside is left undrawn.
        mBgRightPaint.setStyle(Paint.Style.STROKE);
        mBgRightPaint.setStrokeWidth(SizeUtils.dp2px(1));
        canvas.drawRect(rectF, mBgRightPaint);

        String txt = TimeUtils.millis2String(mTS, "HH:mm");
        Rect rect = new Rect();
        mTextPaint.setTypeface(mTimeTypeface);
        mTextPaint.getTextBounds(txt, 0, txt.length(), rect);

        // Text bounds are relative to the baseline with top negative, so half of top+bottom is the
        // glyphs' vertical middle; subtracting it from half the box height centres them. For
        // example top -20, bottom 0 and a 90px box give a baseline of 45 + 10 = 55.
        int center = (rect.top + rect.bottom) / 2;
        canvas.drawText(txt, mRectLeftWidth + (rectF.width() - rect.width()) / 2, (mRectRightHeight / 2f) - center, mTextPaint);
    }

    private void drawLeftRect(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.left = 0;
        rectF.right = mRectLeftWidth;
        rectF.top = 0;
        rectF.bottom = mRectLeftHeight;
        mBgPaint.setStrokeWidth(SizeUtils.dp2px(1));
        canvas.drawRect(rectF, mBgPaint);

        String txt = "打卡";
        Rect rect = new Rect();
        mTextPaint.setTypeface(mLeftTextTypeface);
        mTextPaint.getTextBounds(txt, 0, txt.length(), rect);

        int center = (rect.top + rect.bottom) / 2;
        Log.d(TAG, "drawLeftRect: rectL w: " + rectF.width() + " txt w: " + rect.width());
        // Centres the text horizontally in the left box, which starts at x 0; vertical centring
        // uses the right height, which measureSize makes equal to the left one.
        canvas.drawText(txt, (rectF.width() - rect.width()) / 2, (mRectRightHeight / 2f) - center, mTextPaint);
    }

    public void setTimeStamp(long ts) {
        this.mTS = ts;
        invalidate();
    }
}
