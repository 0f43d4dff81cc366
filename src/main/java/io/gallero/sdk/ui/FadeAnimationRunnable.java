package io.gallero.sdk.ui;

public final class FadeAnimationRunnable implements Runnable {
   public final int mode;
   public final FadeAnimationView view;

    public FadeAnimationRunnable(FadeAnimationView view, int mode) {
      this.mode = mode;
      this.view=view;
   }

/**
 * Mode 0 starts the animation; every other value fades out.
 */
@Override
   public final void run() {
      switch (mode) {
            default:
               FadeAnimationView.fadeOut(this.view);
               return;
            case 0:
               FadeAnimationView.startAnimation(view);
               return;
      }
   }
}
