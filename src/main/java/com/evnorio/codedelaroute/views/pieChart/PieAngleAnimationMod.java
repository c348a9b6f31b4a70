package com.evnorio.codedelaroute.views.pieChart;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Sweeps the slice of a PieViewMod from 0 up to its share over the animation's duration.
 */
public class PieAngleAnimationMod extends Animation {

    private final PieViewMod pieView;

    public PieAngleAnimationMod(PieViewMod pieView) {
        this.pieView = pieView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        pieView.setAngle(pieView.getPercentage() * 360 * interpolatedTime);
    }
}
