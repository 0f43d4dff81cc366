package scannernatives;

import io.gallero.common.util.TensorFlowUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** There is no TensorFlow Lite runtime here, so its acceleration switches have nothing to set. */
@Implements(TensorFlowUtils.class)
public class ShadowTensorFlowUtils {
    @Implementation
    protected static void allowXnnpackAcceleration(boolean value) {
    }

    @Implementation
    protected static void allowGpuAcceleration(boolean value) {
    }

    @Implementation
    protected static void allowGpuProgramCaching(boolean value) {
    }

    @Implementation
    protected static void precompilePrograms(String codeCacheDirPath) {
    }
}
