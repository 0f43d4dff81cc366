/*
 * Lists the API error kinds, each pairing an optional backend error code with a title and a
 * message string resource. They are Parcelable, so one can be put in a Bundle, as
 * ErrorDialogFragment expects under its arguments.
 */
package com.dallemex.core.models

import android.os.Parcel
import android.os.Parcelable
import com.dallemex.dallemex.R.string as StringIds
import parcel.EnumParcelCreator

enum class ApiError(
    val errorCode: Int?,
    val titleResId: Int,
    val messageResId: Int) : Parcelable {

    UnknownError(null, StringIds.error_unknown_title, StringIds.error_unknown_message),
    UserInvalidCredentialsError(111, StringIds.error_invalid_credentials_title, StringIds.error_invalid_credentials_message),
    UserInvalidEmailError(113, StringIds.error_invalid_email_title, StringIds.error_invalid_email_message);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name is written, so renaming a constant changes what is written to
        // the parcel.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiError> = EnumParcelCreator(5)
    }
}
