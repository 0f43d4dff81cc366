/*
 * Holds a nullable upload group id; it is not a data class, so equals compares references.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.base.BaseApiModel

class UploadReceiptPartResponseApiModel(val mobileUploadGroupId: Int ?) : BaseApiModel()
