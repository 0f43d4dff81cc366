/*
 * Holds one FAQ entry with its id, name, content, ordinal and updated string, all nullable.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class RrpFaqApiModel(
    val rrpFaqId: Int?,

    val name: String?,

    val content: String?,

    val ordinal: Int?,

    val updated: String?
) : BaseApiModel()
