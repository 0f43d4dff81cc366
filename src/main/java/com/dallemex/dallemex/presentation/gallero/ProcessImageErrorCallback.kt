package com.dallemex.dallemex.presentation.gallero

import app.gallero.GalleroViewModel

/**
 * Passes any processing Throwable to GalleroViewModel.processFailure as a plain function.
 */
private class ProcessImageErrorCallback(
    private val receiver: GalleroViewModel
) : (Throwable) -> Unit {

    override fun invoke(value: Throwable) = receiver.processFailure(value)
}
