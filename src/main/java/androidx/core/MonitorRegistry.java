/*
 * Process-wide holder for an optional KeysetMonitorFactory, reached through getInstance.
 * getMonitor returns the stored factory, or a default whose monitors ignore every call when none
 * is stored.
 */
package androidx.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * MonitorRegistry
 * 密钥监控注册类，未设置监控器时提供默认空实现
 */
public final class MonitorRegistry {
    public static final MonitorRegistry instance = new MonitorRegistry();
    public static final MonitorRegistry.DefaultMonitorProvider defaultMonitor = new MonitorRegistry.DefaultMonitorProvider();
    /**
     * Starts empty and nothing in this class sets it, so getMonitor returns the default until a
     * factory is stored.
     */
    public final AtomicReference<KeysetMonitorFactory> monitorHolder = new AtomicReference<>();

    
    public KeysetMonitorFactory getMonitor() {
        KeysetMonitorFactory mon = this.monitorHolder.get();
        return mon != null ? mon : defaultMonitor;
    }

    public static MonitorRegistry getInstance() {
        return instance;
    }

    
    public static class DefaultMonitorProvider implements KeysetMonitorFactory {
        public DefaultMonitorProvider() {
        }

        @Override
        public KeysetMonitorFactory.Monitor createMonitor(MonitoredKeysetInfo keyset, String encryptionPrimitive, String encryptionFunction) {
            // Ignores every argument and returns the same shared monitor each time.
            return KeysetConverter.NO_OP_MONITOR;
        }
    }
}
