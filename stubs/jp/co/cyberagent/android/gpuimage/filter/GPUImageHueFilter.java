// Stand-in for GPUImage's hue filter at its default 90 degrees (jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageHueFilter extends GPUImageFilter {
    public GPUImageHueFilter() {
        super(hue(-90)); // the library turns the chroma by minus the hue setting
    }

    /** RGB -> YIQ, rotate the chroma plane (I, Q) by the hue angle, YIQ -> RGB. */
    private static ColorMatrix hue(double degrees) {
        double cos = Math.cos(Math.toRadians(degrees)), sin = Math.sin(Math.toRadians(degrees));
        double[][] toYiq = {{0.299, 0.587, 0.114}, {0.595716, -0.274453, -0.321263}, {0.211456, -0.522591, 0.311135}};
        double[][] toRgb = {{1, 0.9563, 0.6210}, {1, -0.2721, -0.6474}, {1, -1.1070, 1.7046}};
        double[][] rot = {{1, 0, 0}, {0, cos, -sin}, {0, sin, cos}};
        float[] m = new float[20];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                double v = 0;
                for (int k = 0; k < 3; k++) {
                    for (int l = 0; l < 3; l++) v += toRgb[r][k] * rot[k][l] * toYiq[l][c];
                }
                m[r * 5 + c] = (float) v;
            }
        }
        m[18] = 1;
        return new ColorMatrix(m);
    }
}
