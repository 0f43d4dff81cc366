/*
 * Pairs a badge type with its text, both as nullable strings.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class BadgeApiModel(
    val badgeType: String?,
    val badgeText: String?,
) : BaseApiModel()
