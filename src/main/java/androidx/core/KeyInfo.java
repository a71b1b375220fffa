/*
 * Interface for a key's enabled flag, serialized form and descriptor.
 */
package androidx.core;

/**
 * 密钥信息接口
 */
public interface KeyInfo {
    boolean isEnabled();

    public com.google.crypto.tink.shaded.protobuf.lI1Il getSerializedKey();

    public KeyDescriptor getPrimitives();
}
