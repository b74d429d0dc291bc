// Stand-in for the native phone engine's protocol messages (PhoneProtos), which the engine
// generates and exchanges as bytes. Each message keeps its fields by name; toByteArray and
// parseFrom round-trip them, so what one side writes the other reads back.
package com.belrozo.videobox.ptapp;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Supplier;

public final class PhoneProtos {
    private PhoneProtos() {
    }

    /** A message: its fields by name, unset fields read as their default. */
    public abstract static class Message implements Serializable {
        final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

        boolean has(String field) {
            return fields.containsKey(field);
        }

        String str(String field) {
            Object v = fields.get(field);
            return v == null ? "" : (String) v;
        }

        int int32(String field) {
            Object v = fields.get(field);
            return v == null ? 0 : (Integer) v;
        }

        long int64(String field) {
            Object v = fields.get(field);
            return v == null ? 0L : (Long) v;
        }

        boolean bool(String field) {
            Object v = fields.get(field);
            return v != null && (Boolean) v;
        }

        byte[] bytes(String field) {
            Object v = fields.get(field);
            return v == null ? new byte[0] : ((byte[]) v).clone();
        }

        @SuppressWarnings("unchecked")
        <T> List<T> list(String field) {
            Object v = fields.get(field);
            return v == null ? Collections.emptyList() : Collections.unmodifiableList((List<T>) v);
        }

        @SuppressWarnings("unchecked")
        <T extends Message> T msg(String field, T defaultValue) {
            Object v = fields.get(field);
            return v == null ? defaultValue : (T) v;
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(this);
            } catch (IOException e) {
                throw new IllegalStateException("serializing " + getClass().getSimpleName(), e);
            }
            return bytes.toByteArray();
        }

        static <T extends Message> T parse(byte[] data, Class<T> type) throws InvalidProtocolBufferException {
            if (data == null) {
                throw new InvalidProtocolBufferException("no data for " + type.getSimpleName());
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                Object message = in.readObject();
                if (!type.isInstance(message)) {
                    throw new InvalidProtocolBufferException("not a " + type.getSimpleName());
                }
                return type.cast(message);
            } catch (IOException | ClassNotFoundException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
        }

        @Override
        public boolean equals(Object other) {
            return other != null && other.getClass() == getClass()
                    && fields.toString().equals(((Message) other).fields.toString());
        }

        @Override
        public int hashCode() {
            return fields.toString().hashCode();
        }
    }

    /** Sets a message's fields; build() hands out a copy, so the builder can go on. */
    @SuppressWarnings("unchecked")
    abstract static class MessageBuilder<M extends Message, B extends MessageBuilder<M, B>> {
        private final Supplier<M> factory;
        private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

        MessageBuilder(Supplier<M> factory) {
            this.factory = factory;
        }

        B merge(M message) {
            message.fields.forEach((k, v) -> fields.put(k, v instanceof List ? new ArrayList<>((List<?>) v) : v));
            return (B) this;
        }

        B set(String field, Object value) {
            if (value == null) {
                throw new NullPointerException(field);
            }
            fields.put(field, value);
            return (B) this;
        }

        B add(String field, Object value) {
            if (value == null) {
                throw new NullPointerException(field);
            }
            ((List<Object>) fields.computeIfAbsent(field, k -> new ArrayList<>())).add(value);
            return (B) this;
        }

        B addAll(String field, Iterable<?> values) {
            for (Object value : values) {
                add(field, value);
            }
            return (B) this;
        }

        public M build() {
            M message = factory.get();
            fields.forEach((k, v) -> message.fields.put(k, v instanceof List ? new ArrayList<>((List<?>) v) : v));
            return message;
        }
    }

    public static final class CmmPBXFeatureOptionBit extends Message {
        private static final CmmPBXFeatureOptionBit DEFAULT = new CmmPBXFeatureOptionBit();

        public static CmmPBXFeatureOptionBit getDefaultInstance() { return DEFAULT; }

        public static CmmPBXFeatureOptionBit parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmPBXFeatureOptionBit.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public int getBit() { return int32("bit"); }
        public boolean hasBit() { return has("bit"); }
        public int getAction() { return int32("action"); }
        public boolean hasAction() { return has("action"); }

        public static final class Builder extends MessageBuilder<CmmPBXFeatureOptionBit, Builder> {
            Builder() { super(CmmPBXFeatureOptionBit::new); }
            public Builder setBit(int value) { return set("bit", value); }
            public Builder setAction(int value) { return set("action", value); }
        }
    }

    public static final class CallSummaryShareRecipientProto extends Message {
        private static final CallSummaryShareRecipientProto DEFAULT = new CallSummaryShareRecipientProto();

        public static CallSummaryShareRecipientProto getDefaultInstance() { return DEFAULT; }

        public static CallSummaryShareRecipientProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CallSummaryShareRecipientProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getEmail() { return str("email"); }
        public boolean hasEmail() { return has("email"); }
        public String getName() { return str("name"); }
        public boolean hasName() { return has("name"); }
        public String getJid() { return str("jid"); }
        public boolean hasJid() { return has("jid"); }
        public long getSharedTime() { return int64("sharedTime"); }
        public boolean hasSharedTime() { return has("sharedTime"); }

        public static final class Builder extends MessageBuilder<CallSummaryShareRecipientProto, Builder> {
            Builder() { super(CallSummaryShareRecipientProto::new); }
            public Builder setEmail(String value) { return set("email", value); }
            public Builder setName(String value) { return set("name", value); }
            public Builder setJid(String value) { return set("jid", value); }
            public Builder setSharedTime(long value) { return set("sharedTime", value); }
        }
    }

    public static final class CmmSIPCallVoicemailIntentProto extends Message {
        private static final CmmSIPCallVoicemailIntentProto DEFAULT = new CmmSIPCallVoicemailIntentProto();

        public static CmmSIPCallVoicemailIntentProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallVoicemailIntentProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallVoicemailIntentProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getId() { return str("id"); }
        public boolean hasId() { return has("id"); }
        public String getName() { return str("name"); }
        public boolean hasName() { return has("name"); }
        public String getDescription() { return str("description"); }
        public boolean hasDescription() { return has("description"); }
        public int getErrorCode() { return int32("errorCode"); }
        public boolean hasErrorCode() { return has("errorCode"); }
        public boolean isSelected() { return bool("selected"); }
        public boolean hasSelected() { return has("selected"); }

        public static final class Builder extends MessageBuilder<CmmSIPCallVoicemailIntentProto, Builder> {
            Builder() { super(CmmSIPCallVoicemailIntentProto::new); }
            public Builder setId(String value) { return set("id", value); }
            public Builder setName(String value) { return set("name", value); }
            public Builder setDescription(String value) { return set("description", value); }
            public Builder setErrorCode(int value) { return set("errorCode", value); }
            public Builder setSelected(boolean value) { return set("selected", value); }
        }
    }

    public static final class CmmSIPCallBlockNumberParam extends Message {
        private static final CmmSIPCallBlockNumberParam DEFAULT = new CmmSIPCallBlockNumberParam();

        public static CmmSIPCallBlockNumberParam getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallBlockNumberParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallBlockNumberParam.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getNumber() { return str("number"); }
        public boolean hasNumber() { return has("number"); }
        public String getName() { return str("name"); }
        public boolean hasName() { return has("name"); }

        public static final class Builder extends MessageBuilder<CmmSIPCallBlockNumberParam, Builder> {
            Builder() { super(CmmSIPCallBlockNumberParam::new); }
            public Builder setNumber(String value) { return set("number", value); }
            public Builder setName(String value) { return set("name", value); }
        }
    }

    public static final class CmmSIPCallBlockNumberParamList extends Message {
        private static final CmmSIPCallBlockNumberParamList DEFAULT = new CmmSIPCallBlockNumberParamList();

        public static CmmSIPCallBlockNumberParamList getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallBlockNumberParamList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallBlockNumberParamList.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public List<CmmSIPCallBlockNumberParam> getParamsList() { return list("params"); }
        public int getParamsCount() { return list("params").size(); }
        public CmmSIPCallBlockNumberParam getParams(int index) { return this.<CmmSIPCallBlockNumberParam>list("params").get(index); }

        public static final class Builder extends MessageBuilder<CmmSIPCallBlockNumberParamList, Builder> {
            Builder() { super(CmmSIPCallBlockNumberParamList::new); }
            public Builder addParams(CmmSIPCallBlockNumberParam value) { return add("params", value); }
            public Builder addAllParams(Iterable<? extends CmmSIPCallBlockNumberParam> values) { return addAll("params", values); }
        }
    }

    public static final class CmmSIPCallUnblockNumberParam extends Message {
        private static final CmmSIPCallUnblockNumberParam DEFAULT = new CmmSIPCallUnblockNumberParam();

        public static CmmSIPCallUnblockNumberParam getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallUnblockNumberParam parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallUnblockNumberParam.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getNumber() { return str("number"); }
        public boolean hasNumber() { return has("number"); }
        public String getName() { return str("name"); }
        public boolean hasName() { return has("name"); }

        public static final class Builder extends MessageBuilder<CmmSIPCallUnblockNumberParam, Builder> {
            Builder() { super(CmmSIPCallUnblockNumberParam::new); }
            public Builder setNumber(String value) { return set("number", value); }
            public Builder setName(String value) { return set("name", value); }
        }
    }

    public static final class CmmSIPCallUnblockNumberParamList extends Message {
        private static final CmmSIPCallUnblockNumberParamList DEFAULT = new CmmSIPCallUnblockNumberParamList();

        public static CmmSIPCallUnblockNumberParamList getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallUnblockNumberParamList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallUnblockNumberParamList.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public List<CmmSIPCallUnblockNumberParam> getParamsList() { return list("params"); }
        public int getParamsCount() { return list("params").size(); }
        public CmmSIPCallUnblockNumberParam getParams(int index) { return this.<CmmSIPCallUnblockNumberParam>list("params").get(index); }

        public static final class Builder extends MessageBuilder<CmmSIPCallUnblockNumberParamList, Builder> {
            Builder() { super(CmmSIPCallUnblockNumberParamList::new); }
            public Builder addParams(CmmSIPCallUnblockNumberParam value) { return add("params", value); }
            public Builder addAllParams(Iterable<? extends CmmSIPCallUnblockNumberParam> values) { return addAll("params", values); }
        }
    }
}
