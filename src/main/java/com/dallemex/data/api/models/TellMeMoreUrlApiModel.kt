package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

/**
 * Model to represent a URL for a TellMeMore page
 */
data class TellMeMoreUrlApiModel(
        val id: Int?,
        val title: String?,
        val url: String?,
        val isButton: Boolean?
) : BaseApiModel()
