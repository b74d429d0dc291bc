package us.zoom.ZoomHybridSDK.android.proto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import com.google.protobuf.GeneratedMessageLite;

public final class ZoomHybridSDKProtos {

    private ZoomHybridSDKProtos() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ZMHybridSDKSplitModeInitParams extends
        GeneratedMessageLite
        implements ZMHybridSDKSplitModeInitParamsOrBuilder {
        private ZMHybridSDKSplitModeInitParams() {
            inmeetingtitle_ = "";
            premeetingwebviewid_ = "";
            notificationcontent_ = "";
        }
        private int bitField0_;
        public static final int BUSINESSTYPE_FIELD_NUMBER = 1;
        private int businesstype_;

        @Override
        public boolean hasBusinesstype() {
            return ((bitField0_ & 1) != 0);
        }

        @Override
        public int getBusinesstype() {
            return businesstype_;
        }

        private void setBusinesstype(int value) {
            bitField0_ |= 1;
            businesstype_ = value;
        }

        private void clearBusinesstype() {
            bitField0_ = (bitField0_ & ~1);
            businesstype_ = 0;
        }

        public static final int INMEETINGTITLE_FIELD_NUMBER = 2;
        private String inmeetingtitle_;

        @Override
        public boolean hasInmeetingtitle() {
            return ((bitField0_ & 2) != 0);
        }

        @Override
        public String getInmeetingtitle() {
            return inmeetingtitle_;
        }

        @Override
        public ByteString
                getInmeetingtitleBytes() {
            return ByteString.copyFromUtf8(inmeetingtitle_);
        }

        private void setInmeetingtitle(
                String value) {
            value.getClass();
            bitField0_ |= 2;
            inmeetingtitle_ = value;
        }

        private void setInmeetingtitleBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            inmeetingtitle_ = value.toStringUtf8();
            bitField0_ |= 2;
        }

        private void clearInmeetingtitle() {
            bitField0_ = (bitField0_ & ~2);
            inmeetingtitle_ = getDefaultInstance().getInmeetingtitle();
        }

        public static final int PREMEETINGWEBVIEWID_FIELD_NUMBER = 3;
        private String premeetingwebviewid_;

        @Override
        public boolean hasPremeetingwebviewid() {
            return ((bitField0_ & 4) != 0);
        }

        @Override
        public String getPremeetingwebviewid() {
            return premeetingwebviewid_;
        }

        @Override
        public ByteString
                getPremeetingwebviewidBytes() {
            return ByteString.copyFromUtf8(premeetingwebviewid_);
        }

        private void setPremeetingwebviewid(
                String value) {
            value.getClass();
            bitField0_ |= 4;
            premeetingwebviewid_ = value;
        }

        private void setPremeetingwebviewidBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            premeetingwebviewid_ = value.toStringUtf8();
            bitField0_ |= 4;
        }

        private void clearPremeetingwebviewid() {
            bitField0_ = (bitField0_ & ~4);
            premeetingwebviewid_ = getDefaultInstance().getPremeetingwebviewid();
        }

        public static final int NOTIFICATIONCONTENT_FIELD_NUMBER = 4;
        private String notificationcontent_;

        @Override
        public boolean hasNotificationcontent() {
            return ((bitField0_ & 8) != 0);
        }

        @Override
        public String getNotificationcontent() {
            return notificationcontent_;
        }

        @Override
        public ByteString
                getNotificationcontentBytes() {
            return ByteString.copyFromUtf8(notificationcontent_);
        }

        private void setNotificationcontent(
                String value) {
            value.getClass();
            bitField0_ |= 8;
            notificationcontent_ = value;
        }

        private void setNotificationcontentBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            notificationcontent_ = value.toStringUtf8();
            bitField0_ |= 8;
        }

        private void clearNotificationcontent() {
            bitField0_ = (bitField0_ & ~8);
            notificationcontent_ = getDefaultInstance().getNotificationcontent();
        }

        public static final int INMEETINGWEBVIEWCONFIG_FIELD_NUMBER = 5;
        private ZMHybridSDKInMeetingWebViewConfig inmeetingwebviewconfig_;

        @Override
        public boolean hasInmeetingwebviewconfig() {
            return ((bitField0_ & 16) != 0);
        }

        @Override
        public ZMHybridSDKInMeetingWebViewConfig getInmeetingwebviewconfig() {
            return inmeetingwebviewconfig_ == null ? ZMHybridSDKInMeetingWebViewConfig.getDefaultInstance() : inmeetingwebviewconfig_;
        }

        private void setInmeetingwebviewconfig(ZMHybridSDKInMeetingWebViewConfig value) {
            value.getClass();
            inmeetingwebviewconfig_ = value;
            bitField0_ |= 16;
        }

        @SuppressWarnings({"ReferenceEquality", "deprecation"})
        private void mergeInmeetingwebviewconfig(ZMHybridSDKInMeetingWebViewConfig value) {
            value.getClass();
            if (inmeetingwebviewconfig_ != null &&
                inmeetingwebviewconfig_ != ZMHybridSDKInMeetingWebViewConfig.getDefaultInstance()) {
                inmeetingwebviewconfig_ =
                    (ZMHybridSDKInMeetingWebViewConfig) ((ZMHybridSDKInMeetingWebViewConfig.Builder) ZMHybridSDKInMeetingWebViewConfig.newBuilder(inmeetingwebviewconfig_).mergeFrom(value)).buildPartial();
            } else {
                inmeetingwebviewconfig_ = value;
            }
            bitField0_ |= 16;
        }

        private void clearInmeetingwebviewconfig() {
            inmeetingwebviewconfig_ = null;
            bitField0_ = (bitField0_ & ~16);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKSplitModeInitParams parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZMHybridSDKSplitModeInitParams parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKSplitModeInitParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZMHybridSDKSplitModeInitParams prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements ZMHybridSDKSplitModeInitParamsOrBuilder {
            // Construct using ZMHybridSDKSplitModeInitParams.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasBusinesstype() {
                return ((ZMHybridSDKSplitModeInitParams) instance).hasBusinesstype();
            }

            @Override
            public int getBusinesstype() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getBusinesstype();
            }

            public Builder setBusinesstype(int value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setBusinesstype(value);
                return this;
            }

            public Builder clearBusinesstype() {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).clearBusinesstype();
                return this;
            }

            @Override
            public boolean hasInmeetingtitle() {
                return ((ZMHybridSDKSplitModeInitParams) instance).hasInmeetingtitle();
            }

            @Override
            public String getInmeetingtitle() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getInmeetingtitle();
            }

            @Override
            public ByteString
                    getInmeetingtitleBytes() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getInmeetingtitleBytes();
            }

            public Builder setInmeetingtitle(
                    String value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setInmeetingtitle(value);
                return this;
            }

            public Builder setInmeetingtitleBytes(
                    ByteString value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setInmeetingtitleBytes(value);
                return this;
            }

            public Builder clearInmeetingtitle() {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).clearInmeetingtitle();
                return this;
            }

            @Override
            public boolean hasPremeetingwebviewid() {
                return ((ZMHybridSDKSplitModeInitParams) instance).hasPremeetingwebviewid();
            }

            @Override
            public String getPremeetingwebviewid() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getPremeetingwebviewid();
            }

            @Override
            public ByteString
                    getPremeetingwebviewidBytes() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getPremeetingwebviewidBytes();
            }

            public Builder setPremeetingwebviewid(
                    String value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setPremeetingwebviewid(value);
                return this;
            }

            public Builder setPremeetingwebviewidBytes(
                    ByteString value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setPremeetingwebviewidBytes(value);
                return this;
            }

            public Builder clearPremeetingwebviewid() {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).clearPremeetingwebviewid();
                return this;
            }

            @Override
            public boolean hasNotificationcontent() {
                return ((ZMHybridSDKSplitModeInitParams) instance).hasNotificationcontent();
            }

            @Override
            public String getNotificationcontent() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getNotificationcontent();
            }

            @Override
            public ByteString
                    getNotificationcontentBytes() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getNotificationcontentBytes();
            }

            public Builder setNotificationcontent(
                    String value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setNotificationcontent(value);
                return this;
            }

            public Builder setNotificationcontentBytes(
                    ByteString value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setNotificationcontentBytes(value);
                return this;
            }

            public Builder clearNotificationcontent() {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).clearNotificationcontent();
                return this;
            }

            @Override
            public boolean hasInmeetingwebviewconfig() {
                return ((ZMHybridSDKSplitModeInitParams) instance).hasInmeetingwebviewconfig();
            }

            @Override
            public ZMHybridSDKInMeetingWebViewConfig getInmeetingwebviewconfig() {
                return ((ZMHybridSDKSplitModeInitParams) instance).getInmeetingwebviewconfig();
            }

            public Builder setInmeetingwebviewconfig(ZMHybridSDKInMeetingWebViewConfig value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setInmeetingwebviewconfig(value);
                return this;
                }

            public Builder setInmeetingwebviewconfig(
                ZMHybridSDKInMeetingWebViewConfig.Builder builderForValue) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).setInmeetingwebviewconfig(
                    (ZMHybridSDKInMeetingWebViewConfig) builderForValue.build());
                return this;
            }

            public Builder mergeInmeetingwebviewconfig(ZMHybridSDKInMeetingWebViewConfig value) {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).mergeInmeetingwebviewconfig(value);
                return this;
            }

            public Builder clearInmeetingwebviewconfig() {
                copyOnWrite();
                ((ZMHybridSDKSplitModeInitParams) instance).clearInmeetingwebviewconfig();
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"bitField0_", "businesstype_", "inmeetingtitle_", "premeetingwebviewid_",
                            "notificationcontent_", "inmeetingwebviewconfig_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1009\u0004",
                            objects);
                }
                case 3:
                    return new ZMHybridSDKSplitModeInitParams();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZMHybridSDKSplitModeInitParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final ZMHybridSDKSplitModeInitParams DEFAULT_INSTANCE;
        static {
            ZMHybridSDKSplitModeInitParams defaultInstance = new ZMHybridSDKSplitModeInitParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
               ZMHybridSDKSplitModeInitParams.class, defaultInstance);
        }

        public static ZMHybridSDKSplitModeInitParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser PARSER;

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ZMHybridSDKSplitModeInitParamsOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasBusinesstype();

        int getBusinesstype();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasInmeetingtitle();

        String getInmeetingtitle();

        ByteString
                getInmeetingtitleBytes();

        boolean hasPremeetingwebviewid();

        String getPremeetingwebviewid();

        ByteString
                getPremeetingwebviewidBytes();

        boolean hasNotificationcontent();

        String getNotificationcontent();

        ByteString
                getNotificationcontentBytes();

        boolean hasInmeetingwebviewconfig();

       ZMHybridSDKInMeetingWebViewConfig getInmeetingwebviewconfig();

        @Override
        boolean isInitialized();
    }

    public static final class ZMHybridSDKUnifiedModeInitParams extends
        GeneratedMessageLite
        implements ZMHybridSDKUnifiedModeInitParamsOrBuilder {
        private ZMHybridSDKUnifiedModeInitParams() {
            webviewid_ = "";
        }
        private int bitField0_;
        public static final int BUSINESSTYPE_FIELD_NUMBER = 1;
        private int businesstype_;

        @Override
        public boolean hasBusinesstype() {
            return ((bitField0_ & 1) != 0);
        }

        @Override
        public int getBusinesstype() {
            return businesstype_;
        }

        private void setBusinesstype(int value) {
            bitField0_ |= 1;
            businesstype_ = value;
        }

        private void clearBusinesstype() {
            bitField0_ = (bitField0_ & ~1);
            businesstype_ = 0;
        }

        public static final int WEBVIEWID_FIELD_NUMBER = 2;
        private String webviewid_;

        @Override
        public boolean hasWebviewid() {
            return ((bitField0_ & 2) != 0);
        }

        @Override
        public String getWebviewid() {
            return webviewid_;
        }

        @Override
        public ByteString
                getWebviewidBytes() {
            return ByteString.copyFromUtf8(webviewid_);
        }

        private void setWebviewid(
                String value) {
            value.getClass();
            bitField0_ |= 2;
            webviewid_ = value;
        }

        private void setWebviewidBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            webviewid_ = value.toStringUtf8();
            bitField0_ |= 2;
        }

        private void clearWebviewid() {
            bitField0_ = (bitField0_ & ~2);
            webviewid_ = getDefaultInstance().getWebviewid();
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKUnifiedModeInitParams parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZMHybridSDKUnifiedModeInitParams prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements ZMHybridSDKUnifiedModeInitParamsOrBuilder {
            // Construct using ZMHybridSDKUnifiedModeInitParams.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasBusinesstype() {
                return ((ZMHybridSDKUnifiedModeInitParams) instance).hasBusinesstype();
            }

            @Override
            public int getBusinesstype() {
                return ((ZMHybridSDKUnifiedModeInitParams) instance).getBusinesstype();
            }

            public Builder setBusinesstype(int value) {
                copyOnWrite();
                ((ZMHybridSDKUnifiedModeInitParams) instance).setBusinesstype(value);
                return this;
            }

            public Builder clearBusinesstype() {
                copyOnWrite();
                ((ZMHybridSDKUnifiedModeInitParams) instance).clearBusinesstype();
                return this;
            }

            @Override
            public boolean hasWebviewid() {
                return ((ZMHybridSDKUnifiedModeInitParams) instance).hasWebviewid();
            }

            @Override
            public String getWebviewid() {
                return ((ZMHybridSDKUnifiedModeInitParams) instance).getWebviewid();
            }

            @Override
            public ByteString
                    getWebviewidBytes() {
                return ((ZMHybridSDKUnifiedModeInitParams) instance).getWebviewidBytes();
            }

            public Builder setWebviewid(
                    String value) {
                copyOnWrite();
                ((ZMHybridSDKUnifiedModeInitParams) instance).setWebviewid(value);
                return this;
            }

            public Builder setWebviewidBytes(
                    ByteString value) {
                copyOnWrite();
                ((ZMHybridSDKUnifiedModeInitParams) instance).setWebviewidBytes(value);
                return this;
            }

            public Builder clearWebviewid() {
                copyOnWrite();
                ((ZMHybridSDKUnifiedModeInitParams) instance).clearWebviewid();
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"bitField0_", "businesstype_", "webviewid_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1004\0\u0002\u1208\u0001", objects);
                }
                case 3:
                    return new ZMHybridSDKUnifiedModeInitParams();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZMHybridSDKUnifiedModeInitParams.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final ZMHybridSDKUnifiedModeInitParams DEFAULT_INSTANCE;
        static {
            ZMHybridSDKUnifiedModeInitParams defaultInstance = new ZMHybridSDKUnifiedModeInitParams();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
               ZMHybridSDKUnifiedModeInitParams.class, defaultInstance);
        }

        public static ZMHybridSDKUnifiedModeInitParams getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser PARSER;

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ZMHybridSDKUnifiedModeInitParamsOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasBusinesstype();

        int getBusinesstype();

        @Override
        MessageLite getDefaultInstanceForType();

        boolean hasWebviewid();

        String getWebviewid();

        ByteString
                getWebviewidBytes();

        @Override
        boolean isInitialized();
    }

    public static final class ZMHybridSDKInMeetingWebViewConfig extends
        GeneratedMessageLite
        implements ZMHybridSDKInMeetingWebViewConfigOrBuilder {
        private ZMHybridSDKInMeetingWebViewConfig() {
            requestheadermap_ = MapFieldLite.emptyMapField();
            homeurl_ = "";
        }
        private int bitField0_;
        public static final int HOMEURL_FIELD_NUMBER = 1;
        private String homeurl_;

        @Override
        public boolean hasHomeurl() {
            return ((bitField0_ & 1) != 0);
        }

        @Override
        public String getHomeurl() {
            return homeurl_;
        }

        @Override
        public ByteString
                getHomeurlBytes() {
            return ByteString.copyFromUtf8(homeurl_);
        }

        private void setHomeurl(
                String value) {
            value.getClass();
            bitField0_ |= 1;
            homeurl_ = value;
        }

        private void setHomeurlBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            homeurl_ = value.toStringUtf8();
            bitField0_ |= 1;
        }

        private void clearHomeurl() {
            bitField0_ = (bitField0_ & ~1);
            homeurl_ = getDefaultInstance().getHomeurl();
        }

        public static final int REQUESTHEADERMAP_FIELD_NUMBER = 2;
        private static final class RequestheadermapDefaultEntryHolder {
            static final MapEntryLite defaultEntry =
                    MapEntryLite.newDefaultInstance(
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.STRING,
                            "");
        }
        private MapFieldLite requestheadermap_;
        private MapFieldLite
        internalGetRequestheadermap() {
            return requestheadermap_;
        }
        private MapFieldLite
        internalGetMutableRequestheadermap() {
            MapFieldLite tmp =
                requestheadermap_;
            if (!tmp.isMutable()) {
                requestheadermap_ = tmp.mutableCopy();
            }
            return requestheadermap_;
        }

        @Override

        public int getRequestheadermapCount() {
            return internalGetRequestheadermap().size();
        }

        @Override

        public boolean containsRequestheadermap(
                String key) {
            key.getClass();
            return internalGetRequestheadermap().containsKey(key);
        }
        /**
         * Use {@link #getRequestheadermapMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getRequestheadermap() {
            return getRequestheadermapMap();
        }

        @Override

        public Map<String, String> getRequestheadermapMap() {
            return Collections.unmodifiableMap(
                internalGetRequestheadermap());
        }

        @Override

        public String getRequestheadermapOrDefault(
                String key,
                String defaultValue) {
            key.getClass();
            MapFieldLite map =
                internalGetRequestheadermap();
            return map.containsKey(key) ? (String) map.get(key) : defaultValue;
        }

        @Override

        public String getRequestheadermapOrThrow(
                String key) {
            key.getClass();
            MapFieldLite map =
                internalGetRequestheadermap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return (String) map.get(key);
        }

        private Map<String, String> getMutableRequestheadermapMap() {
            return internalGetMutableRequestheadermap();
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ZMHybridSDKInMeetingWebViewConfig parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ZMHybridSDKInMeetingWebViewConfig prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder
                implements ZMHybridSDKInMeetingWebViewConfigOrBuilder {
            // Construct using ZMHybridSDKInMeetingWebViewConfig.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasHomeurl() {
                return ((ZMHybridSDKInMeetingWebViewConfig) instance).hasHomeurl();
            }

            @Override
            public String getHomeurl() {
                return ((ZMHybridSDKInMeetingWebViewConfig) instance).getHomeurl();
            }

            @Override
            public ByteString
                    getHomeurlBytes() {
                return ((ZMHybridSDKInMeetingWebViewConfig) instance).getHomeurlBytes();
            }

            public Builder setHomeurl(
                    String value) {
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).setHomeurl(value);
                return this;
            }

            public Builder setHomeurlBytes(
                    ByteString value) {
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).setHomeurlBytes(value);
                return this;
            }

            public Builder clearHomeurl() {
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).clearHomeurl();
                return this;
            }

            @Override

            public int getRequestheadermapCount() {
                return ((ZMHybridSDKInMeetingWebViewConfig) instance).getRequestheadermapMap().size();
            }

            @Override

            public boolean containsRequestheadermap(
                    String key) {
                key.getClass();
                return ((ZMHybridSDKInMeetingWebViewConfig) instance).getRequestheadermapMap().containsKey(key);
            }

            @Override
            @Deprecated
            public Map<String, String> getRequestheadermap() {
                return getRequestheadermapMap();
            }

            @Override
            public Map<String, String> getRequestheadermapMap() {
                return Collections.unmodifiableMap(
                    ((ZMHybridSDKInMeetingWebViewConfig) instance).getRequestheadermapMap());
            }

            @Override

            public String getRequestheadermapOrDefault(
                    String key,
                    String defaultValue) {
                key.getClass();
                Map<String, String> map =
                    ((ZMHybridSDKInMeetingWebViewConfig) instance).getRequestheadermapMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override

            public String getRequestheadermapOrThrow(
                    String key) {
                key.getClass();
                Map<String, String> map =
                    ((ZMHybridSDKInMeetingWebViewConfig) instance).getRequestheadermapMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder clearRequestheadermap() {
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).getMutableRequestheadermapMap().clear();
                return this;
            }

            public Builder removeRequestheadermap(
                    String key) {
                key.getClass();
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).getMutableRequestheadermapMap().remove(key);
                return this;
            }

            public Builder putRequestheadermap(
                    String key,
                    String value) {
                key.getClass();
                value.getClass();
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).getMutableRequestheadermapMap().put(key, value);
                return this;
            }

            public Builder putAllRequestheadermap(
                    Map<String, String> values) {
                copyOnWrite();
                ((ZMHybridSDKInMeetingWebViewConfig) instance).getMutableRequestheadermapMap().putAll(values);
                return this;
            }
        }
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Dispatches on the ordinal of the requested operation
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"bitField0_", "homeurl_", "requestheadermap_",
                            RequestheadermapDefaultEntryHolder.defaultEntry};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\u0001\u0001\u0002\u0002\u0001\0\0\u0001\u1208\0\u00022", objects);
                }
                case 3:
                    return new ZMHybridSDKInMeetingWebViewConfig();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ZMHybridSDKInMeetingWebViewConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final ZMHybridSDKInMeetingWebViewConfig DEFAULT_INSTANCE;
        static {
            ZMHybridSDKInMeetingWebViewConfig defaultInstance = new ZMHybridSDKInMeetingWebViewConfig();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
               ZMHybridSDKInMeetingWebViewConfig.class, defaultInstance);
        }

        public static ZMHybridSDKInMeetingWebViewConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser PARSER;

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ZMHybridSDKInMeetingWebViewConfigOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasHomeurl();

        String getHomeurl();

        ByteString
                getHomeurlBytes();

        @Override
        MessageLite getDefaultInstanceForType();

        int getRequestheadermapCount();

        boolean containsRequestheadermap(
                String key);
        /**
         * Use {@link #getRequestheadermapMap()} instead.
         */
        @Deprecated
        Map<String, String>
        getRequestheadermap();

        Map<String, String>
        getRequestheadermapMap();

        String getRequestheadermapOrDefault(
                String key,
                String defaultValue);

        String getRequestheadermapOrThrow(
                String key);

        @Override
        boolean isInitialized();
    }

}
