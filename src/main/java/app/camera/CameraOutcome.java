/*
 * Common base type for the results that camera outcome handlers receive.
 */
package app.camera;

public abstract class CameraOutcome {
}
