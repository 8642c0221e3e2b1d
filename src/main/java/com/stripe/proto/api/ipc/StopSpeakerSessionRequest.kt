/*
 * Defines a protobuf message with no declared fields, so every tag it meets is kept as raw
 * unknown-field bytes. ADAPTER turns instances into bytes and back by copying those bytes as they
 * are. The Builder and copy carry the bytes so a rebuilt message encodes the same way.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Requests the terminal to stop the speaker session.
 */
class StopSpeakerSessionRequest : Message<StopSpeakerSessionRequest, StopSpeakerSessionRequest.Builder> {
  public constructor(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : super(ADAPTER, unknownFields)

  /**
   * The builder gets the unknown bytes so that build() returns a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Two requests are equal exactly when their unknown-field bytes match, because the message has
   * no other state.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StopSpeakerSessionRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "StopSpeakerSessionRequest{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): StopSpeakerSessionRequest =
      StopSpeakerSessionRequest(unknownFields)

  public class Builder : Message.Builder<StopSpeakerSessionRequest, Builder>() {
    public override fun build(): StopSpeakerSessionRequest = StopSpeakerSessionRequest(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StopSpeakerSessionRequest> = object : ProtoAdapter<StopSpeakerSessionRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      StopSpeakerSessionRequest::class,
      "type.googleapis.com/com.stripe.proto.api.ipc.StopSpeakerSessionRequest",
      Syntax.PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      // The size is only the unknown bytes, so a request made with the default constructor encodes
      // to zero bytes.
      override fun encodedSize(`value`: StopSpeakerSessionRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: StopSpeakerSessionRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: StopSpeakerSessionRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag is read as unknown, so fields from a larger schema survive decoding and encode
      // writes them back.
      override fun decode(reader: ProtoReader): StopSpeakerSessionRequest {
        val unknownFields = reader.forEachTag { tag ->
          reader.readUnknownField(tag)
        } 
        return StopSpeakerSessionRequest(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves a request equal to one built with no arguments.
      override fun redact(`value`: StopSpeakerSessionRequest): StopSpeakerSessionRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and then builds, so an empty lambda gives an empty
     * request.
     */
    public fun build(body: Builder.() -> Unit): StopSpeakerSessionRequest = Builder().apply(body).build()
  }
}
