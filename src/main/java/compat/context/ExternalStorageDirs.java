/*
 * Returns the app's external media directories from the context.
 */
package compat.context;

import android.content.Context;

import java.io.File;

public abstract class ExternalStorageDirs {
    public static File[] getExternalMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
