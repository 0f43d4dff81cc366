/*
 * Selects between the DEFAULT video kind and the CLOUDFLARE kind.
 */
package com.dallemex.domain.models

enum class VideoType{
    DEFAULT,
    CLOUDFLARE
}
