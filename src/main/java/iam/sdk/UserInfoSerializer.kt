/*
 * Converts UserInfo to and from any kotlinx.serialization format through a hand-built descriptor
 * of 26 elements. The init block registers the elements' serial names in index order.
 * childSerializers, deserialize and the writer called from serialize all address elements by those
 * same indices, so all four must stay aligned. Decoding reads each element into a local variable
 * and records in a bit mask which indices arrived, then hands the mask and all values to the
 * UserInfo constructor. Encoding is delegated to UserInfo's write$Self function.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Implements GeneratedSerializer rather than plain KSerializer, which exposes childSerializers so
 * the plugin descriptor can resolve element serializers on demand.
 */
internal object UserInfoSerializer : GeneratedSerializer<UserInfo> {
    /**
     * Declared without an initializer and assigned once in the init block at the bottom, which
     * Kotlin permits because init runs as part of object construction.
     */
    override val descriptor: SerialDescriptor
    /**
     * One serializer per element, in descriptor index order. Only indices 0 and 14 are
     * non-nullable strings; 16, 19 and 22 are nullable booleans, 23 a nullable address and 25 a
     * nullable string list, and every other index is a nullable string. Element 25 reuses
     * UserInfo's own child serializer entry, unwrapped with value and cast without a type check.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer, StringSerializer.nullable, BooleanSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable,
        UserInfoAddressSerializer.nullable, StringSerializer.nullable,
        (UserInfo.`$childSerializers`[25].value as KSerializer<List<String>>).nullable
    )

    /**
     * Supports two decoder modes: a sequential mode, where the format supplies every element in
     * index order, and an index-driven loop, for formats that report elements in any order and may
     * omit some.
     */
    override fun deserialize(decoder: Decoder): UserInfo {
        // Each set bit marks an element that was present in the input
        var bitMask0 = 0
        // Opens the structure; both decoding paths below fall through to the matching endStructure
        // call.
        val compositeDecoder = decoder.beginStructure(descriptor)
        // UserInfo's own child serializer table; only entry 25, for the membership list, is used
        // here.
        val args = UserInfo.`$childSerializers`
        // All locals start as null, so any element absent from the input leaves its value null,
        // including the two non-nullable string elements kvnr and clientType.
        var kvnr: String? = null
        var givenName: String? = null
        var familyName: String? = null
        var titel: String? = null
        var namenszusatz: String? = null
        var vorsatzwort: String? = null
        var ik: String? = null
        var mandant: String? = null
        var registrationStartDate: String? = null
        var identifiziert: String? = null
        var kasseIdentifiziert: String? = null
        var identVerfahren: String? = null
        var identDateTime: String? = null
        var versichertenpruefung: String? = null
        var clientType: String? = null
        var email: String? = null
        var emailVerified: Boolean? = null
        var stepUpActionTokenJti: String? = null
        var tx2faActionTokenJti: String? = null
        var userActionMessageAvailable: Boolean? = null
        var geburtsdatum: String? = null
        var geschlecht: String? = null
        var hasActiveDeviceBinding: Boolean? = null
        var address: UserInfoAddress? = null
        var salutation: String? = null
        var membership: List<String>? = null
        // Sequential mode: each of the 26 elements is read by its fixed index, with null as the
        // previous value since nothing was decoded before.
        if (compositeDecoder.decodeSequentially()) {
            // Read directly as a String, matching the non-nullable StringSerializer at index 0 of
            // childSerializers.
            kvnr = compositeDecoder.decodeStringElement(descriptor, 0)
            givenName = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 1, StringSerializer, null
            )
            familyName = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 2, StringSerializer, null
            )
            titel = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 3, StringSerializer, null
            )
            namenszusatz = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 4, StringSerializer, null
            )
            vorsatzwort = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 5, StringSerializer, null
            )
            ik = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 6, StringSerializer, null
            )
            mandant = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 7, StringSerializer, null
            )
            registrationStartDate = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 8, StringSerializer, null
            )
            identifiziert = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 9, StringSerializer, null
            )
            kasseIdentifiziert = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 10, StringSerializer, null
            )
            identVerfahren = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 11, StringSerializer, null
            )
            identDateTime = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 12, StringSerializer, null
            )
            versichertenpruefung = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 13, StringSerializer, null
            )
            // The second non-nullable element, again read directly as a String, as at index 14 of
            // childSerializers.
            clientType = compositeDecoder.decodeStringElement(descriptor, 14)
            email = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 15, StringSerializer, null
            )
            emailVerified = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 16, BooleanSerializer, null
            )
            stepUpActionTokenJti = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 17, StringSerializer, null
            )
            tx2faActionTokenJti = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 18, StringSerializer, null
            )
            userActionMessageAvailable = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 19, BooleanSerializer, null
            )
            geburtsdatum = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 20, StringSerializer, null
            )
            geschlecht = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 21, StringSerializer, null
            )
            hasActiveDeviceBinding = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 22, BooleanSerializer, null
            )
            address = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 23, UserInfoAddressSerializer, null
            )
            salutation = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 24, StringSerializer, null
            )
            // The same cast of UserInfo's entry 25, unwrapped with value, as in childSerializers.
            membership = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 25, args[25].value as KSerializer<List<String>>, null
            )
            // Every element was read, so all 26 low bits are set: 67108863 is 2^26 - 1.
            bitMask0 = 67108863
        } else {
            // Index-driven mode: loops until the decoder reports that no elements remain.
            var decoding = true
            while (decoding) {
                // Yields the descriptor index of the next element in the input, or -1 when the
                // structure is finished; any other index outside 0..25 ends in
                // UnknownFieldException.
                val index = compositeDecoder.decodeElementIndex(descriptor)
                when (index) {
                    // Each branch passes the field's current value as the previous value, so a
                    // repeated key is decoded together with what was read before, and then sets
                    // bit 2^index; here that is 2^25 = 33554432.
                    25 -> {
                        membership = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 25, args[25].value as KSerializer<List<String>>, membership
                        )
                        bitMask0 = bitMask0 or 33554432
                    }
                    24 -> {
                        salutation = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 24, StringSerializer, salutation
                        )
                        bitMask0 = bitMask0 or 16777216
                    }
                    23 -> {
                        address = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 23, UserInfoAddressSerializer, address
                        )
                        bitMask0 = bitMask0 or 8388608
                    }
                    22 -> {
                        hasActiveDeviceBinding = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 22, BooleanSerializer, hasActiveDeviceBinding
                        )
                        bitMask0 = bitMask0 or 4194304
                    }
                    21 -> {
                        geschlecht = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 21, StringSerializer, geschlecht
                        )
                        bitMask0 = bitMask0 or 2097152
                    }
                    20 -> {
                        geburtsdatum = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 20, StringSerializer, geburtsdatum
                        )
                        bitMask0 = bitMask0 or 1048576
                    }
                    19 -> {
                        userActionMessageAvailable = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 19, BooleanSerializer, userActionMessageAvailable
                        )
                        bitMask0 = bitMask0 or 524288
                    }
                    18 -> {
                        tx2faActionTokenJti = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 18, StringSerializer, tx2faActionTokenJti
                        )
                        bitMask0 = bitMask0 or 262144
                    }
                    17 -> {
                        stepUpActionTokenJti = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 17, StringSerializer, stepUpActionTokenJti
                        )
                        bitMask0 = bitMask0 or 131072
                    }
                    16 -> {
                        emailVerified = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 16, BooleanSerializer, emailVerified
                        )
                        bitMask0 = bitMask0 or 65536
                    }
                    15 -> {
                        email = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 15, StringSerializer, email
                        )
                        bitMask0 = bitMask0 or 32768
                    }
                    14 -> {
                        // Read directly as a String, as in sequential mode; no previous value is
                        // passed, so a repeated key simply overwrites.
                        clientType = compositeDecoder.decodeStringElement(descriptor, 14)
                        // Bit 14: 2^14 = 16384.
                        bitMask0 = bitMask0 or 16384
                    }
                    13 -> {
                        versichertenpruefung = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 13, StringSerializer, versichertenpruefung
                        )
                        bitMask0 = bitMask0 or 8192
                    }
                    12 -> {
                        identDateTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 12, StringSerializer, identDateTime
                        )
                        bitMask0 = bitMask0 or 4096
                    }
                    11 -> {
                        identVerfahren = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 11, StringSerializer, identVerfahren
                        )
                        bitMask0 = bitMask0 or 2048
                    }
                    10 -> {
                        kasseIdentifiziert = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 10, StringSerializer, kasseIdentifiziert
                        )
                        bitMask0 = bitMask0 or 1024
                    }
                    9 -> {
                        identifiziert = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 9, StringSerializer, identifiziert
                        )
                        bitMask0 = bitMask0 or 512
                    }
                    8 -> {
                        registrationStartDate = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 8, StringSerializer, registrationStartDate
                        )
                        bitMask0 = bitMask0 or 256
                    }
                    7 -> {
                        mandant = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 7, StringSerializer, mandant
                        )
                        bitMask0 = bitMask0 or 128
                    }
                    6 -> {
                        ik = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 6, StringSerializer, ik
                        )
                        bitMask0 = bitMask0 or 64
                    }
                    5 -> {
                        vorsatzwort = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 5, StringSerializer, vorsatzwort
                        )
                        bitMask0 = bitMask0 or 32
                    }
                    4 -> {
                        namenszusatz = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 4, StringSerializer, namenszusatz
                        )
                        bitMask0 = bitMask0 or 16
                    }
                    3 -> {
                        titel = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 3, StringSerializer, titel
                        )
                        bitMask0 = bitMask0 or 8
                    }
                    2 -> {
                        familyName = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 2, StringSerializer, familyName
                        )
                        bitMask0 = bitMask0 or 4
                    }
                    1 -> {
                        givenName = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 1, StringSerializer, givenName
                        )
                        bitMask0 = bitMask0 or 2
                    }
                    0 -> {
                        // If the input never contains index 0, kvnr stays null and bit 0 stays
                        // clear in the mask handed to the constructor.
                        kvnr = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    -1 -> decoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened above on both paths, after the last element is decoded.
        compositeDecoder.endStructure(descriptor)
        // Argument order: the presence mask first, then the 26 values in descriptor index order,
        // then a trailing null for the final constructor parameter. Reordering any of these would
        // shift values into the wrong fields.
        return UserInfo(
            bitMask0,
            kvnr,
            givenName,
            familyName,
            titel,
            namenszusatz,
            vorsatzwort,
            ik,
            mandant,
            registrationStartDate,
            identifiziert,
            kasseIdentifiziert,
            identVerfahren,
            identDateTime,
            versichertenpruefung,
            clientType,
            email,
            emailVerified,
            stepUpActionTokenJti,
            tx2faActionTokenJti,
            userActionMessageAvailable,
            geburtsdatum,
            geschlecht,
            hasActiveDeviceBinding,
            address,
            salutation,
            membership,
            null
        )
    }

    /**
     * Encoding places UserInfo's write$Self between beginStructure and endStructure, passing it
     * the composite encoder and this same descriptor.
     */
    override fun serialize(encoder: Encoder, value: UserInfo) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        UserInfo.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Builds the descriptor once; the serial names given here are the element names the format
     * uses for input and output.
     */
    init {
        // The constructor receives this serializer so it can reach childSerializers. It also
        // receives the element count 26, which must equal the number of addElement calls below.
        descriptor = PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.UserInfo",
            this,
            26
        ).apply {
            // Index 0. Each call appends the next index, so the call order defines the indices
            // used in deserialize. The false argument marks the element as not optional.
            addElement("kvnr", false)
            addElement("given_name", false)
            addElement("family_name", false)
            addElement("titel", false)
            addElement("namenszusatz", false)
            addElement("vorsatzwort", false)
            addElement("ik", false)
            // Serial names need not follow the Kotlin property names: index 7 is written as
            // Mandant with a capital letter, while index 1 above is given_name.
            addElement("Mandant", false)
            addElement("registrationStartDate", false)
            addElement("identifiziert", false)
            addElement("kasse_identifiziert", false)
            addElement("identVerfahren", false)
            addElement("identDateTime", false)
            addElement("versichertenpruefung", false)
            addElement("clientType", false)
            addElement("email", false)
            addElement("email_verified", false)
            addElement("step_up_action_token_jti", false)
            addElement("tx_2fa_action_token_jti", false)
            // Index 19 uses a hyphenated serial name and is read into userActionMessageAvailable.
            addElement("user-action-message-available", false)
            addElement("geburtsdatum", false)
            addElement("geschlecht", false)
            addElement("hasActiveDeviceBinding", false)
            addElement("address", false)
            addElement("salutation", false)
            // Index 25, the last, pairs with the list serializer taken from UserInfo's child
            // serializer table.
            addElement("membership", false)
        }
    }
}
