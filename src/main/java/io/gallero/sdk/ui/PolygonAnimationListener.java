/*
 * Routes ValueAnimator updates to one of PolygonView's static handlers, chosen by mode. Mode 0
 * goes to auto-snap progress, mode 1 to auto-snap, and any other value to the pulse.
 */
package io.gallero.sdk.ui;

import android.animation.ValueAnimator;

public final class PolygonAnimationListener implements ValueAnimator.AnimatorUpdateListener {

   public final int mode;
   public final PolygonView view;

   public PolygonAnimationListener(PolygonView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

@Override
public final void onAnimationUpdate(ValueAnimator animation) {
                  switch (mode) {
                     default:
                        PolygonView.onPulseUpdate(this.view, animation);
                        break;
                     case 1:
                        PolygonView.onAutoSnapUpdate(this.view, animation);
                        break;
                     case 0:
                        PolygonView.onAutoSnapProgressUpdate(this.view, animation);
                        break;
                  }
   }
}
