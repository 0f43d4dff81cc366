/*
 * Holds one help entry: its text, a sort ordinal and whether child topics exist.
 */
package com.dallemex.domain.models

import java.io.Serializable

data class HelpTopic(
    val id: Int,
    val title: String,
    val content: String,
    val ordinal: Int,
    val hasChildren: Boolean
) : Serializable
