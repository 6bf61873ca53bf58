/*
 * Pairs a consent claim with an essential flag and implements Parcelable by hand, reading fields
 * in the order they are written.
 */
package com.teltalio.epa.iam.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class IamRequestedClaim(
    val claim: IamConsentClaim,
    val essential: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(claim, flags)
        // The flag travels as an Int, and reading treats any nonzero value as true.
        dest.writeInt(if (essential) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IamRequestedClaim> {
        /**
         * The claim is read before the flag, matching writeToParcel; a null claim in the parcel
         * makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): IamRequestedClaim = IamRequestedClaim(
            parcel.readParcelable(IamRequestedClaim::class.java.classLoader)!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<IamRequestedClaim?> = arrayOfNulls(size)
    }
}
