/*
 * Receives a camera outcome and reports, as a boolean, whether it was handled.
 */
package app.camera;

public interface OutcomeHandler {
    boolean handle(final CameraOutcome outcome);
}
