/*
 * Carousel entry in which isVideo is a nullable string, not a Boolean.
 */
package com.dallemex.data.api.models

class CarouselItemApiModel(
    val url: String?,
    val isVideo: String?,
    val thumbnail: String?,
)
