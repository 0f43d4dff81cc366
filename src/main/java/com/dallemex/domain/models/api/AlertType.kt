/*
 * Lists alert kinds, each with a lowercase string that Gson reads through SerializedName and
 * fromString compares against value.
 */
package com.dallemex.domain.models.api

import com.google.gson.annotations.SerializedName

enum class AlertType(val value: String) {
    @SerializedName("info")
    INFO("info"),
    @SerializedName("question")
    QUESTION("question"),
    @SerializedName("dialog")
    DIALOG("dialog"),
    @SerializedName("progress")
    PROGRESS("progress"),
    OTHER("");

    companion object {
        // Values without a matching entry fall back to OTHER.
        fun fromString(value: String): AlertType {
            return try {
                // first throws when no entry's value equals the input, for example "warning".
                enumValues<AlertType>().first { it.value == value }
            } catch (e: NoSuchElementException) {
                OTHER
            }
        }
    }
}
