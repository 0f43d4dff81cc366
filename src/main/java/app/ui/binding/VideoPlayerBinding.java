package app.ui.binding;

import android.view.View;

import androidx.media3.ui.PlayerView;

import bindingcore.BindingBase;

public abstract class VideoPlayerBinding extends BindingBase {
    public final PlayerView videoViewPlayer;

    public VideoPlayerBinding(Object obj, View view, PlayerView playerView) {
        super(obj, view, 0);
        // Holds only the PlayerView passed in.
        this.videoViewPlayer = playerView;
    }
}
