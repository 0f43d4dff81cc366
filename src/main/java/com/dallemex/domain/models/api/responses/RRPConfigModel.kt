/*
 * Holds nullable minimum and maximum lengths for titles and comments, plus a required speed and a
 * speed-test source.
 */
package com.dallemex.domain.models.api.responses

data class RRPConfigModel(
        val rrpTitleMinLength: Int?,
        val rrpTitleMaxLength: Int?,
        val rrpCommentMinLength: Int?,
        val rrpCommentMaxLength: Int?,
        val rrpSpeedRequired: Int?,
        val rrpTestSpeedSource: String?    )
