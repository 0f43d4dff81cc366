/*
 * Abstract binding that exposes one Media3 PlayerView, passed in by VideoPlayerBindingImpl, with
 * no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.media3.ui.PlayerView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final PlayerView playerView;

    public VideoPlayerBinding(Object obj, View view, PlayerView playerView) {
        super(obj, view, 0);
        this.playerView = playerView;
    }
}
