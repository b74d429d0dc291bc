package us.zoom.ZoomHybridSDK.media.proto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import com.google.protobuf.GeneratedMessageLite;

public final class ScaledRectProto {
    private ScaledRectProto() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ScaledRect extends GeneratedMessageLite<ScaledRect, ScaledRect.Builder> implements ScaledRectOrBuilder {
        public static final int X_FIELD_NUMBER = 1;
        public static final int Y_FIELD_NUMBER = 2;
        public static final int WIDTH_FIELD_NUMBER = 3;
        public static final int HEIGHT_FIELD_NUMBER = 4;
        public static final int ORIGIN_WIDTH_FIELD_NUMBER = 5;
        public static final int ORIGIN_HEIGHT_FIELD_NUMBER = 6;
        public static final int RATIO_FIELD_NUMBER = 7;
        private static volatile Parser PARSER;
        private static final ScaledRect DEFAULT_INSTANCE = new ScaledRect();
        private int bitField0_;
        private int x_;
        private int y_;
        private int width_;
        private int height_;
        private int originWidth_;
        private int originHeight_;
        private float ratio_;

        static {
            GeneratedMessageLite.registerDefaultInstance(ScaledRect.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static void setY(ScaledRect message, int value) {
            message.setY(value);
        }

        public static void clearHeight(ScaledRect message) {
            message.clearHeight();
        }

        public static void clearOriginHeight(ScaledRect message) {
            message.clearOriginHeight();
        }

        public static void clearOriginWidth(ScaledRect message) {
            message.clearOriginWidth();
        }

        public static void clearRatio(ScaledRect message) {
            message.clearRatio();
        }

        public static void clearWidth(ScaledRect message) {
            message.clearWidth();
        }

        public static void clearX(ScaledRect message) {
            message.clearX();
        }

        public static void clearY(ScaledRect message) {
            message.clearY();
        }

        public static void setRatio(ScaledRect message, float value) {
            message.setRatio(value);
        }

        public static void setHeight(ScaledRect message, int value) {
            message.setHeight(value);
        }

        public static void setOriginHeight(ScaledRect message, int value) {
            message.setOriginHeight(value);
        }

        public static void setOriginWidth(ScaledRect message, int value) {
            message.setOriginWidth(value);
        }

        public static void setWidth(ScaledRect message, int value) {
            message.setWidth(value);
        }

        public static void setX(ScaledRect message, int value) {
            message.setX(value);
        }

        private ScaledRect() {
        }

        public static ScaledRect defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setOriginHeight(int value) {
            this.bitField0_ |= 0x20;
            this.originHeight_ = value;
        }

        private void setWidth(int value) {
            this.bitField0_ |= 4;
            this.width_ = value;
        }

        private void setX(int value) {
            this.bitField0_ |= 1;
            this.x_ = value;
        }

        private void clearX() {
            this.bitField0_ &= -2;
            this.x_ = 0;
        }

        @Override
        public boolean hasY() {
            return (this.bitField0_ & 2) != 0;
        }

        private void clearY() {
            this.bitField0_ &= -3;
            this.y_ = 0;
        }

        @Override
        public boolean hasRatio() {
            return (this.bitField0_ & 0x40) != 0;
        }

        private void clearWidth() {
            this.bitField0_ &= -5;
            this.width_ = 0;
        }

        private void clearHeight() {
            this.bitField0_ &= -9;
            this.height_ = 0;
        }

        @Override
        public boolean hasOriginWidth() {
            return (this.bitField0_ & 0x10) != 0;
        }

        @Override
        public int getOriginHeight() {
            return this.originHeight_;
        }

        @Override
        public int getOriginWidth() {
            return this.originWidth_;
        }

        public static ScaledRect getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean hasX() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getX() {
            return this.x_;
        }

        @Override
        public int getY() {
            return this.y_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"bitField0_", "x_", "y_", "width_", "height_", "originWidth_", "originHeight_", "ratio_"};
                    String info = "\u0000\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1004\u0004\u0006\u1004\u0005\u0007\u1001\u0006";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case 3:
                    return new ScaledRect();
                case 4:
                    return new Builder(0);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (ScaledRect.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getHeight() {
            return this.height_;
        }

        @Override
        public float getRatio() {
            return this.ratio_;
        }

        private void clearOriginHeight() {
            this.bitField0_ &= -33;
            this.originHeight_ = 0;
        }

        @Override
        public boolean hasWidth() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasHeight() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int getWidth() {
            return this.width_;
        }

        private void clearRatio() {
            this.bitField0_ &= -65;
            this.ratio_ = 0.0F;
        }

        public static Parser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasOriginHeight() {
            return (this.bitField0_ & 0x20) != 0;
        }

        private void clearOriginWidth() {
            this.bitField0_ &= -17;
            this.originWidth_ = 0;
        }

        private void setHeight(int value) {
            this.bitField0_ |= 8;
            this.height_ = value;
        }

        public static ScaledRect parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        private void setOriginWidth(int value) {
            this.bitField0_ |= 0x10;
            this.originWidth_ = value;
        }

        private void setY(int value) {
            this.bitField0_ |= 2;
            this.y_ = value;
        }

        public static ScaledRect parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
        }

        private void setRatio(float value) {
            this.bitField0_ |= 0x40;
            this.ratio_ = value;
        }

        public static ScaledRect parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static ScaledRect parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
        }

        public static ScaledRect parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static ScaledRect parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
        }

        public static ScaledRect parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ScaledRect parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static ScaledRect parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static ScaledRect parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
        }

        public static ScaledRect parseFrom(CodedInputStream reader) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader);
        }

        public static ScaledRect parseFrom(CodedInputStream reader, ExtensionRegistryLite registry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, reader, registry);
        }

        public static Builder newBuilder(ScaledRect prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ScaledRect, Builder> implements ScaledRectOrBuilder {
            private Builder() {
                super(ScaledRect.defaultInstance());
            }

            public Builder setHeight(int value) {
                copyOnWrite();
                ScaledRect.setHeight((ScaledRect) instance, value);
                return this;
            }

            public Builder setOriginHeight(int value) {
                copyOnWrite();
                ScaledRect.setOriginHeight((ScaledRect) instance, value);
                return this;
            }

            public Builder setOriginWidth(int value) {
                copyOnWrite();
                ScaledRect.setOriginWidth((ScaledRect) instance, value);
                return this;
            }

            public Builder setWidth(int value) {
                copyOnWrite();
                ScaledRect.setWidth((ScaledRect) instance, value);
                return this;
            }

            public Builder setX(int value) {
                copyOnWrite();
                ScaledRect.setX((ScaledRect) instance, value);
                return this;
            }

            public Builder setY(int value) {
                copyOnWrite();
                ScaledRect.setY((ScaledRect) instance, value);
                return this;
            }

            public Builder clearHeight() {
                copyOnWrite();
                ScaledRect.clearHeight((ScaledRect) instance);
                return this;
            }

            @Override
            public int getHeight() {
                return ((ScaledRect) instance).getHeight();
            }

            @Override
            public int getWidth() {
                return ((ScaledRect) instance).getWidth();
            }

            @Override
            public int getX() {
                return ((ScaledRect) instance).getX();
            }

            @Override
            public int getY() {
                return ((ScaledRect) instance).getY();
            }

            public Builder clearOriginHeight() {
                copyOnWrite();
                ScaledRect.clearOriginHeight((ScaledRect) instance);
                return this;
            }

            @Override
            public boolean hasHeight() {
                return ((ScaledRect) instance).hasHeight();
            }

            @Override
            public boolean hasWidth() {
                return ((ScaledRect) instance).hasWidth();
            }

            @Override
            public boolean hasX() {
                return ((ScaledRect) instance).hasX();
            }

            @Override
            public boolean hasY() {
                return ((ScaledRect) instance).hasY();
            }

            public Builder clearOriginWidth() {
                copyOnWrite();
                ScaledRect.clearOriginWidth((ScaledRect) instance);
                return this;
            }

            public Builder clearRatio() {
                copyOnWrite();
                ScaledRect.clearRatio((ScaledRect) instance);
                return this;
            }

            public Builder clearWidth() {
                copyOnWrite();
                ScaledRect.clearWidth((ScaledRect) instance);
                return this;
            }

            public Builder clearX() {
                copyOnWrite();
                ScaledRect.clearX((ScaledRect) instance);
                return this;
            }

            public Builder clearY() {
                copyOnWrite();
                ScaledRect.clearY((ScaledRect) instance);
                return this;
            }

            // The argument is ignored; it only distinguishes this constructor from the private one.
            public Builder(int unused) {
                this();
            }

            @Override
            public boolean hasOriginHeight() {
                return ((ScaledRect) instance).hasOriginHeight();
            }

            @Override
            public int getOriginHeight() {
                return ((ScaledRect) instance).getOriginHeight();
            }

            @Override
            public boolean hasRatio() {
                return ((ScaledRect) instance).hasRatio();
            }

            @Override
            public int getOriginWidth() {
                return ((ScaledRect) instance).getOriginWidth();
            }

            @Override
            public float getRatio() {
                return ((ScaledRect) instance).getRatio();
            }

            @Override
            public boolean hasOriginWidth() {
                return ((ScaledRect) instance).hasOriginWidth();
            }

            public Builder setRatio(float value) {
                copyOnWrite();
                ScaledRect.setRatio((ScaledRect) instance, value);
                return this;
            }
        }
    }

    public interface ScaledRectOrBuilder extends MessageLiteOrBuilder {
        boolean hasOriginHeight();

        int getOriginHeight();

        boolean hasRatio();

        int getOriginWidth();

        float getRatio();

        boolean hasOriginWidth();

        @Override
        MessageLite getDefaultInstanceForType();

        int getHeight();

        int getWidth();

        int getX();

        int getY();

        boolean hasHeight();

        boolean hasWidth();

        boolean hasX();

        boolean hasY();

        @Override
        boolean isInitialized();
    }
}
