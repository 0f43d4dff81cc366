/*
 * Binds the camera screen's views to a GalleroViewModel. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. The view model's flash, combined
 * and scan LiveData are observed through four registration slots, and onFieldChange maps each slot
 * back to a bit, so a LiveData change re-enters the same mark-then-rebind loop. Clicks on the
 * close, camera and flash buttons return through onClick, which navigates up, takes a picture or
 * toggles the flash LiveData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.ClickCallback;
import callbacks.ClickHandler;
import app.playback.BasePlayerController;
import androidx.databinding.ViewDataBinding;
import app.gallero.GalleroViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import accountmenu.GalleroSettings;

import com.dallemex.dallemex.R;
import com.dallemex.dallemex.presentation.gallero.GalleroFragment;
import com.dallemex.core.ui.BaseFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;

/**
 * Binding for the Gallero camera screen. Dirty bits: 0x1 flashStateView, 0x2 combinedStateView,
 * 0x4 flashStateView (icon), 0x8 scanStateView, 0x10 settings, 0x40 camera state, 0x80 full invalidation.
 * It is its own ClickHandler for the three buttons.
 */
@SuppressWarnings("unchecked")
public final class GalleroFragmentBinding extends GalleroBindingBase implements ClickHandler {

  /**
   * Maps the ids of views that have no binding expressions to their slots 6 to 10 in the mapped
   * array; the constructor reads slots 0 to 5 and 6 to 8 from that same array.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.galleroCameraView, 6);
    sViewsWithIds.put(R.id.polygonView, 7);
    sViewsWithIds.put(R.id.viewGalleroTopSpace, 8);
    sViewsWithIds.put(R.id.frameGalleroButton, 9);
    sViewsWithIds.put(R.id.viewGalleroBottomSpace, 10);
  }

  // views
  public final ProgressBar progressGallero;
  public final TextView textGalleroStatus;

  // click callbacks
  public final ClickCallback mFlashListener;
  public final ClickCallback mGalleryListener;
  public final ClickCallback mCloseListener;

  // state
  public long mDirtyFlags = -1L;

  public GalleroFragmentBinding(@NonNull final View rootView) {
    // 11 is the array size, one slot for each index 0 through 10 used by the constructor and
    // sViewsWithIds.
    this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, null, GalleroFragmentBinding.sViewsWithIds));
  }

  // views are mapped once and then handed to the real constructor
  private GalleroFragmentBinding(final View rootView, final Object[] bindings) {
    // Each cast must match the view type at that slot in the layout; a mismatch fails here with
    // ClassCastException when the binding is created.
    super(null, rootView, (FloatingActionButton) bindings[1], (Button) bindings[4], (FloatingActionButton) bindings[2], (PolygonView) bindings[7], (GalleroCameraView) bindings[6], (View) bindings[8]);
    this.closeButton.setTag(null);
    this.cameraFab.setTag(null);
    this.flashFab.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressGallero = ((ProgressBar) bindings[5]);
    this.progressGallero.setTag(null);
    this.textGalleroStatus = ((TextView) bindings[3]);
    this.textGalleroStatus.setTag(null);
    this.setRootTag(rootView);
    // The ids 2, 3 and 1 given here are the cases onClick switches on: flash toggle, picture
    // capture and navigate-up.
    this.mFlashListener = new ClickCallback(2, 1, this);
    this.mGalleryListener = new ClickCallback(3, 1, this);
    this.mCloseListener = new ClickCallback(1, 1, this);
    // Sets the full-invalidation bit so the first executeBindings fills every view and attaches
    // the three click listeners, which it only does under bit 0x80.
    this.invalidateAll();
  }

  /**
   * Marks bit 0x10 and requests a rebind, but no block in executeBindings tests 0x10; the stored
   * settings are read only by onClick's close case.
   */
  @Override
  public final void setSettings(@Nullable final GalleroSettings settings) {
    this.settings = settings;
    // The bit is set under the same lock executeBindings uses to read and clear mDirtyFlags, so a
    // bit set during a rebind is either taken by that pass or left for the next one.
    synchronized(this) {
          this.mDirtyFlags |= 0x10L;
      }
    this.notifyPropertyChanged(30);
    super.requestRebind();
  }

  /**
   * Bit 0x40 is in every view-model mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8), so a new
   * view model re-reads all four LiveData and re-registers their observers.
   */
  @Override
  public final void setCameraState(@Nullable final GalleroViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
          this.mDirtyFlags |= 0x40L;
      }
    this.notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit, including the full-invalidation bit 128, means a rebind is still owed.
    synchronized(this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, so earlier bits are dropped. That loses nothing, because 128
        // (0x80) is part of every mask executeBindings tests and every block runs anyway.
        this.mDirtyFlags = 128L;
    }
    super.requestRebind();
  }

  /**
   * Case 0 maps to flashStateView (0x1), 1 to combinedStateView (0x2), 2 to flashStateView (0x4, icon), 3
   * to scanStateView (0x8). Each case must match the registration ids used in executeBindings.
   */
  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
        case 0 :
            return this.onChangeViewModelFlash(fieldId);
        case 1 :
            return this.onChangeViewModelStatus(fieldId);
        case 2 :
            return this.onChangeCameraFlag(fieldId);
        case 3 :
            // Slot 3 is the scanStateView registration. Only field id 0 marks the binding dirty;
            // any other id returns false and no rebind follows.
            if (fieldId == 0) {
              synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
                  }
              return true;
            }
            return false;
        default :
            return false;
        }
  }

  /**
   * Handles slot 2, the second registration of flashStateView that drives the flash icon; it sets
   * bit 0x4, apart from slot 0's bit 0x1.
   */
  public final boolean onChangeCameraFlag(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 0x4L;
            return true;
          }
    }
    return false;
  }

  /**
   * Handles slot 0, the flashStateView registration that drives close-button and flash-button
   * visibility.
   */
  public final boolean onChangeViewModelFlash(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 0x1L;
            return true;
          }
    }
    return false;
  }

  /**
   * Handles slot 1, combinedStateView, which drives the progress bar.
   */
  public final boolean onChangeViewModelStatus(final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.mDirtyFlags |= 0x2L;
            return true;
          }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    Drawable cameraStateViewModelResultUri_CONTEXTFlash_button_getCONTEXT_CONTEXTDrawableCameraStateViewModelResultUriDrawable = null;
    java.lang.String cameraStateViewModelLoadingTextGalleroStatusAndroidStringIsEmpty = null;
    int cameraStateViewModelLoadingTextGalleroStatusAndroidStringNONNULLVISIBLEGONE = 0;
    int cameraStateViewModelFlashCLOSEBUTTONINVISIBLEINT = 0;
    int cameraStateViewModelCombinedVISIBLEGONE = 0;
    int flashButtonVisibility = 0;
    long dirtyFlags;
    // Copy and clear under the lock: a change arriving while views are being updated sets a fresh
    // bit and causes another pass, so it is not lost.
    synchronized(this) {
          dirtyFlags = this.mDirtyFlags;
          this.mDirtyFlags = 0L;
      }
    boolean okFlag = false;
    boolean unboxViewModelFlash = false;
    // Read once into a local so every block in this pass uses the same instance, even if
    // setCameraState runs meanwhile.
    GalleroViewModel viewModel = this.viewModel;
    // 0xcf covers the four LiveData bits plus 0x40 and 0x80, so a pass with only bit 0x10 set
    // reads nothing from the view model.
    if ((dirtyFlags & 0xcfL) != 0) {
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      // With a null view model the LiveData stays null, slot 0's registration is cleared, and
      // safeUnbox turns the null into false, so the close button becomes INVISIBLE.
      if ((dirtyFlags & 0xc1L) != 0) {
        androidx.lifecycle.LiveData androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelFlashView = null;
        if(viewModelJavaLangObjectNull) {
                  androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelFlashView = viewModel.flashStateView;
                  // okFlag is set only here, under the same mask that gates the later flash-button
                  // step, so that step sees this pass's value or false.
                  okFlag = viewModel.getScanEnabled();
              }
        this.updateLiveDataRegistration(0, androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelFlashView);
        if((dirtyFlags & 0xc1L) != 0) {
          if(okFlag) {
                  dirtyFlags |= 0x8000L;
          }
          else {
                  dirtyFlags |= 0x4000L;
          }
        }

        unboxViewModelFlash = ViewDataBinding.safeUnbox(androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelFlashView != null ? (Boolean) androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelFlashView.getValue() : null);
        if((dirtyFlags & 0xc1L) != 0) {
          if(unboxViewModelFlash) {
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x400L;
          }
        }
        // Visibility values are the View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
        cameraStateViewModelFlashCLOSEBUTTONINVISIBLEINT = unboxViewModelFlash ? 0 :4;
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        androidx.lifecycle.LiveData androidxLifecycleLiveDataJavaLangBooleanCameraStateViewModelCombinedView = null;
        if(viewModelJavaLangObjectNull) {
                  androidxLifecycleLiveDataJavaLangBooleanCameraStateViewModelCombinedView = viewModel.combinedStateView;
              }
        this.updateLiveDataRegistration(1, androidxLifecycleLiveDataJavaLangBooleanCameraStateViewModelCombinedView);

        // The progress bar is VISIBLE while combinedStateView holds true, and GONE for false or a
        // null value.
        boolean unboxViewModelCombined = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataJavaLangBooleanCameraStateViewModelCombinedView != null ? (Boolean) androidxLifecycleLiveDataJavaLangBooleanCameraStateViewModelCombinedView.getValue() : null);
        if((dirtyFlags & 0xc2L) != 0) {
          if(unboxViewModelCombined) {
                  dirtyFlags |= 0x200L;
          }
          else {
                  dirtyFlags |= 0x100L;
          }
        }
        cameraStateViewModelCombinedVISIBLEGONE = unboxViewModelCombined ? 0 :8;
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        androidx.lifecycle.LiveData androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelResultUriView = null;
        if(viewModelJavaLangObjectNull) {
                  androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelResultUriView = viewModel.flashStateView;
              }
        // flashStateView is registered a second time under slot 2, so its changes also set bit 0x4
        // and redraw the icon.
        this.updateLiveDataRegistration(2, androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelResultUriView);

        boolean unboxViewModelResultUri = ViewDataBinding.safeUnbox(androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelResultUriView != null ? (Boolean) androidxLifecycleMutableLiveDataJavaLangBooleanCameraStateViewModelResultUriView.getValue() : null);
        if((dirtyFlags & 0xc4L) != 0) {
          if(unboxViewModelResultUri) {
                  dirtyFlags |= 0x2000L;
          }
          else {
                  dirtyFlags |= 0x1000L;
          }
        }
        // The flash icon follows flashStateView, the Boolean flash state the flash button toggles.
        if(unboxViewModelResultUri) {
          cameraStateViewModelResultUri_CONTEXTFlash_button_getCONTEXT_CONTEXTDrawableCameraStateViewModelResultUriDrawable = AppCompatResources.getDrawable(flashFab.getContext(), R.drawable.ic_flash_on_white_24dp);
        }
        else {
          cameraStateViewModelResultUri_CONTEXTFlash_button_getCONTEXT_CONTEXTDrawableCameraStateViewModelResultUriDrawable = AppCompatResources.getDrawable(flashFab.getContext(), R.drawable.ic_flash_off_white_24dp);
        }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        androidx.lifecycle.LiveData androidxLifecycleMutableLiveDataJavaLangStringCameraStateViewModelScanStateView = null;
        if(viewModelJavaLangObjectNull) {
                  androidxLifecycleMutableLiveDataJavaLangStringCameraStateViewModelScanStateView = viewModel.scanStateView;
              }
        this.updateLiveDataRegistration(3, androidxLifecycleMutableLiveDataJavaLangStringCameraStateViewModelScanStateView);

        // A null view model or a null value leaves the text null. Its length is then taken as 0,
        // so the status view is GONE with empty text.
        if(androidxLifecycleMutableLiveDataJavaLangStringCameraStateViewModelScanStateView != null) {
                  cameraStateViewModelLoadingTextGalleroStatusAndroidStringIsEmpty = (String) androidxLifecycleMutableLiveDataJavaLangStringCameraStateViewModelScanStateView.getValue();
              }
        // the status text is only shown when it is not empty
        boolean stringNotEmpty = (cameraStateViewModelLoadingTextGalleroStatusAndroidStringIsEmpty != null ? cameraStateViewModelLoadingTextGalleroStatusAndroidStringIsEmpty.length() : 0) != 0;
        if((dirtyFlags & 0xc8L) != 0) {
          if(stringNotEmpty) {
                  dirtyFlags |= 0x80000L;
          }
          else {
                  dirtyFlags |= 0x40000L;
          }
        }
        cameraStateViewModelLoadingTextGalleroStatusAndroidStringNONNULLVISIBLEGONE = stringNotEmpty ? 0 :8;
      }
    }
    // The flash button needs both conditions: it is VISIBLE only when getScanEnabled() returned
    // true and the flash value is true. For example, flash true with scanning disabled leaves the
    // close button VISIBLE but the flash button INVISIBLE.
    if ((dirtyFlags & 0xc1L) != 0) {
      if (!okFlag) {
        unboxViewModelFlash = false;
      }
      if((dirtyFlags & 0xc1L) != 0) {
        if(unboxViewModelFlash) {
                dirtyFlags |= 0x20000L;
        }
        else {
                dirtyFlags |= 0x10000L;
        }
      }
      flashButtonVisibility = unboxViewModelFlash ? 0 :4;
    }
    // Listeners are attached only on full invalidation; later partial rebinds leave them in place.
    if ((dirtyFlags & 0x80L) != 0) {
      this.closeButton.setOnClickListener(this.mCloseListener);
      this.cameraFab.setOnClickListener(this.mGalleryListener);
      this.flashFab.setOnClickListener(this.mFlashListener);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      this.closeButton.setVisibility(cameraStateViewModelFlashCLOSEBUTTONINVISIBLEINT);
      this.flashFab.setVisibility(flashButtonVisibility);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      this.flashFab.setImageDrawable(cameraStateViewModelResultUri_CONTEXTFlash_button_getCONTEXT_CONTEXTDrawableCameraStateViewModelResultUriDrawable);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // Text and visibility are updated under the same bit, so a status that becomes empty hides
      // the view in the same pass that clears its text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGalleroStatus, cameraStateViewModelLoadingTextGalleroStatusAndroidStringIsEmpty);
      this.textGalleroStatus.setVisibility(cameraStateViewModelLoadingTextGalleroStatusAndroidStringNONNULLVISIBLEGONE);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      this.progressGallero.setVisibility(cameraStateViewModelCombinedVISIBLEGONE);
    }
  }

  @Override
  public final void onClick(final View view, final int id) {
    // Each case reads its target when the click happens and does nothing while that field is null.
    switch(id) {
      case(2): {
        GalleroFragment cameraStateFragment = this.fragment;
        if(cameraStateFragment != null) {
          // toggle the flash state if it is known
          androidx.lifecycle.MutableLiveData flashEnabled = (androidx.lifecycle.MutableLiveData) cameraStateFragment.getViewModel().flashStateView;
          Boolean flashOn = (Boolean) flashEnabled.getValue();
          // Only a known value is toggled, so a tap while the flash state is null changes nothing.
          // A new value reaches the observers in slots 0 and 2, which set bits 0x1 and 0x4 and
          // redraw the close button, the flash button and the icon.
          if (flashOn != null) {
            flashEnabled.setValue(!flashOn);
          }
        }
        break;
      }
      case(3): {
        BaseFragment galleroFragment = this.fragment;
        if(galleroFragment != null) {
          ((GalleroBindingBase) galleroFragment.getBinding()).galleroCameraView.takePicture(false, false);
        }
        break;
      }
      case(1): {
        BasePlayerController closeListenerFragment = this.settings;
        // Does nothing until setSettings has stored a non-null value.
        if(closeListenerFragment != null) {
          closeListenerFragment.getNavController().navigateUp();
        }
        break;
      }
    }
  }

  /**
   * Returns false for every variable id, so variables can be set only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
