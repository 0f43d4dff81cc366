/*
 * Holds the display data for a badge: a letter, a text, two colours, and an ordinal kept as a
 * String.
 */
package com.dallemex.domain.models

import java.io.Serializable

data class RetailerBadge(
    val retailerLetter: String,
    val retailerText: String,
    val badgeColour: String,
    val badgeTextColour: String,
    val ordinal: String
) : Serializable
