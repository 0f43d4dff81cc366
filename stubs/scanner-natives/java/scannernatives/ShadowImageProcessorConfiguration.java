package scannernatives;

import io.gallero.sdk.core.processor.ImageProcessorConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The ML image processor model cannot be loaded here. */
@Implements(ImageProcessorConfiguration.class)
public class ShadowImageProcessorConfiguration {
    @Implementation
    protected void initModel(String modelPath) {
        throw new UnsupportedOperationException("The ML image processor model is not available.");
    }
}
