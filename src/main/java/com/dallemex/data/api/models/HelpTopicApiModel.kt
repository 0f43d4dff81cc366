/*
 * Help topic fields, all nullable, including an ordinal and a hasChildren flag.
 */
package com.dallemex.data.api.models

class HelpTopicApiModel(
    val id: Int?,
    val title: String?,
    val content: String?,
    val ordinal: Int?,
    val hasChildren: Boolean?
)
