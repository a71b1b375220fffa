/*
 * Converts a keyed primitive set into MonitoredKeysetInfo for monitoring, and supplies a monitor
 * whose methods do nothing. buildKeyset copies the metadata, then adds one entry per key across
 * every entry list with its mapped status, id and type. It sets the primary key id last, and only
 * when a primary exists.
 */
package androidx.core;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;

public final class KeysetConverter {
    /**
     * Shared no-op monitor, which MonitorRegistry's default factory also returns.
     */
    public static final KeysetMonitorFactory.Monitor NO_OP_MONITOR = new KeysetConverter.NoopMonitor();

    
    public static class NoopMonitor implements KeysetMonitorFactory.Monitor {
        
        @Override
        public void logKeyOperation(int keyId, long keySize) {
        }

        
        @Override
        public void logFailure() {
        }

        public NoopMonitor() {
        }
    }

    
    public static MonitoredKeyStatus toKeyStatus(KeyState status) {
        MonitoredKeyStatus result;
        // Maps each status to the one of the same name; any other KeyState throws
        // IllegalStateException, and a null status throws NullPointerException in the switch.
        switch(status) {
            case DESTROYED:
                result = MonitoredKeyStatus.DESTROYED;
                break;
            case DISABLED:
                result = MonitoredKeyStatus.DISABLED;
                break;
            case ENABLED:
                result = MonitoredKeyStatus.ENABLED;
                break;
            default:
                throw new IllegalStateException("Unknown key status");
        }

        return result;
    }

    
    public static <P> MonitoredKeysetInfo buildKeyset(KeyedPrimitives<P> handle) {
        MonitoredKeysetInfo.Builder keysetBuilder = MonitoredKeysetInfo.newBuilder();
        keysetBuilder.setMetadata(handle.getMetadata());

        for(List<KeyedPrimitives.Entry<P>> entries : handle.getAllEntries()) {
            Iterator<KeyedPrimitives.Entry<P>> entryIterator = entries.iterator();

            while(entryIterator.hasNext()) {
                KeyedPrimitives.Entry<P> keyInfo = entryIterator.next();
                keysetBuilder.addEntry(toKeyStatus(keyInfo.getStatus()), keyInfo.getKeyId(), keyInfo.getKeyType());
            }
        }

        // With no primary, the builder is left without a primary key id.
        if (handle.getPrimary() != null) {
            KeyedPrimitives.Entry<P> primary = handle.getPrimary();
            keysetBuilder.setPrimaryKeyId(primary.getKeyId());
        }

        try {
            return keysetBuilder.build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
