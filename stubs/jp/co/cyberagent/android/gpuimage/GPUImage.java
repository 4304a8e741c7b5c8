// Stand-in for GPUImage's off-screen renderer (jp.co.cyberagent.android.gpuimage.GPUImage): filters on the CPU, no GL.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return mFilter.apply(bitmap);
    }
}
