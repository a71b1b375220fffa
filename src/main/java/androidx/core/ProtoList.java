package androidx.core;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import java.util.List;

/**
 * A {@link List} that also gives access to its raw elements and accepts {@link ByteString} values.
 */
public interface ProtoList extends List {

  public List<?> getUnmodifiableView();

  public Object getRaw(int index);

  public void addValue(ByteString value);

  public ProtoList mutableCopy();
}
