/*
 * Pairs a badge type string with its display text, compared by value.
 */
package app.domain.models

data class Badge(val badgeType: String, val badgeText: String)
