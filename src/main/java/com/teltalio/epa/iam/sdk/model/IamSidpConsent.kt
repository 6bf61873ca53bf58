/*
 * Carries a consent request for display (client name, contacts, links, requested scopes and
 * claims) together with internal values kept for answering it later. It is built from a
 * ResponseConsentRequestDto by toIamConsentRequest and implements Parcelable by hand, so it can
 * travel in an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order, because the parcel stores values by position only.
 */
package com.teltalio.epa.iam.sdk.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.teltalio.epa.iam.sdk.model.twofa.IamAcrValue
import iam.sdk.ResponseConsentRequestDto

data class IamSidpConsent(
    val name: String?,
    val contacts: List<String>?,
    val homepage: Uri?,
    val serviceLogo: Uri?,
    val requestedScopes: List<IamSidpConsentScope>,
    val requestedClaims: List<IamRequestedClaim>?,

    internal val consentId: String,
    internal val state: String,
    internal val nonce: String,
    internal val acrValues: List<IamAcrValue>,
    internal val consentBaseUrl: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Scopes are written as their enum constant names, claims are written by IamRequestedClaim's
     * own parcel code, and each list is preceded by its size so the reader knows how many entries
     * to read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(contacts)
        dest.writeParcelable(homepage, flags)
        dest.writeParcelable(serviceLogo, flags)
        dest.writeInt(requestedScopes.size)
        requestedScopes.forEach {
            dest.writeString(it.name)
        }
        // The 0/1 flag keeps null apart from an empty list; without it the reader could not
        // restore a null requestedClaims.
        if (requestedClaims == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requestedClaims.size)
            requestedClaims.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(consentId)
        dest.writeString(state)
        dest.writeString(nonce)
        dest.writeInt(acrValues.size)
        acrValues.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(consentBaseUrl)
    }

    class Creator : Parcelable.Creator<IamSidpConsent> {
        /**
         * Reads fields in the order writeToParcel wrote them; each !! throws if the parcel holds
         * null where the constructor needs a value.
         */
        override fun createFromParcel(parcel: Parcel): IamSidpConsent =
            IamSidpConsent(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readParcelable(IamSidpConsent::class.java.classLoader),
                parcel.readParcelable(IamSidpConsent::class.java.classLoader),
                List(parcel.readInt()) { IamSidpConsentScope.valueOf(parcel.readString()!!) },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    List(size) { IamRequestedClaim.CREATOR.createFromParcel(parcel) }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) {
                    parcel.readParcelable(IamSidpConsent::class.java.classLoader)!!
                },
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<IamSidpConsent?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IamSidpConsent> = Creator()
    }
}

/**
 * The name falls back to clientName, URI strings are parsed only when present, and the
 * space-separated acrValues string is split and parsed token by token, so "a b" gives two
 * IamAcrValue entries and null gives an empty list.
 */
internal fun ResponseConsentRequestDto.toIamConsentRequest(
    state: String,
    nonce: String,
    acrValues: String?,
    consentBaseUrl: String,
) = IamSidpConsent(
        name = name ?: clientName,
        contacts = this.contacts,
        homepage = this.homepageUri?.let { Uri.parse(it) },
        serviceLogo = this.logoUri?.let { Uri.parse(it) },
        requestedScopes = requestedScopes.map { IamSidpConsentScope.fromValue(it) },
        requestedClaims = requestedClaims?.map { (name, value) ->
            IamRequestedClaim(
                claim = IamConsentClaim.fromString(name),
                essential = value.essential,
            )
        },
        consentId = this.consentId,

        state = state,
        nonce = nonce,
        acrValues = acrValues?.split(" ")?.map { IamAcrValue.parse(it) } ?: emptyList(),
        consentBaseUrl = consentBaseUrl,
    )
