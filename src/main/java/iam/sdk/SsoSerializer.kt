/*
 * Maps SsoConfig to and from a serial name ending in SSO, with six elements, several of them under
 * hyphenated keys such as max-ssouseridle. deserialize collects each element into a local, reading
 * them in index order when the decoder allows and otherwise looking each one up by index in a
 * loop. It marks each element in a six-bit mask, which goes to the SsoConfig constructor with the
 * values. serialize hands the value to SsoConfig's write$Self between beginStructure and
 * endStructure.
 */
package iam.sdk

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SsoSerializer : GeneratedSerializer<SsoConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.model.SSO",
            this,
            6
        ).apply {
            // Only allowed and available-sso-sessions are registered as required; the other four
            // are optional and stay null when missing.
            addElement("allowed", false)
            addElement("max-ssosessionkey-age", true)
            addElement("max-ssouseridle", true)
            addElement("init-sso-session-data", true)
            addElement("available-sso-sessions", false)
            addElement("possible-for-target-client", true)
        }

    /**
     * Serializers follow element order: the two ages and the possible-for-target-client flag are
     * nullable, init-sso-session-data uses a nullable SsoMethodSerializer, and the session list
     * serializer comes lazily from SsoConfig's own table.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Long.serializer().nullable,
        Long.serializer().nullable,
        SsoMethodSerializer.nullable,
        SsoConfig.`$childSerializers`[4].value as KSerializer<*>,
        Boolean.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): SsoConfig {
        var allowed = false
        var maxSsoSessionKeyAge: Long? = null
        var maxSsoUserIdle: Long? = null
        var initSsoSessionData: SsoConfig.MethodEntry? = null
        var availableSsoSessions: List<*>? = null
        var possibleForTargetClient: Boolean? = null
        // Bit n marks element n as seen: 1 is allowed, 2 and 4 are the two ages, 8 is init data,
        // 0x10 is sessions and 0x20 is the target-client flag.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        val childSerializers = SsoConfig.`$childSerializers`
        // Sequential mode reads all six elements in order and sets every bit, 63 being 0b111111.
        if (input.decodeSequentially()) {
            allowed = input.decodeBooleanElement(descriptor, 0)
            maxSsoSessionKeyAge = input.decodeNullableSerializableElement(
                descriptor, 1, Long.serializer(), null
            )
            maxSsoUserIdle = input.decodeNullableSerializableElement(
                descriptor, 2, Long.serializer(), null
            )
            initSsoSessionData = input.decodeNullableSerializableElement(
                descriptor, 3, SsoMethodSerializer, null
            )
            // The lazily held list serializer is cast to a list strategy; the element type is left
            // open here.
            availableSsoSessions = input.decodeSerializableElement(
                descriptor, 4,
                childSerializers[4].value as DeserializationStrategy<List<*>>, null
            )
            possibleForTargetClient = input.decodeNullableSerializableElement(
                descriptor, 5, Boolean.serializer(),
                null
            )
            seen = 63
        } else {
            while (true) {
                // For example, an object holding only allowed and available-sso-sessions sets bits
                // 1 and 0x10, so seen is 17 and the four optional locals stay null.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A boolean has no previous value to merge, so a repeated allowed key
                        // simply replaces the earlier one.
                        allowed = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }

                    // Nullable elements pass their earlier value as the previous value, so a
                    // repeated key is decoded again with what was already read.
                    1 -> {
                        maxSsoSessionKeyAge = input.decodeNullableSerializableElement(
                            descriptor, 1, Long.serializer(),
                            maxSsoSessionKeyAge
                        )
                        seen = seen or 2
                    }

                    2 -> {
                        maxSsoUserIdle = input.decodeNullableSerializableElement(
                            descriptor, 2, Long.serializer(),
                            maxSsoUserIdle
                        )
                        seen = seen or 4
                    }

                    3 -> {
                        initSsoSessionData = input.decodeNullableSerializableElement(
                            descriptor, 3, SsoMethodSerializer,
                            initSsoSessionData
                        )
                        seen = seen or 8
                    }

                    4 -> {
                        // The list is decoded with the non-nullable strategy, so an explicit null
                        // under available-sso-sessions is not accepted here.
                        availableSsoSessions = input.decodeSerializableElement(
                            descriptor, 4,
                            childSerializers[4].value as DeserializationStrategy<List<*>>,
                            availableSsoSessions
                        )
                        seen = seen or 0x10
                    }

                    5 -> {
                        possibleForTargetClient = input.decodeNullableSerializableElement(
                            descriptor, 5, Boolean.serializer(),
                            possibleForTargetClient
                        )
                        seen = seen or 0x20
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the object before construction; the mask and all six values go to
        // the constructor in element order.
        input.endStructure(descriptor)
        return SsoConfig(
            seen,
            allowed,
            maxSsoSessionKeyAge,
            maxSsoUserIdle,
            initSsoSessionData,
            availableSsoSessions,
            possibleForTargetClient,
            null,
        )
    }

    /**
     * write$Self must run between beginStructure and endStructure on the same output for the
     * fields to land inside the object.
     */
    override fun serialize(encoder: Encoder, value: SsoConfig) {
        val output = encoder.beginStructure(descriptor)
        SsoConfig.`write$Self$sdk_productionRelease`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
