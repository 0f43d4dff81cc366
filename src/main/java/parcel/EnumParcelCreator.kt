package parcel

import android.os.Parcel
import android.os.Parcelable
import com.dallemex.core.models.ApiError

/**
 * Reads back an enum written by its constant name. Kind 5 is ApiError, the one enum that uses it.
 */
class EnumParcelCreator(val kind: Int) : Parcelable.Creator<ApiError> {

    override fun createFromParcel(parcel: Parcel): ApiError = ApiError.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<ApiError?> = arrayOfNulls(size)
}
