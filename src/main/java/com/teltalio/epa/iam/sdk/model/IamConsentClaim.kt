/*
 * Models consent claims as a closed set of singleton objects, each carrying a fixed claim string,
 * plus an Undefined case that keeps any string not in that set. Each subtype can travel through an
 * Android Parcel. A singleton writes one placeholder int, and its CREATOR reads that int back and
 * returns the same instance. Undefined writes its string instead. The companion maps a raw string
 * to the matching case with fromString, and values lists the ten known singletons. The written
 * data holds no subtype marker, so the reader must use the CREATOR of the exact subtype that was
 * written.
 */
package com.teltalio.epa.iam.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * claim is the string that fromString compares against. Two singletons must never share a claim
 * string, or the first matching branch in fromString would win.
 */
public sealed class IamConsentClaim(public val claim: String) : Parcelable {
    public data object DisplayName : IamConsentClaim("urn:telematik:claims:display_name") {
        @JvmField
        public val CREATOR: Parcelable.Creator<DisplayName> =
            object : Parcelable.Creator<DisplayName> {
                override fun createFromParcel(parcel: Parcel): DisplayName {
                    // The placeholder's value is ignored, but it must still be read so the parcel
                    // position moves past the int that writeToParcel wrote. Later reads from the
                    // same parcel depend on that position.
                    parcel.readInt()
                    return DisplayName
                }

                // The array holds nulls only. Callers fill it, typically with the single
                // DisplayName instance.
                override fun newArray(size: Int): Array<DisplayName?> = arrayOfNulls(size)
            }

        /**
         * Zero means no file descriptors are written, which holds for every subtype here.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The placeholder keeps a non-empty payload. It must stay paired with exactly one
            // readInt in the CREATOR above.
            dest.writeInt(1)
        }
    }

    public data object GivenName : IamConsentClaim("urn:telematik:claims:given_name") {
        @JvmField
        public val CREATOR: Parcelable.Creator<GivenName> = object : Parcelable.Creator<GivenName> {
            override fun createFromParcel(parcel: Parcel): GivenName {
                // The read mirrors writeToParcel's single int, the same pairing every singleton
                // here uses.
                parcel.readInt()
                return GivenName
            }

            override fun newArray(size: Int): Array<GivenName?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    public data object FamilyName : IamConsentClaim("urn:telematik:claims:family_name") {
        @JvmField
        public val CREATOR: Parcelable.Creator<FamilyName> =
            object : Parcelable.Creator<FamilyName> {
                override fun createFromParcel(parcel: Parcel): FamilyName {
                    parcel.readInt()
                    return FamilyName
                }

                override fun newArray(size: Int): Array<FamilyName?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    public data object Age : IamConsentClaim("urn:telematik:claims:alter") {
        @JvmField
        public val CREATOR: Parcelable.Creator<Age> = object : Parcelable.Creator<Age> {
            override fun createFromParcel(parcel: Parcel): Age {
                parcel.readInt()
                return Age
            }

            override fun newArray(size: Int): Array<Age?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Unlike its siblings, this claim string has no urn prefix, so fromString only matches the
     * bare lowercase word.
     */
    public data object Birthdate : IamConsentClaim("birthdate") {
        @JvmField
        public val CREATOR: Parcelable.Creator<Birthdate> =
            object : Parcelable.Creator<Birthdate> {
                override fun createFromParcel(parcel: Parcel): Birthdate {
                    parcel.readInt()
                    return Birthdate
                }

                override fun newArray(size: Int): Array<Birthdate?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    public data object Gender : IamConsentClaim("urn:telematik:claims:geschlecht") {
        @JvmField
        public val CREATOR: Parcelable.Creator<Gender> = object : Parcelable.Creator<Gender> {
            override fun createFromParcel(parcel: Parcel): Gender {
                parcel.readInt()
                return Gender
            }

            override fun newArray(size: Int): Array<Gender?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    public data object Email : IamConsentClaim("urn:telematik:claims:email") {
        @JvmField
        public val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email {
                parcel.readInt()
                return Email
            }

            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * This intermediate sealed type lets callers handle InsuredId, Organization and Profession as
     * one group in a when. It only forwards the string to IamConsentClaim and adds no behaviour.
     */
    public sealed class InsuredPerson(private val _claim: String) : IamConsentClaim(_claim)

    public data object InsuredId : InsuredPerson("urn:telematik:claims:id") {
        @JvmField
        public val CREATOR: Parcelable.Creator<InsuredId> =
            object : Parcelable.Creator<InsuredId> {
                override fun createFromParcel(parcel: Parcel): InsuredId {
                    parcel.readInt()
                    return InsuredId
                }

                override fun newArray(size: Int): Array<InsuredId?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    public data object Organization : InsuredPerson("urn:telematik:claims:organization") {
        @JvmField
        public val CREATOR: Parcelable.Creator<Organization> =
            object : Parcelable.Creator<Organization> {
                override fun createFromParcel(parcel: Parcel): Organization {
                    parcel.readInt()
                    return Organization
                }

                override fun newArray(size: Int): Array<Organization?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    public data object Profession : InsuredPerson("urn:telematik:claims:profession") {
        @JvmField
        public val CREATOR: Parcelable.Creator<Profession> =
            object : Parcelable.Creator<Profession> {
                override fun createFromParcel(parcel: Parcel): Profession {
                    parcel.readInt()
                    return Profession
                }

                override fun newArray(size: Int): Array<Profession?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * As a data class, two Undefined values with the same string are equal. This differs from the
     * singletons, which are equal only to themselves.
     */
    public data class Undefined(private val _claim: String) : IamConsentClaim(_claim) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The payload here is a string rather than the int placeholder, so an Undefined parcel
            // cannot be read with a singleton's CREATOR without misreading the data.
            dest.writeString(_claim)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Undefined> =
                object : Parcelable.Creator<Undefined> {
                    // The !! throws a NullPointerException if the parcel holds a null string at
                    // this position.
                    override fun createFromParcel(parcel: Parcel): Undefined =
                        Undefined(
                            parcel.readString()!!
                        )

                    override fun newArray(size: Int): Array<Undefined?> = arrayOfNulls(size)
                }
        }
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive. For example, "birthdate" returns Birthdate, while
         * "Birthdate" returns Undefined("Birthdate"). The result is never null. A new singleton
         * must get a branch here, or its string will come back as Undefined.
         */
        public fun fromString(value: String): IamConsentClaim =
            when (value) {
                Birthdate.claim -> Birthdate
                Age.claim -> Age
                DisplayName.claim -> DisplayName
                GivenName.claim -> GivenName
                FamilyName.claim -> FamilyName
                Gender.claim -> Gender
                Email.claim -> Email
                Profession.claim -> Profession
                InsuredId.claim -> InsuredId
                Organization.claim -> Organization
                else -> Undefined(value)
            }

        /**
         * setOf keeps insertion order, so iteration follows the order listed. Undefined is
         * excluded, and any new singleton has to be added here as well as in fromString.
         */
        public fun values(): Set<IamConsentClaim> = setOf(
            DisplayName,
            GivenName,
            FamilyName,
            Age,
            Birthdate,
            Gender,
            Email,
            InsuredId,
            Organization,
            Profession,
        )
    }
}
