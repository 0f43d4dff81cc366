/*
 * Callback fired when an auto-focus pass finishes; the shared instance ignores it.
 */
package app.camera;

public interface AutoFocusListener {
    AutoFocusListener SHARED_INSTANCE = () -> { };

    void onAutoFocusCompleted();
}
