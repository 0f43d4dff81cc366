/*
 * Identifies one receipt image part by its part number, group ID and image URI.
 */
package com.dallemex.domain.models.api.requests

import java.net.URI

class UploadReceiptPartRequest(
    val partNumber: Int,
    val groupId: Int,
    val imageUri: URI)
