/*
 * Animation-end listener tied to one SnapFlashView, which it hides when the fade finishes.
 */
package app.camera;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import io.gallero.sdk.camera.SnapFlashView;

/**
 * Hides the flash view once its fade animation ends.
 */
public final class SnapFlashHolder implements DynamicAnimation.OnAnimationEndListener {
    public final SnapFlashView view;

    public SnapFlashHolder(SnapFlashView flashHolder) {
        this.view = flashHolder;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Runs whether or not the animation was canceled, so the view is removed from layout
        // either way.
        view.setVisibility(View.GONE);
    }
}
