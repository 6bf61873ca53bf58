/*
 * Reads and writes WellKnownConfigurationFile, whose only element, "metadata", is kept as a raw
 * JsonObject rather than a typed model. Decoding sets a one-bit mask when the key appears and
 * passes it with the object to the constructor. Encoding delegates to the class's write$Self
 * between beginStructure and endStructure.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

object WellKnownConfigurationFileSerializer :
    GeneratedSerializer<WellKnownConfigurationFile> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.WellKnownConfigurationFile",
            this,
            1
        ).apply {
            // The metadata element is registered as required.
            addElement("metadata", false)
        }

    /**
     * JsonObject.serializer() works only with a Json decoder or encoder, so this serializer is
     * tied to the Json format, and every key inside metadata is kept without being mapped to
     * fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        JsonObject.serializer()
    )

    override fun deserialize(decoder: Decoder): WellKnownConfigurationFile {
        // Null until the key is read; if the key is absent, seen stays 0 and a null metadata
        // reaches the constructor.
        var metadata: JsonObject? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential mode reads the single element directly and marks it as seen.
        if (input.decodeSequentially()) {
            metadata = input.decodeSerializableElement(
                descriptor, 0, JsonObject.serializer(), null
            )
            seen = 1 shl 0
        } else {
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        metadata = input.decodeSerializableElement(
                            descriptor, 0,
                            JsonObject.serializer(), metadata
                        )
                        // Assigning rather than or-ing is enough because there is only one bit; a
                        // repeated key is decoded again with the earlier object passed as the
                        // previous value.
                        seen = 1 shl 0
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the result is built; any index other than 0 has already
        // thrown UnknownFieldException.
        input.endStructure(descriptor)
        return WellKnownConfigurationFile(seen, metadata, null)
    }

    override fun serialize(encoder: Encoder, value: WellKnownConfigurationFile) {
        val output = encoder.beginStructure(descriptor)
        WellKnownConfigurationFile.`write$Self$sdk_productionRelease`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
