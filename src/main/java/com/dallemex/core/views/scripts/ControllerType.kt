/*
 * Two controller kinds, each carrying its own lowercase string value.
 */
package com.dallemex.core.views.scripts

enum class ControllerType(val value: String) {
    RRP("rrp"),
    SCRAPE("scrape")
}
