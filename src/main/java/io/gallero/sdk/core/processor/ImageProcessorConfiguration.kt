/*
 * Passes a model file path, which may be null, to native initialization.
 */
package io.gallero.sdk.core.processor

object ImageProcessorConfiguration {

    fun loadModel(filename: String?) {
        initModel(filename)
    }

    private external fun initModel(modelPath: String?)
}
