/*
 * Models a proto3 request message with no declared fields, so all it holds are the unrecognised
 * bytes it was decoded from. Decoding stores every tag in unknownFields and encoding writes those
 * bytes back unchanged, so an instance built with defaults encodes to zero bytes. The Builder and
 * the companion build function only carry unknown fields.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

public class StartSpeakerSessionRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StartSpeakerSessionRequest, StartSpeakerSessionRequest.Builder>(ADAPTER,
    unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality comes down to comparing the unknown-field bytes.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartSpeakerSessionRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached in the inherited hashCode field; each call hashes the unknown-field bytes again.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always the same text, since unknown fields are left out, so two unequal requests can print
   * identically.
   */
  public override fun toString(): String = "StartSpeakerSessionRequest{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): StartSpeakerSessionRequest =
      StartSpeakerSessionRequest(unknownFields)

  public class Builder : Message.Builder<StartSpeakerSessionRequest, Builder>() {
    public override fun build(): StartSpeakerSessionRequest =
        StartSpeakerSessionRequest(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartSpeakerSessionRequest> = object :
        ProtoAdapter<StartSpeakerSessionRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      StartSpeakerSessionRequest::class,
      "type.googleapis.com/com.stripe.proto.api.ipc.StartSpeakerSessionRequest",
      PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      // The size is exactly the length of the kept unknown bytes; a default instance gives 0.
      public override fun encodedSize(`value`: StartSpeakerSessionRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StartSpeakerSessionRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: StartSpeakerSessionRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): StartSpeakerSessionRequest {
        // Every tag, whatever its number, is read as an unknown field, so a decode followed by an
        // encode carries all of the content through.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return StartSpeakerSessionRequest(
          unknownFields = unknownFields
        )
      }

      // Emptying the unknown bytes leaves a message equal to a default-constructed request.
      public override fun redact(`value`: StartSpeakerSessionRequest): StartSpeakerSessionRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * No fields can be set in the lambda, so the result only carries unknown fields added through
     * the builder.
     */
    public fun build(body: Builder.() -> Unit): StartSpeakerSessionRequest =
        Builder().apply(body).build()
  }
}
