// Stand-in for GPUImage's grayscale filter (jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public GPUImageGrayscaleFilter() {
        super(new ColorMatrix(new float[]{
                0.2125f, 0.7154f, 0.0721f, 0, 0,
                0.2125f, 0.7154f, 0.0721f, 0, 0,
                0.2125f, 0.7154f, 0.0721f, 0, 0,
                0, 0, 0, 1, 0}));
    }
}
