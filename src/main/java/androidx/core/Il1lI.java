package androidx.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Objects;

public final class Il1lI extends GeneratedMessageLite<Il1lI, Il1lI.lIllI> implements q41 {
    private static final Il1lI DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile df1<Il1lI> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private l11I1 params_;
    private int version_;
    private ByteString keyValue_ = ByteString.EMPTY;

    public static final class lIllI extends GeneratedMessageLite.Builder<Il1lI, lIllI> implements q41 {
        public lIllI l1I1(ByteString keyValue) {
            copyOnWrite();
            Il1lI.ll1l1((Il1lI) this.instance, keyValue);
            return this;
        }

        public lIllI lIlII(l11I1 params) {
            copyOnWrite();
            Il1lI.I1l11((Il1lI) this.instance, params);
            return this;
        }

        public lIllI ll1II(int version) {
            copyOnWrite();
            Il1lI.l11Il((Il1lI) this.instance, version);
            return this;
        }

        public lIllI() {
            super(Il1lI.II111());
        }
    }

    static {
        Il1lI defaultInstance = new Il1lI();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Il1lI.class, defaultInstance);
    }

    public final void IIl1I(ByteString keyValue) {
        Objects.requireNonNull(keyValue);
        this.keyValue_ = keyValue;
    }

    public final void IIIII(l11I1 params) {
        Objects.requireNonNull(params);
        this.params_ = params;
    }

    public final void IlI1l(int version) {
        this.version_ = version;
    }

    public static void I1l11(Il1lI message, l11I1 params) {
        message.IIIII(params);
    }

    public static void l11Il(Il1lI message, int version) {
        message.IlI1l(version);
    }

    public static void ll1l1(Il1lI message, ByteString keyValue) {
        message.IIl1I(keyValue);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Il1lI();
            case NEW_BUILDER:
                return new lIllI();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                df1<Il1lI> parser = PARSER;
                if (parser == null) {
                    synchronized (Il1lI.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString ll1lI() {
        return this.keyValue_;
    }

    public l11I1 l1Il() {
        l11I1 params = this.params_;
        if (params == null) {
            return l11I1.I1l11();
        }
        return params;
    }

    public int I1lll() {
        return this.version_;
    }

    public static Il1lI II111() {
        return DEFAULT_INSTANCE;
    }

    public static Il1lI l111I(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Il1lI) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static lIllI lI1II() {
        return (lIllI) DEFAULT_INSTANCE.createBuilder();
    }
}
