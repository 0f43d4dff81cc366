/*
 * Sealed base for image operations, whose type Gson writes under the JSON key operation.
 */
package io.gallero.sdk.process

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

public sealed class Operation(
    @JsonName("operation") public val operationType: OperationType
): Parcelable, Serializable {
}
