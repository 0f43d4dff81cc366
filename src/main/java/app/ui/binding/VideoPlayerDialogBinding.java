/*
 * Abstract binding for a video dialog, exposing its VideoView and a floating close button supplied
 * by VideoPlayerDialogBindingImpl; 0 means no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerDialogBinding extends ViewDataBinding {
    public final FloatingActionButton closeButton;
    public final VideoView videoView;

    public VideoPlayerDialogBinding(Object obj, View view, FloatingActionButton floatingActionButton, VideoView videoView) {
        super(obj, view, 0);
        this.closeButton = floatingActionButton;
        this.videoView = videoView;
    }
}
