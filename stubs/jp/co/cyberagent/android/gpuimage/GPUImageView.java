// Stand-in for GPUImage's preview view (jp.co.cyberagent.android.gpuimage.GPUImageView): a plain View, filtered on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends View {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mDst = new RectF();
    private GPUImageFilter mFilter = new GPUImageFilter();
    private Bitmap mImage;
    private Bitmap mShown;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        mImage = bitmap;
        render();
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
        render();
    }

    /** The shown image with the filter applied (null before setImage). */
    public Bitmap capture() {
        return mShown;
    }

    private void render() {
        mShown = mImage == null ? null : mFilter.apply(mImage);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShown == null) return;
        float scale = Math.min((float) getWidth() / mShown.getWidth(), (float) getHeight() / mShown.getHeight());
        float w = mShown.getWidth() * scale, h = mShown.getHeight() * scale;
        mDst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(mShown, null, mDst, mPaint);
    }
}
