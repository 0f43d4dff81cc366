package com.bumptech.glide;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.core.results.LoadingState;
import app.core.results.Result2;

/**
 * Binding helpers for the loading animation.
 */
public final class LoadingBindingAdapters {

    private LoadingBindingAdapters() {
    }

    /**
     * The animation shows and plays while the state is a LoadingState; any other state, or none,
     * hides it.
     */
    public static void setLoadingState(LottieAnimationView view, Result2<?> state) {
        if (state instanceof LoadingState) {
            view.setVisibility(View.VISIBLE);
            view.playAnimation();
        } else {
            view.cancelAnimation();
            view.setVisibility(View.GONE);
        }
    }
}
