/*
 * Holds title and comment length limits plus a required speed value and its source, all nullable.
 */
package com.dallemex.data.api.models.responses

data class RRPConfigApiModel(
        val rrpTitleMinLength : Int?,
        val rrpTitleMaxLength : Int?,
        val rrpCommentMinLength : Int?,
        val rrpCommentMaxLength : Int?,
        val rrpSpeedRequired : Int?,
        val rrpTestSpeedSource : String?
)
