/*
 * Passes the bytes and options of a ProcessImageParams to GalleroImageProcessorImpl.processImage
 * and returns the resulting URI.
 */
package app.di2

import com.dallemex.dallemex.presentation.gallero.utils.GalleroImageProcessorImpl
import com.dallemex.domain.models.usecases.base.UseCase
import images.ProcessImageParams
import java.net.URI

class ProcessImageUseCase(val galleroImageProcessor: GalleroImageProcessorImpl) : UseCase<Any?, URI>() {
    override suspend fun run(params: Any?): URI {
        // A null or other argument throws ClassCastException here, before any processing starts.
        return galleroImageProcessor.processImage((params as ProcessImageParams).imageBytes, params.processingOptions)
    }
}
