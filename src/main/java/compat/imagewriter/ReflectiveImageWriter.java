/*
 * Creates an ImageWriter through a reflected ImageWriter.newInstance(Surface, int, int). The
 * method is looked up once in the static initializer, which logs and stores null if the lookup
 * fails. newInstance2 invokes it on API 26 and up; below 26, or when the invocation fails, it
 * throws a RuntimeException.
 */
package compat.imagewriter;

import android.media.ImageWriter;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public abstract class ReflectiveImageWriter {
    public static final Method newInstanceMethod;

    static {
        Method method;
        try {
            method = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException e) {
            Log.i("ImageWriterCompatApi26", "Unable to initialize via reflection.", e);
            method = null;
        }
        newInstanceMethod = method;
    }

    public static ImageWriter newInstance2(Surface surface, int maxImages, int imageFormat) {
        // Stays null below API 26, so the exception thrown then has no cause.
        ReflectiveOperationException cause = null;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Object writer = newInstanceMethod.invoke(null, surface, Integer.valueOf(maxImages), Integer.valueOf(imageFormat));
                Objects.requireNonNull(writer);
                return (ImageWriter) writer;
            } catch (IllegalAccessException | InvocationTargetException e) {
                cause = e;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", cause);
    }
}
