package app.callbacks;

import androidx.camera.core.impl.x_2;

import audio.OffloadInfo;

import java.util.List;

import support.SafeParcelWriter;

public final class OffloadSupport {

    public boolean formatSupported;

    public boolean secondarySupported;

    public boolean otherSecondarySupported;

    public OffloadSupport() {
    }

    public final OffloadInfo build() {
        // Secondary flags are meaningful only with formatSupported, so build rejects any secondary
        // flag without it.
        if (!this.formatSupported && (this.secondarySupported || this.otherSecondarySupported)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new OffloadInfo(this);
    }

    public final boolean isOffloadEnabled() {
        // Both conditions are needed: the format must be supported and at least one secondary flag
        // must be set.
        return (this.otherSecondarySupported || this.secondarySupported) && this.formatSupported;
    }

    // Closes the given surfaces when any of the flags is set.
    public final void closeDeferrableSurfaces(List<x_2> list) {
        // A null list does nothing, and nothing is logged.
        if ((this.formatSupported || this.secondarySupported || this.otherSecondarySupported) && list != null) {
            for (x_2 surface : list) {
                surface.a();
            }
            SafeParcelWriter.log("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
