/*
 * Deletion response carrying a non-null message and a success flag.
 */
package com.dallemex.data.api.models

import com.dallemex.data.api.models.base.BaseApiModel

data class DeleteAccountApiModel(
    val message: String,
    val success: Boolean
) : BaseApiModel()
