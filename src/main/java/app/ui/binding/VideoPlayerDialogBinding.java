package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import bindingcore.BindingBase;

public abstract class VideoPlayerDialogBinding extends BindingBase {
    public final FloatingActionButton buttonPlayerClose;
    public final VideoView videoViewPlayer;

    /**
     * Holds android.widget.VideoView, not the media3 PlayerView, and the close button comes first.
     */
    public VideoPlayerDialogBinding(Object obj, View view, FloatingActionButton floatingActionButton, VideoView videoView) {
        super(obj, view, 0);
        this.buttonPlayerClose = floatingActionButton;
        this.videoViewPlayer = videoView;
    }
}
