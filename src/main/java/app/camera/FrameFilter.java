/*
 * Base for predicates that decide whether a camera frame is accepted.
 */
package app.camera;

public abstract class FrameFilter {
    /**
     * New filters start enabled.
     */
    public boolean enabled = true;

    public abstract boolean accept(Frame frameEvent);
}
