// Stand-in for GPUImage's contrast filter at its default 1.2 (jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {
    private static final float C = 1.2f, T = 127.5f * (1 - C);

    public GPUImageContrastFilter() {
        super(new ColorMatrix(new float[]{
                C, 0, 0, 0, T,
                0, C, 0, 0, T,
                0, 0, C, 0, T,
                0, 0, 0, 1, 0}));
    }
}
