/*
 * Shrinks a view like a TV switching off, scaling about its center. For the first 80% of the run
 * it widens while flattening to a thin line. It then collapses that line sideways to nothing.
 */
package com.cytalia.abase.view.anim;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TVOffAnimation extends Animation {
    private int halfWidth;
    private int halfHeight;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        if (interpolatedTime < 0.8) {
            // Height falls linearly to 0.01 at t=0.8 (1 − 0.8/0.8 + 0.01), the thin line the
            // second phase keeps.
            matrix.preScale(1.0f + interpolatedTime * 0.625f, 1.0f - interpolatedTime / 0.8f + 0.01f, halfWidth, halfHeight);
        } else {
            // 7.5 keeps the width continuous at t=0.8: 7.5 × 0.2 = 1.5, matching 1 + 0.8 × 0.625,
            // then reaching 0 at t=1.
            matrix.preScale(7.5f * (1.0f - interpolatedTime), 0.01f, halfWidth, halfHeight);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        setDuration(500);
        // Keeps the collapsed end state after the animation finishes instead of snapping back.
        setFillAfter(true);
        halfWidth = width / 2;
        halfHeight = height / 2;
        setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
