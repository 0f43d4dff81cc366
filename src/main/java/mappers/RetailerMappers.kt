package mappers

import app.domain.models.SupportedRetailer
import com.dallemex.data.api.models.SupportedRetailerApiModel

/**
 * A null id, name, colour or ordinal makes the cast throw.
 */
fun SupportedRetailerApiModel.toRetailerInfo() = SupportedRetailer(
    this.retailerId?.toInt() as Int,
    this.retailerName as String,
    this.textColour as String,
    this.ordinal as String,
    this.termsAndConditions,
)
