/*
 * Binds four Boolean flags held by the superclass to an icon and a label: the icon's drawable and
 * visibility, and the label's color and visibility. Each setter stores its flag, ORs its input bit
 * into dirtyFlags under the lock, notifies a property id and requests a rebind. executeBindings
 * then snapshots the bits, computes each value only when its input bit or bit 16 is set, and
 * writes each view property under its own mask. safeUnbox makes a null flag act as false.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.dallemex.dallemex.R;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Input bits: 1 gallero, 2 permission, 4 status, 8 busy, 16 full rebind. Each view mask includes
 * 16, so invalidateAll refreshes everything.
 */
public final class ToolbarBinding extends GalleroButtonBarBinding {
   /**
    * Maps the title view's id to slot 3 of the array that mapBindings fills.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      viewIdMap.put(R.id.textToolbarTitle, 3);
   }

   public ToolbarBinding(Object componentArg, View rootArg, ImageView iconViewArg, TextView labelArg) {
      super(componentArg, rootArg, iconViewArg, labelArg);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         // Snapshot and clear under the lock. A setter that runs during this pass sets its bit
         // again for the next pass.
         this.dirtyFlags = 0L;
      }

      Boolean galleroFlag = this.mGalleroFlag;
      Boolean permissionFlag = this.mPermissionFlag;
      Boolean statusFlag = this.mStatusFlag;
      Boolean busyFlag = this.mBusyFlag;
      // 21 is 1 | 4 | 16. Icon visibility depends on both the gallero and the status flags.
      long galleroDirty = dirtyFlags & 21L;
      boolean galleroFlagIsTrue;
      if(galleroDirty != 0L) {
         galleroFlagIsTrue = ViewDataBinding.safeUnbox(galleroFlag);
         if(galleroDirty != 0L) {
            if(galleroFlagIsTrue) {
               // Bits 8192 and higher record which branch was taken. Only 8192 (gallero off) is
               // read again below.
               dirtyFlags |= 16384L;
            } else {
               dirtyFlags |= 8192L;
            }
         }
      } else {
         galleroFlagIsTrue = false;
      }

      // 18 is 2 | 16. A false or null permission flag hides the label with 8 (GONE), and true
      // shows it with 0 (VISIBLE).
      long permissionDirty = dirtyFlags & 18L;
      int labelVisibility;
      if(permissionDirty != 0L) {
         boolean permissionFlagIsTrue = ViewDataBinding.safeUnbox(permissionFlag);
         if(permissionDirty != 0L) {
            dirtyFlags |= permissionFlagIsTrue ? 1024L : 512L;
         }

         if(!permissionFlagIsTrue) {
            labelVisibility = 8;
         } else {
            labelVisibility = 0;
         }
      } else {
         labelVisibility = 0;
      }

      // 20 is 4 | 16. Status true picks the back drawable, and false or null picks the close
      // drawable.
      long statusDirty = dirtyFlags & 20L;
      boolean statusFlagIsTrue;
      Drawable iconDrawable;
      if(statusDirty != 0L) {
         statusFlagIsTrue = ViewDataBinding.safeUnbox(statusFlag);
         if(statusDirty != 0L) {
            if(statusFlagIsTrue) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }

         iconDrawable = statusFlagIsTrue ? AppCompatResources.getDrawable(this.mIcon.getContext(), R.drawable.ic_back_black_16dp)
               : AppCompatResources.getDrawable(this.mIcon.getContext(), R.drawable.ic_close_black_24dp);
      } else {
         iconDrawable = null;
         statusFlagIsTrue = false;
      }

      // 24 is 8 | 16. A true busy flag colors the label light_gray2; otherwise it uses
      // colorAccent.
      long busyDirty = dirtyFlags & 24L;
      int labelColor;
      if(busyDirty != 0L) {
         boolean busyFlagIsTrue = ViewDataBinding.safeUnbox(busyFlag);
         if(busyDirty != 0L) {
            dirtyFlags |= busyFlagIsTrue ? 4096L : 2048L;
         }

         TextView label;
         int colorRes;
         if(busyFlagIsTrue) {
            label = this.mLabel;
            colorRes = R.color.light_gray2;
         } else {
            label = this.mLabel;
            colorRes = R.color.colorAccent;
         }

         labelColor = ViewDataBinding.getColorFromResource(label, colorRes);
      } else {
         labelColor = 0;
      }

      // The status flag only decides the icon visibility while the gallero flag is off
      if((dirtyFlags & 8192L) != 0L) {
         // Needed because statusFlagIsTrue is still false when only bit 1 is dirty. With gallero
         // false and status true, the earlier block is skipped, this read sets it true, and the
         // icon ends up visible (0).
         statusFlagIsTrue = ViewDataBinding.safeUnbox(statusFlag);
         if((dirtyFlags & 20L) != 0L) {
            if(statusFlagIsTrue) {
               dirtyFlags |= 64L;
            } else {
               dirtyFlags |= 32L;
            }
         }
      }

      // Example: gallero true shows the icon. Gallero false with status false gives 8 (GONE).
      long iconVisibilityDirty = dirtyFlags & 21L;
      int iconVisibility;
      if(iconVisibilityDirty != 0L) {
         // The gallero flag forces the icon visible whatever the status is.
         if(galleroFlagIsTrue) {
            statusFlagIsTrue = true;
         }

         if(iconVisibilityDirty != 0L) {
            dirtyFlags |= statusFlagIsTrue ? 256L : 128L;
         }

         if(!statusFlagIsTrue) {
            iconVisibility = 8;
         } else {
            iconVisibility = 0;
         }
      } else {
         iconVisibility = 0;
      }

      // The drawable is applied only when status or full bits are set. A gallero-only change
      // leaves the current image.
      if((dirtyFlags & 20L) != 0L) {
         this.mIcon.setImageDrawable(iconDrawable);
      }

      // Uses the same mask as the iconVisibility computation, so the value written here was always
      // computed in this pass.
      if((dirtyFlags & 21L) != 0L) {
         this.mIcon.setVisibility(iconVisibility);
      }

      if((dirtyFlags & 24L) != 0L) {
         this.mLabel.setTextColor(labelColor);
      }

      if((dirtyFlags & 18L) != 0L) {
         this.mLabel.setVisibility(labelVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Pending input bits are dropped, which is harmless because 16 is in every mask.
         this.dirtyFlags = 16L;
      }

      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setFlashOn(Boolean flashOn) {
      // Stores into the busy flag, so this value drives the label color through bit 8 and notifies
      // property id 7.
      this.mBusyFlag = flashOn;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      notifyPropertyChanged(7);
      requestRebind();
   }

   @Override
   public final void setReady() {
      // Only ever sets the status flag to true. That selects the back drawable and, while gallero
      // is off, makes the icon visible.
      this.mStatusFlag = Boolean.valueOf(true);
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      notifyPropertyChanged(48);
      requestRebind();
   }

   @Override
   public final void setActive() {
      // Likewise only turns the gallero flag on; once set, the icon stays visible.
      this.mGalleroFlag = Boolean.valueOf(true);
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      notifyPropertyChanged(50);
      requestRebind();
   }

   @Override
   public final void setVisible(Boolean visible) {
      // Stores the permission flag; null hides the label just as false does.
      this.mPermissionFlag = visible;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      notifyPropertyChanged(52);
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so the flags change only through the typed setters.
      return false;
   }

   public static Object[] mapBindings(View view) {
      // 4 is the number of mapped views. viewIdMap places the title view, found by its id, at
      // index 3.
      return mapBindings(null, view, 4, null, viewIdMap);
   }
}
