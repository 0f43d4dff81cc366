/*
 * Tells whether scraping starts by itself or is started by hand.
 */
package com.dallemex.core.models

enum class ScrapingStartMode {
    AUTOMATIC,
    MANUAL
}
