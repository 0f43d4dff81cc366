package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the Gallero button bar. It holds the icon and label views, and subclasses
 * implement the setters.
 */
public abstract class GalleroButtonBarBinding extends ViewDataBinding {

  // views
  public final ImageView mIcon;
  public final TextView mLabel;

  // variables
  public Boolean mStatusFlag;
  public Boolean mGalleroFlag;
  public Boolean mBusyFlag;
  public Boolean mPermissionFlag;

  public GalleroButtonBarBinding(final Object _bindingComponent, final View _root,
      final ImageView icon, final TextView label) {
    super(_bindingComponent, _root, 0);
    this.mIcon = icon;
    this.mLabel = label;
  }

  public abstract void setFlashOn(@Nullable final Boolean flashOn);
  public abstract void setReady();
  public abstract void setActive();
  public abstract void setVisible(@Nullable final Boolean visible);
}
