package com.dallemex.dallemex.presentation.gallero

import app.gallero.GalleroViewModel
import java.net.URI

/**
 * Lets GalleroViewModel.navigateTo be passed wherever a (URI) -> Unit is expected.
 */
private class ProcessImageUriCallback(
    private val receiver: GalleroViewModel
) : (URI) -> Unit {

    override fun invoke(value: URI) = receiver.navigateTo(value)
}
