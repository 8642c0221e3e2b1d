/*
 * Represents a request with no fields of its own. It carries only the unknown tags found in the
 * bytes it was decoded from, and its ADAPTER moves those bytes in and out unchanged. Equality,
 * hashing and encodedSize all depend on unknownFields alone, so a default request encodes to zero
 * bytes.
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

public class GetInstalledLanguagesRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetInstalledLanguagesRequest, GetInstalledLanguagesRequest.Builder>(ADAPTER,
    unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetInstalledLanguagesRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is not cached, unlike the messages that have fields; it reuses the hash of the
   * unknown bytes.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is constant, so it shows nothing of any unknown fields held.
   */
  public override fun toString(): String = "GetInstalledLanguagesRequest{}"

  public fun copy(unknownFields: ByteString = this.unknownFields):
      GetInstalledLanguagesRequest = GetInstalledLanguagesRequest(unknownFields)

  public class Builder : Message.Builder<GetInstalledLanguagesRequest, Builder>() {
    public override fun build(): GetInstalledLanguagesRequest =
        GetInstalledLanguagesRequest(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetInstalledLanguagesRequest> = object :
        ProtoAdapter<GetInstalledLanguagesRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetInstalledLanguagesRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetInstalledLanguagesRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      public override fun encodedSize(`value`: GetInstalledLanguagesRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetInstalledLanguagesRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: GetInstalledLanguagesRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): GetInstalledLanguagesRequest {
        // Every tag is read as unknown, so all input bytes are kept and later written back by
        // encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetInstalledLanguagesRequest(
          unknownFields = unknownFields
        )
      }

      // Removing the unknown fields leaves a request equal to a default one.
      public override fun redact(`value`: GetInstalledLanguagesRequest): GetInstalledLanguagesRequest
          = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The Builder has no setters of its own, so the block can only add unknown fields.
     */
    public inline fun build(block: Builder.() -> Unit): GetInstalledLanguagesRequest =
        Builder().apply(block).build()
  }
}
