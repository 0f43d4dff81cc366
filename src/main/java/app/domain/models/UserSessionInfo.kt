/*
 * Gson maps the JSON keys Email, UserId and SessionId onto these three fields.
 */
package app.domain.models

import com.google.gson.annotations.SerializedName

data class UserSessionInfo(
    @SerializedName("Email")
    val email:String,
    @SerializedName("UserId")
    val userId:Long,
    @SerializedName("SessionId")
    val sessionId:String)
