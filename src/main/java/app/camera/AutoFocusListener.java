package app.camera;

public interface AutoFocusListener {
    /**
     * Invoked when an auto-focus run has completed.
     */
    void onAutoFocusCompleted();
}
