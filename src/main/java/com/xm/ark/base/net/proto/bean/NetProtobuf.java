package com.xm.ark.base.net.proto.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.util.Map;

/**
 * The envelope of the SDK's protobuf replies: {@code message Response { int32 code = 1;
 * string msg = 2; bytes data = 3; }}, the data being the message the request asked for.
 * Built on a descriptor made at run time, as no generated code is in the tree.
 */
public final class NetProtobuf {

    private static final Descriptors.Descriptor RESPONSE_DESCRIPTOR;

    static {
        DescriptorProtos.DescriptorProto response = DescriptorProtos.DescriptorProto.newBuilder()
                .setName("Response")
                .addField(field("code", 1, DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("msg", 2, DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("data", 3, DescriptorProtos.FieldDescriptorProto.Type.TYPE_BYTES))
                .build();
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("net_protobuf.proto")
                .setPackage(NetProtobuf.class.getPackage().getName())
                .setSyntax("proto3")
                .addMessageType(response)
                .build();
        try {
            RESPONSE_DESCRIPTOR = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                    .findMessageTypeByName("Response");
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    private NetProtobuf() {
    }

    private static DescriptorProtos.FieldDescriptorProto field(String name, int number,
                                                               DescriptorProtos.FieldDescriptorProto.Type type) {
        return DescriptorProtos.FieldDescriptorProto.newBuilder()
                .setName(name).setNumber(number).setType(type)
                .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }

    /** The reply envelope; a protobuf {@link Message} so that it can be printed as JSON. */
    public static final class Response extends AbstractMessage {

        private final DynamicMessage message;

        private Response(DynamicMessage message) {
            this.message = message;
        }

        public static Response parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(RESPONSE_DESCRIPTOR, bytes));
        }

        public static Response parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(RESPONSE_DESCRIPTOR, bytes));
        }

        private Object value(String name) {
            return message.getField(RESPONSE_DESCRIPTOR.findFieldByName(name));
        }

        public int getCode() {
            return (Integer) value("code");
        }

        public String getMsg() {
            return (String) value("msg");
        }

        public ByteString getData() {
            return (ByteString) value("data");
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RESPONSE_DESCRIPTOR;
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return message.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return message.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return message.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return message.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return message.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return message.getUnknownFields();
        }

        @Override
        public Message getDefaultInstanceForType() {
            return new Response(DynamicMessage.getDefaultInstance(RESPONSE_DESCRIPTOR));
        }

        @Override
        public Message.Builder newBuilderForType() {
            return DynamicMessage.newBuilder(RESPONSE_DESCRIPTOR);
        }

        @Override
        public Message.Builder toBuilder() {
            return message.toBuilder();
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            message.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return message.getSerializedSize();
        }

        @Override
        public com.google.protobuf.Parser<? extends Message> getParserForType() {
            return message.getParserForType();
        }
    }
}
