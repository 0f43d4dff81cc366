/*
 * Holds a titled link with an id and a flag for showing it as a button.
 */
package com.dallemex.domain.models

import java.io.Serializable

data class TellMeMoreUrl(
    val id: Int,
    val title: String,
    val url: String,
    val isButton: Boolean
) : Serializable
