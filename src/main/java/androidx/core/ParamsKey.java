/*
 * A protobuf-lite message with three fields: an int version, a params message and a key value as
 * bytes. The builder copies on write and sets fields through the static access helpers.
 * dynamicMethod gives the runtime new instances, builders, the field layout and a lazily created
 * shared parser. parseFrom and newBuilder both start from the default instance made in the static
 * block.
 */
package androidx.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Objects;

public final class ParamsKey extends GeneratedMessageLite<ParamsKey, ParamsKey.Builder> implements q41 {
    private static final ParamsKey DEFAULT_INSTANCE;
    /**
     * The wire field numbers are version 1, params 2 and key value 3, in the same order as the
     * field names listed under BUILD_MESSAGE_INFO.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created on the first GET_PARSER request. It is volatile so that the double-checked creation
     * publishes the parser safely to other threads.
     */
    private static volatile df1<ParamsKey> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private l11I1 params_;
    private int version_;
    /**
     * Starts as ByteString.EMPTY, and setKeyValue rejects null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<ParamsKey, Builder> implements q41 {
        public Builder setKeyValue(ByteString keyValue) {
            // copyOnWrite gives the builder its own instance before the change, so messages
            // already built are not altered.
            copyOnWrite();
            ParamsKey.accessSetKeyValue(this.instance, keyValue);
            return this;
        }

        public Builder setParams(l11I1 params) {
            copyOnWrite();
            ParamsKey.accessSetParams(this.instance, params);
            return this;
        }

        public Builder setVersion(int version) {
            copyOnWrite();
            ParamsKey.accessSetVersion(this.instance, version);
            return this;
        }

        public Builder() {
            // The builder starts from the shared default instance, which copyOnWrite keeps
            // unmodified.
            super(ParamsKey.getDefaultInstance());
        }
    }

    static {
        ParamsKey defaultInstance = new ParamsKey();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering the default instance lets the runtime find it by class.
        GeneratedMessageLite.registerDefaultInstance(ParamsKey.class, defaultInstance);
    }

    public final void setKeyValue(ByteString keyValue) {
        Objects.requireNonNull(keyValue);
        this.keyValue_ = keyValue;
    }

    public final void setParams(l11I1 params) {
        Objects.requireNonNull(params);
        this.params_ = params;
    }

    public final void setVersion(int version) {
        this.version_ = version;
    }

    public static void accessSetParams(ParamsKey message, l11I1 params) {
        message.setParams(params);
    }

    public static void accessSetVersion(ParamsKey message, int version) {
        message.setVersion(version);
    }

    public static void accessSetKeyValue(ParamsKey message, ByteString keyValue) {
        message.setKeyValue(keyValue);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ParamsKey();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime reads and writes these fields by name, so renaming a field means
                // changing this list as well.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                df1<ParamsKey> parser = PARSER;
                // The unsynchronized read is the fast path. The second read under the class lock
                // keeps two threads from each creating a parser.
                if (parser == null) {
                    synchronized (ParamsKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 so the runtime treats every instance as initialized. The matching set
                // request is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public l11I1 getParams() {
        l11I1 params = this.params_;
        if (params == null) {
            // An unset params field reads as l11I1.I1l11() instead of null.
            return l11I1.I1l11();
        }
        return params;
    }

    public int getVersion() {
        return this.version_;
    }

    public static ParamsKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ParamsKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
}
