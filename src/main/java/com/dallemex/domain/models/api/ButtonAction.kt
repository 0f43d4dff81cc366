/*
 * Pairs a button's title with an integer index for that button.
 */
package com.dallemex.domain.models.api

data class ButtonAction(
    val title: String,
    val index: Int
)
