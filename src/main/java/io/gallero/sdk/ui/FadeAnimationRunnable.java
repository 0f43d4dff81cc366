/*
 * A Runnable that drives a FadeAnimationView's progress animation. Mode 0 starts it, and every
 * other mode value stops it.
 */
package io.gallero.sdk.ui;

public final class FadeAnimationRunnable implements Runnable {
   public final int mode;
   public final FadeAnimationView view;

    public FadeAnimationRunnable(FadeAnimationView view, int mode) {
      this.mode = mode;
      this.view=view;
   }

@Override
   public final void run() {
      switch (mode) {
            default:
               this.view.stopProgressAnimation();
               return;
            case 0:
               view.startProgressAnimation();
               return;
      }
   }
}
