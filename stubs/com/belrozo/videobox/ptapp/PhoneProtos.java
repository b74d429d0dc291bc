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

    public static final class CmmPBXFaxContactProto extends Message {
        private static final CmmPBXFaxContactProto DEFAULT = new CmmPBXFaxContactProto();

        public static CmmPBXFaxContactProto getDefaultInstance() { return DEFAULT; }

        public static CmmPBXFaxContactProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmPBXFaxContactProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getToNumber() { return str("toNumber"); }
        public boolean hasToNumber() { return has("toNumber"); }
        public String getToName() { return str("toName"); }
        public boolean hasToName() { return has("toName"); }
        public String getToJid() { return str("toJid"); }
        public boolean hasToJid() { return has("toJid"); }

        public static final class Builder extends MessageBuilder<CmmPBXFaxContactProto, Builder> {
            Builder() { super(CmmPBXFaxContactProto::new); }
            public Builder setToNumber(String value) { return set("toNumber", value); }
            public Builder setToName(String value) { return set("toName", value); }
            public Builder setToJid(String value) { return set("toJid", value); }
        }
    }

    public static final class CmmPBXFaxInputProto extends Message {
        private static final CmmPBXFaxInputProto DEFAULT = new CmmPBXFaxInputProto();

        public static CmmPBXFaxInputProto getDefaultInstance() { return DEFAULT; }

        public static CmmPBXFaxInputProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmPBXFaxInputProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getCoverId() { return str("coverId"); }
        public boolean hasCoverId() { return has("coverId"); }
        public String getFromNumber() { return str("fromNumber"); }
        public boolean hasFromNumber() { return has("fromNumber"); }
        public String getFromName() { return str("fromName"); }
        public boolean hasFromName() { return has("fromName"); }
        public String getFromJid() { return str("fromJid"); }
        public boolean hasFromJid() { return has("fromJid"); }
        public List<CmmPBXFaxContactProto> getContactVecList() { return list("contactVec"); }
        public int getContactVecCount() { return list("contactVec").size(); }
        public CmmPBXFaxContactProto getContactVec(int index) { return this.<CmmPBXFaxContactProto>list("contactVec").get(index); }
        public List<String> getFilePathVecList() { return list("filePathVec"); }
        public int getFilePathVecCount() { return list("filePathVec").size(); }
        public String getFilePathVec(int index) { return this.<String>list("filePathVec").get(index); }
        public String getNote() { return str("note"); }
        public boolean hasNote() { return has("note"); }

        public static final class Builder extends MessageBuilder<CmmPBXFaxInputProto, Builder> {
            Builder() { super(CmmPBXFaxInputProto::new); }
            public Builder setCoverId(String value) { return set("coverId", value); }
            public Builder setFromNumber(String value) { return set("fromNumber", value); }
            public Builder setFromName(String value) { return set("fromName", value); }
            public Builder setFromJid(String value) { return set("fromJid", value); }
            public Builder addContactVec(CmmPBXFaxContactProto value) { return add("contactVec", value); }
            public Builder addAllContactVec(Iterable<? extends CmmPBXFaxContactProto> values) { return addAll("contactVec", values); }
            public Builder addFilePathVec(String value) { return add("filePathVec", value); }
            public Builder addAllFilePathVec(Iterable<? extends String> values) { return addAll("filePathVec", values); }
            public Builder setNote(String value) { return set("note", value); }
        }
    }

    public static final class CmmFaxFilterParamProto extends Message {
        private static final CmmFaxFilterParamProto DEFAULT = new CmmFaxFilterParamProto();

        public static CmmFaxFilterParamProto getDefaultInstance() { return DEFAULT; }

        public static CmmFaxFilterParamProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmFaxFilterParamProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public List<Integer> getTypeListList() { return list("typeList"); }
        public int getTypeListCount() { return list("typeList").size(); }
        public Integer getTypeList(int index) { return this.<Integer>list("typeList").get(index); }
        public List<Integer> getStatusListList() { return list("statusList"); }
        public int getStatusListCount() { return list("statusList").size(); }
        public Integer getStatusList(int index) { return this.<Integer>list("statusList").get(index); }
        public List<String> getLineNumberListList() { return list("lineNumberList"); }
        public int getLineNumberListCount() { return list("lineNumberList").size(); }
        public String getLineNumberList(int index) { return this.<String>list("lineNumberList").get(index); }

        public static final class Builder extends MessageBuilder<CmmFaxFilterParamProto, Builder> {
            Builder() { super(CmmFaxFilterParamProto::new); }
            public Builder addTypeList(Integer value) { return add("typeList", value); }
            public Builder addAllTypeList(Iterable<? extends Integer> values) { return addAll("typeList", values); }
            public Builder addStatusList(Integer value) { return add("statusList", value); }
            public Builder addAllStatusList(Iterable<? extends Integer> values) { return addAll("statusList", values); }
            public Builder addLineNumberList(String value) { return add("lineNumberList", value); }
            public Builder addAllLineNumberList(Iterable<? extends String> values) { return addAll("lineNumberList", values); }
        }
    }

    public static final class CmmCallLogEnumBelongExProto extends Message {
        private static final CmmCallLogEnumBelongExProto DEFAULT = new CmmCallLogEnumBelongExProto();

        public static CmmCallLogEnumBelongExProto getDefaultInstance() { return DEFAULT; }

        public static CmmCallLogEnumBelongExProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmCallLogEnumBelongExProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public boolean getIsBlockedAggr() { return bool("isBlockedAggr"); }
        public boolean hasIsBlockedAggr() { return has("isBlockedAggr"); }
        public boolean getIsPickUpAggr() { return bool("isPickUpAggr"); }
        public boolean hasIsPickUpAggr() { return has("isPickUpAggr"); }
        public boolean getIsBmwAggr() { return bool("isBmwAggr"); }
        public boolean hasIsBmwAggr() { return has("isBmwAggr"); }
        public boolean getIsSharedAggr() { return bool("isSharedAggr"); }
        public boolean hasIsSharedAggr() { return has("isSharedAggr"); }

        public static final class Builder extends MessageBuilder<CmmCallLogEnumBelongExProto, Builder> {
            Builder() { super(CmmCallLogEnumBelongExProto::new); }
            public Builder setIsBlockedAggr(boolean value) { return set("isBlockedAggr", value); }
            public Builder setIsPickUpAggr(boolean value) { return set("isPickUpAggr", value); }
            public Builder setIsBmwAggr(boolean value) { return set("isBmwAggr", value); }
            public Builder setIsSharedAggr(boolean value) { return set("isSharedAggr", value); }
        }
    }

    public static final class CmmCallLogEntityProto extends Message {
        private static final CmmCallLogEntityProto DEFAULT = new CmmCallLogEntityProto();

        public static CmmCallLogEntityProto getDefaultInstance() { return DEFAULT; }

        public static CmmCallLogEntityProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmCallLogEntityProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getAid() { return str("aid"); }
        public boolean hasAid() { return has("aid"); }
        public String getEid() { return str("eid"); }
        public boolean hasEid() { return has("eid"); }
        public String getJid() { return str("jid"); }
        public boolean hasJid() { return has("jid"); }
        public String getName() { return str("name"); }
        public boolean hasName() { return has("name"); }
        public String getLocation() { return str("location"); }
        public boolean hasLocation() { return has("location"); }
        public String getExtNumber() { return str("extNumber"); }
        public boolean hasExtNumber() { return has("extNumber"); }
        public int getExtLevel() { return int32("extLevel"); }
        public boolean hasExtLevel() { return has("extLevel"); }
        public String getNumber() { return str("number"); }
        public boolean hasNumber() { return has("number"); }
        public int getNumberType() { return int32("numberType"); }
        public boolean hasNumberType() { return has("numberType"); }
        public String getPhoneNumber() { return str("phoneNumber"); }
        public boolean hasPhoneNumber() { return has("phoneNumber"); }
        public boolean getIsAnonymous() { return bool("isAnonymous"); }
        public boolean hasIsAnonymous() { return has("isAnonymous"); }
        public String getPartnerAccountId() { return str("partnerAccountId"); }
        public boolean hasPartnerAccountId() { return has("partnerAccountId"); }
        public String getAccountCode() { return str("accountCode"); }
        public boolean hasAccountCode() { return has("accountCode"); }

        public static final class Builder extends MessageBuilder<CmmCallLogEntityProto, Builder> {
            Builder() { super(CmmCallLogEntityProto::new); }
            public Builder setAid(String value) { return set("aid", value); }
            public Builder setEid(String value) { return set("eid", value); }
            public Builder setJid(String value) { return set("jid", value); }
            public Builder setName(String value) { return set("name", value); }
            public Builder setLocation(String value) { return set("location", value); }
            public Builder setExtNumber(String value) { return set("extNumber", value); }
            public Builder setExtLevel(int value) { return set("extLevel", value); }
            public Builder setNumber(String value) { return set("number", value); }
            public Builder setNumberType(int value) { return set("numberType", value); }
            public Builder setPhoneNumber(String value) { return set("phoneNumber", value); }
            public Builder setIsAnonymous(boolean value) { return set("isAnonymous", value); }
            public Builder setPartnerAccountId(String value) { return set("partnerAccountId", value); }
            public Builder setAccountCode(String value) { return set("accountCode", value); }
        }
    }

    public static final class CmmSIPCallAddressDetailProto extends Message {
        private static final CmmSIPCallAddressDetailProto DEFAULT = new CmmSIPCallAddressDetailProto();

        public static CmmSIPCallAddressDetailProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallAddressDetailProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallAddressDetailProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getCountry() { return str("country"); }
        public boolean hasCountry() { return has("country"); }
        public String getState() { return str("state"); }
        public boolean hasState() { return has("state"); }
        public String getCity() { return str("city"); }
        public boolean hasCity() { return has("city"); }
        public String getAddressLine1() { return str("addressLine1"); }
        public boolean hasAddressLine1() { return has("addressLine1"); }
        public String getAddressLine2() { return str("addressLine2"); }
        public boolean hasAddressLine2() { return has("addressLine2"); }
        public String getZipCode() { return str("zipCode"); }
        public boolean hasZipCode() { return has("zipCode"); }

        public static final class Builder extends MessageBuilder<CmmSIPCallAddressDetailProto, Builder> {
            Builder() { super(CmmSIPCallAddressDetailProto::new); }
            public Builder setCountry(String value) { return set("country", value); }
            public Builder setState(String value) { return set("state", value); }
            public Builder setCity(String value) { return set("city", value); }
            public Builder setAddressLine1(String value) { return set("addressLine1", value); }
            public Builder setAddressLine2(String value) { return set("addressLine2", value); }
            public Builder setZipCode(String value) { return set("zipCode", value); }
        }
    }

    public static final class CmmSIPCallNomadicLocation extends Message {
        private static final CmmSIPCallNomadicLocation DEFAULT = new CmmSIPCallNomadicLocation();

        public static CmmSIPCallNomadicLocation getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCallNomadicLocation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCallNomadicLocation.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getAddrId() { return str("addrId"); }
        public boolean hasAddrId() { return has("addrId"); }
        public String getAddr() { return str("addr"); }
        public boolean hasAddr() { return has("addr"); }
        public String getGpsLatitude() { return str("gpsLatitude"); }
        public boolean hasGpsLatitude() { return has("gpsLatitude"); }
        public String getGpsLongtitude() { return str("gpsLongtitude"); }
        public boolean hasGpsLongtitude() { return has("gpsLongtitude"); }
        public String getIp() { return str("ip"); }
        public boolean hasIp() { return has("ip"); }
        public String getPrivateIp() { return str("privateIp"); }
        public boolean hasPrivateIp() { return has("privateIp"); }
        public int getAddrFromType() { return int32("addrFromType"); }
        public boolean hasAddrFromType() { return has("addrFromType"); }
        public String getEmgencyNumber() { return str("emgencyNumber"); }
        public boolean hasEmgencyNumber() { return has("emgencyNumber"); }
        public int getAddrType() { return int32("addrType"); }
        public boolean hasAddrType() { return has("addrType"); }
        public String getBssid() { return str("bssid"); }
        public boolean hasBssid() { return has("bssid"); }
        public CmmSIPCallAddressDetailProto getAddrDetail() { return msg("addrDetail", CmmSIPCallAddressDetailProto.getDefaultInstance()); }
        public boolean hasAddrDetail() { return has("addrDetail"); }

        public static final class Builder extends MessageBuilder<CmmSIPCallNomadicLocation, Builder> {
            Builder() { super(CmmSIPCallNomadicLocation::new); }
            public Builder setAddrId(String value) { return set("addrId", value); }
            public Builder setAddr(String value) { return set("addr", value); }
            public Builder setGpsLatitude(String value) { return set("gpsLatitude", value); }
            public Builder setGpsLongtitude(String value) { return set("gpsLongtitude", value); }
            public Builder setIp(String value) { return set("ip", value); }
            public Builder setPrivateIp(String value) { return set("privateIp", value); }
            public Builder setAddrFromType(int value) { return set("addrFromType", value); }
            public Builder setEmgencyNumber(String value) { return set("emgencyNumber", value); }
            public Builder setAddrType(int value) { return set("addrType", value); }
            public Builder setBssid(String value) { return set("bssid", value); }
            public Builder setAddrDetail(CmmSIPCallAddressDetailProto value) { return set("addrDetail", value); }
        }
    }

    public static final class CmmSIPEmergencyAddressProto extends Message {
        private static final CmmSIPEmergencyAddressProto DEFAULT = new CmmSIPEmergencyAddressProto();

        public static CmmSIPEmergencyAddressProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPEmergencyAddressProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPEmergencyAddressProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getAddrId() { return str("addrId"); }
        public boolean hasAddrId() { return has("addrId"); }
        public String getAddress() { return str("address"); }
        public boolean hasAddress() { return has("address"); }
        public String getStatusInfo() { return str("statusInfo"); }
        public boolean hasStatusInfo() { return has("statusInfo"); }
        public String getCountry() { return str("country"); }
        public boolean hasCountry() { return has("country"); }
        public String getZipCode() { return str("zipCode"); }
        public boolean hasZipCode() { return has("zipCode"); }
        public String getState() { return str("state"); }
        public boolean hasState() { return has("state"); }
        public String getCity() { return str("city"); }
        public boolean hasCity() { return has("city"); }
        public String getAddressLine1() { return str("addressLine1"); }
        public boolean hasAddressLine1() { return has("addressLine1"); }
        public String getAddressLine2() { return str("addressLine2"); }
        public boolean hasAddressLine2() { return has("addressLine2"); }

        public static final class Builder extends MessageBuilder<CmmSIPEmergencyAddressProto, Builder> {
            Builder() { super(CmmSIPEmergencyAddressProto::new); }
            public Builder setAddrId(String value) { return set("addrId", value); }
            public Builder setAddress(String value) { return set("address", value); }
            public Builder setStatusInfo(String value) { return set("statusInfo", value); }
            public Builder setCountry(String value) { return set("country", value); }
            public Builder setZipCode(String value) { return set("zipCode", value); }
            public Builder setState(String value) { return set("state", value); }
            public Builder setCity(String value) { return set("city", value); }
            public Builder setAddressLine1(String value) { return set("addressLine1", value); }
            public Builder setAddressLine2(String value) { return set("addressLine2", value); }
        }
    }

    public static final class CmmSIPAddressDetailProto extends Message {
        private static final CmmSIPAddressDetailProto DEFAULT = new CmmSIPAddressDetailProto();

        public static CmmSIPAddressDetailProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPAddressDetailProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPAddressDetailProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getCountryCode() { return str("countryCode"); }
        public boolean hasCountryCode() { return has("countryCode"); }
        public String getStateCode() { return str("stateCode"); }
        public boolean hasStateCode() { return has("stateCode"); }
        public String getCityName() { return str("cityName"); }
        public boolean hasCityName() { return has("cityName"); }
        public String getZipCode() { return str("zipCode"); }
        public boolean hasZipCode() { return has("zipCode"); }
        public String getAddressLine1() { return str("addressLine1"); }
        public boolean hasAddressLine1() { return has("addressLine1"); }
        public String getAddressLine2() { return str("addressLine2"); }
        public boolean hasAddressLine2() { return has("addressLine2"); }
        public String getHouseNumber() { return str("houseNumber"); }
        public boolean hasHouseNumber() { return has("houseNumber"); }
        public String getStreetSuffix() { return str("streetSuffix"); }
        public boolean hasStreetSuffix() { return has("streetSuffix"); }
        public String getPlusFour() { return str("plusFour"); }
        public boolean hasPlusFour() { return has("plusFour"); }
        public String getStreetName() { return str("streetName"); }
        public boolean hasStreetName() { return has("streetName"); }
        public String getVatNumber() { return str("vatNumber"); }
        public boolean hasVatNumber() { return has("vatNumber"); }

        public static final class Builder extends MessageBuilder<CmmSIPAddressDetailProto, Builder> {
            Builder() { super(CmmSIPAddressDetailProto::new); }
            public Builder setCountryCode(String value) { return set("countryCode", value); }
            public Builder setStateCode(String value) { return set("stateCode", value); }
            public Builder setCityName(String value) { return set("cityName", value); }
            public Builder setZipCode(String value) { return set("zipCode", value); }
            public Builder setAddressLine1(String value) { return set("addressLine1", value); }
            public Builder setAddressLine2(String value) { return set("addressLine2", value); }
            public Builder setHouseNumber(String value) { return set("houseNumber", value); }
            public Builder setStreetSuffix(String value) { return set("streetSuffix", value); }
            public Builder setPlusFour(String value) { return set("plusFour", value); }
            public Builder setStreetName(String value) { return set("streetName", value); }
            public Builder setVatNumber(String value) { return set("vatNumber", value); }
        }
    }

    public static final class CmmSIPCountryProto extends Message {
        private static final CmmSIPCountryProto DEFAULT = new CmmSIPCountryProto();

        public static CmmSIPCountryProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCountryProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCountryProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getSupportVersion() { return str("supportVersion"); }
        public boolean hasSupportVersion() { return has("supportVersion"); }
        public String getIsoCode() { return str("isoCode"); }
        public boolean hasIsoCode() { return has("isoCode"); }
        public String getCountryName() { return str("countryName"); }
        public boolean hasCountryName() { return has("countryName"); }
        public int getStateOption() { return int32("stateOption"); }
        public boolean hasStateOption() { return has("stateOption"); }
        public int getCityOption() { return int32("cityOption"); }
        public boolean hasCityOption() { return has("cityOption"); }
        public int getZipOption() { return int32("zipOption"); }
        public boolean hasZipOption() { return has("zipOption"); }
        public int getVatNumberOption() { return int32("vatNumberOption"); }
        public boolean hasVatNumberOption() { return has("vatNumberOption"); }
        public boolean getIsCurrentVersionSupported() { return bool("isCurrentVersionSupported"); }
        public boolean hasIsCurrentVersionSupported() { return has("isCurrentVersionSupported"); }

        public static final class Builder extends MessageBuilder<CmmSIPCountryProto, Builder> {
            Builder() { super(CmmSIPCountryProto::new); }
            public Builder setSupportVersion(String value) { return set("supportVersion", value); }
            public Builder setIsoCode(String value) { return set("isoCode", value); }
            public Builder setCountryName(String value) { return set("countryName", value); }
            public Builder setStateOption(int value) { return set("stateOption", value); }
            public Builder setCityOption(int value) { return set("cityOption", value); }
            public Builder setZipOption(int value) { return set("zipOption", value); }
            public Builder setVatNumberOption(int value) { return set("vatNumberOption", value); }
            public Builder setIsCurrentVersionSupported(boolean value) { return set("isCurrentVersionSupported", value); }
        }
    }

    public static final class CmmSIPStateProto extends Message {
        private static final CmmSIPStateProto DEFAULT = new CmmSIPStateProto();

        public static CmmSIPStateProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPStateProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPStateProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getStateId() { return str("stateId"); }
        public boolean hasStateId() { return has("stateId"); }
        public String getIsoCode() { return str("isoCode"); }
        public boolean hasIsoCode() { return has("isoCode"); }
        public String getStateName() { return str("stateName"); }
        public boolean hasStateName() { return has("stateName"); }

        public static final class Builder extends MessageBuilder<CmmSIPStateProto, Builder> {
            Builder() { super(CmmSIPStateProto::new); }
            public Builder setStateId(String value) { return set("stateId", value); }
            public Builder setIsoCode(String value) { return set("isoCode", value); }
            public Builder setStateName(String value) { return set("stateName", value); }
        }
    }

    public static final class CmmSIPCityProto extends Message {
        private static final CmmSIPCityProto DEFAULT = new CmmSIPCityProto();

        public static CmmSIPCityProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPCityProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPCityProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getCityName() { return str("cityName"); }
        public boolean hasCityName() { return has("cityName"); }

        public static final class Builder extends MessageBuilder<CmmSIPCityProto, Builder> {
            Builder() { super(CmmSIPCityProto::new); }
            public Builder setCityName(String value) { return set("cityName", value); }
        }
    }

    public static final class CmmSIPVoiceMailSharedRelationshipProto extends Message {
        private static final CmmSIPVoiceMailSharedRelationshipProto DEFAULT = new CmmSIPVoiceMailSharedRelationshipProto();

        public static CmmSIPVoiceMailSharedRelationshipProto getDefaultInstance() { return DEFAULT; }

        public static CmmSIPVoiceMailSharedRelationshipProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSIPVoiceMailSharedRelationshipProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public String getExtensionId() { return str("extensionId"); }
        public boolean hasExtensionId() { return has("extensionId"); }
        public String getExtensionName() { return str("extensionName"); }
        public boolean hasExtensionName() { return has("extensionName"); }
        public int getExtensionLevel() { return int32("extensionLevel"); }
        public boolean hasExtensionLevel() { return has("extensionLevel"); }
        public boolean getChecked() { return bool("checked"); }
        public boolean hasChecked() { return has("checked"); }
        public boolean getIsAllowPlay() { return bool("isAllowPlay"); }
        public boolean hasIsAllowPlay() { return has("isAllowPlay"); }
        public boolean getIsAllowDownload() { return bool("isAllowDownload"); }
        public boolean hasIsAllowDownload() { return has("isAllowDownload"); }
        public boolean getIsAllowDelete() { return bool("isAllowDelete"); }
        public boolean hasIsAllowDelete() { return has("isAllowDelete"); }
        public boolean getIsAllowShare() { return bool("isAllowShare"); }
        public boolean hasIsAllowShare() { return has("isAllowShare"); }

        public static final class Builder extends MessageBuilder<CmmSIPVoiceMailSharedRelationshipProto, Builder> {
            Builder() { super(CmmSIPVoiceMailSharedRelationshipProto::new); }
            public Builder setExtensionId(String value) { return set("extensionId", value); }
            public Builder setExtensionName(String value) { return set("extensionName", value); }
            public Builder setExtensionLevel(int value) { return set("extensionLevel", value); }
            public Builder setChecked(boolean value) { return set("checked", value); }
            public Builder setIsAllowPlay(boolean value) { return set("isAllowPlay", value); }
            public Builder setIsAllowDownload(boolean value) { return set("isAllowDownload", value); }
            public Builder setIsAllowDelete(boolean value) { return set("isAllowDelete", value); }
            public Builder setIsAllowShare(boolean value) { return set("isAllowShare", value); }
        }
    }

    public static final class CmmSipCallSDKConfigurationProto extends Message {
        private static final CmmSipCallSDKConfigurationProto DEFAULT = new CmmSipCallSDKConfigurationProto();

        public static CmmSipCallSDKConfigurationProto getDefaultInstance() { return DEFAULT; }

        public static CmmSipCallSDKConfigurationProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmSipCallSDKConfigurationProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }


        public static final class Builder extends MessageBuilder<CmmSipCallSDKConfigurationProto, Builder> {
            Builder() { super(CmmSipCallSDKConfigurationProto::new); }

        }
    }

    public static final class MitelCFConfigProto extends Message {
        private static final MitelCFConfigProto DEFAULT = new MitelCFConfigProto();

        public static MitelCFConfigProto getDefaultInstance() { return DEFAULT; }

        public static MitelCFConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, MitelCFConfigProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }


        public static final class Builder extends MessageBuilder<MitelCFConfigProto, Builder> {
            Builder() { super(MitelCFConfigProto::new); }

        }
    }

    public static final class MitelCFSubmitResultProto extends Message {
        private static final MitelCFSubmitResultProto DEFAULT = new MitelCFSubmitResultProto();

        public static MitelCFSubmitResultProto getDefaultInstance() { return DEFAULT; }

        public static MitelCFSubmitResultProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, MitelCFSubmitResultProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }


        public static final class Builder extends MessageBuilder<MitelCFSubmitResultProto, Builder> {
            Builder() { super(MitelCFSubmitResultProto::new); }

        }
    }

    public static final class MitelHomeConfigProto extends Message {
        private static final MitelHomeConfigProto DEFAULT = new MitelHomeConfigProto();

        public static MitelHomeConfigProto getDefaultInstance() { return DEFAULT; }

        public static MitelHomeConfigProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, MitelHomeConfigProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }


        public static final class Builder extends MessageBuilder<MitelHomeConfigProto, Builder> {
            Builder() { super(MitelHomeConfigProto::new); }

        }
    }

    public static final class MitelLicenseProto extends Message {
        private static final MitelLicenseProto DEFAULT = new MitelLicenseProto();

        public static MitelLicenseProto getDefaultInstance() { return DEFAULT; }

        public static MitelLicenseProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, MitelLicenseProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }


        public static final class Builder extends MessageBuilder<MitelLicenseProto, Builder> {
            Builder() { super(MitelLicenseProto::new); }

        }
    }

    public static final class CmmCallLogFilterParamProto extends Message {
        private static final CmmCallLogFilterParamProto DEFAULT = new CmmCallLogFilterParamProto();

        public static CmmCallLogFilterParamProto getDefaultInstance() { return DEFAULT; }

        public static CmmCallLogFilterParamProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parse(data, CmmCallLogFilterParamProto.class);
        }

        public static Builder newBuilder() { return new Builder(); }

        public Builder toBuilder() { return new Builder().merge(this); }
        public List<Integer> getFiltersList() { return list("filters"); }
        public int getFiltersCount() { return list("filters").size(); }
        public Integer getFilters(int index) { return this.<Integer>list("filters").get(index); }
        public List<String> getLineNumbersList() { return list("lineNumbers"); }
        public int getLineNumbersCount() { return list("lineNumbers").size(); }
        public String getLineNumbers(int index) { return this.<String>list("lineNumbers").get(index); }
        public boolean getIsHideZra() { return bool("isHideZra"); }
        public boolean hasIsHideZra() { return has("isHideZra"); }

        public static final class Builder extends MessageBuilder<CmmCallLogFilterParamProto, Builder> {
            Builder() { super(CmmCallLogFilterParamProto::new); }
            public Builder addFilters(Integer value) { return add("filters", value); }
            public Builder addAllFilters(Iterable<? extends Integer> values) { return addAll("filters", values); }
            public Builder addLineNumbers(String value) { return add("lineNumbers", value); }
            public Builder addAllLineNumbers(Iterable<? extends String> values) { return addAll("lineNumbers", values); }
            public Builder setIsHideZra(boolean value) { return set("isHideZra", value); }
        }
    }
}
