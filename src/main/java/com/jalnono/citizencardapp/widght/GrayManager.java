/*
 * Lazy singleton that turns a view tree grey or back by changing the view's layer type.
 * setLayerGrayType renders the view into a hardware layer painted through a zero-saturation colour
 * filter. setLayerNoneGrayType drops the layer, and the filter goes with it.
 */
package com.jalnono.citizencardapp.widght;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * 页面置灰（哀悼日）：给一个布局加上去色的图层，或去掉它
 */
public class GrayManager {

    private static GrayManager instance;

    public static synchronized GrayManager getInstance() {
        if (instance == null) {
            instance = new GrayManager();
        }
        return instance;
    }

    private GrayManager() {
    }

    /**
     * Draws the view and all its children through a zero-saturation filter.
     */
    public void setLayerGrayType(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The colour filter only takes effect through a layer's paint, so a layer type other than
        // none is needed.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Removes the grey layer again.
     */
    public void setLayerNoneGrayType(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
