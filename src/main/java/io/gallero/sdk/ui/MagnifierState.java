/*
 * State shared with MagnifierView. setViewSize stores the view size and derives the fit scaling
 * from the current bitmap.
 */
package io.gallero.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Holds the bitmap, paint and scaling that a MagnifierView draws with.
 * release() frees the bitmap and drops the paint and shader.
 */
public final class MagnifierState {
   public final MagnifierView magnifierView;
   public final Matrix matrix;
   public float radius;
    public int width;
    public int height;
    public float scale;
    public float offsetX;
    public float offsetY;
    public Paint paint;
    public Bitmap bitmap;
    public BitmapShader shader;

    public MagnifierState(MagnifierView magnifierView) {
      this.magnifierView=magnifierView;
      this.matrix = new Matrix();
   }

    /**
     * Fits the bitmap inside the view: scale is the larger of the two size ratios, and the offsets
     * centre the result. For example, a 200x100 bitmap in a 100x100 view gives scale 2, a drawn
     * size of 100x50, offsetX 0 and offsetY 25.
     */
    public final void setViewSize(int width, int height) {
      this.width = width;
      this.height = height;
      Bitmap bitmap = this.bitmap;
      if (bitmap != null) {
         Bitmap it = bitmap;
         // A zero width or height keeps the previous scale and offsets, which avoids dividing by
         // zero. Without a bitmap, only the size is stored.
         if(width!=0){
         if (height == 0) {
            return;
         }
         this.scale = Math.max((float)it.getWidth() / (float)width, (float)it.getHeight() / (float)height);
         this.offsetX = ((float)this.width - (float)it.getWidth() / this.scale) / (float)2;
         this.offsetY = ((float)this.height - (float)it.getHeight() / this.scale) / (float)2;
         }}
   }

    public final void release() {
      Bitmap bitmap = this.bitmap;
      if (bitmap != null) {
         bitmap.recycle();
      }

      this.bitmap = null;
      this.paint = null;
      this.shader = null;
   }
}
