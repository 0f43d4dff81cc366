/*
 * Holds a single integer, mobileUploadGroupId, as the only response field.
 */
package com.dallemex.domain.models.api.responses

class UploadReceiptPartResponse(
        val mobileUploadGroupId: Int)
