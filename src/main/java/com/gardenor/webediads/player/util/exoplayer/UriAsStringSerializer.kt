/*
 * Lets kotlinx.serialization write a Uri as a plain JSON string and read it back with Uri.parse,
 * so the Uri fields of MediaImageInfo serialize as strings.
 */
package com.gardenor.webediads.player.util.exoplayer

import android.net.Uri
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a Uri as its string form.
 */
object UriAsStringSerializer : KSerializer<Uri> {
    /**
     * Declared as a primitive string kind, so the value appears as a bare string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Uri", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uri) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): Uri = Uri.parse(decoder.decodeString())
}
