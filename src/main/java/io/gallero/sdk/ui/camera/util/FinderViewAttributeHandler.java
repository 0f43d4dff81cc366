package io.gallero.sdk.ui.camera.util;

/**
 * Gives the id of the finder overlay view a camera view reads its finder rectangle from.
 */
public interface FinderViewAttributeHandler {
    int getFinderViewId();
}
