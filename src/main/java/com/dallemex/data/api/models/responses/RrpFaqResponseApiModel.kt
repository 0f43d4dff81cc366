/*
 * Holds FAQ entries in a non-null content list, extending BaseApiModel.
 */
package com.dallemex.data.api.models.responses

import com.dallemex.data.api.models.RrpFaqApiModel
import com.dallemex.data.api.models.base.BaseApiModel

data class RrpFaqResponseApiModel(
        val content : List<RrpFaqApiModel>
) : BaseApiModel()
