/*
 * One carousel media entry: a URL, a video flag and a thumbnail.
 */
package com.dallemex.domain.models

import java.io.Serializable

data class CarouselItem(
    val url: String,
    val isVideo: Boolean,
    val thumbnail: String
) : Serializable
