/*
 * Turns a boarding pass result into an Android Parcel and rebuilds it from one. The creator must
 * read values in exactly the order writeToParcel writes them: leg count, name, e-ticket flag,
 * security data, a presence marker for the legs, then a size and that many legs. Each leg writes
 * and reads its own fields through BoardingPassLeg.
 */
package io.gallero.barcodescanner.model.boardingPass

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

internal data class BoardingPassDocument(
    var numberOfLegs: Int = 0,
    var name: String = "",
    var electronicTicket: Boolean = false,
    var securityData: String = "",
    var legs: List<BoardingPassLeg>? = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(numberOfLegs)
        out.writeString(name)
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (electronicTicket) 1 else 0)
        out.writeString(securityData)
        // A marker int tells a null leg list (0) apart from a present one (1), so an empty list
        // comes back empty rather than null.
        if (legs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val size = legs!!.size
            out.writeInt(size)
            legs!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        const val DOCUMENT_FORMAT = "BoardingPass"
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardingPassDocument> {

            override fun createFromParcel(input: Parcel): BoardingPassDocument {
                val legsCount: Int
                return BoardingPassDocument(
                    numberOfLegs = input.readInt(),
                    name = input.readString()!!,
                    electronicTicket = input.readInt() != 0,
                    securityData = input.readString()!!,
                    legs = if (input.readInt() == 0) null else {
                        // A list of two legs was written as 1, 2, leg, leg; after the marker, the
                        // size sets the loop bound, and each leg is read by the leg creator.
                        legsCount = input.readInt()
                        ArrayList<BoardingPassLeg>(legsCount).apply {
                            for (i in 0 until legsCount) {
                                add(BoardingPassLeg.CREATOR.createFromParcel(input))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<BoardingPassDocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
