/*
 * Holds the camera package's shared executor factory, built once with 21.
 */
package app.camera;

import executors.ExecutorFactory;

public final class CameraConstants {
    public static final ExecutorFactory EXECUTOR_FACTORY = new ExecutorFactory(21);
}
