/*
 * An immutable value whose fields are set once in the constructor and read through getters. The
 * second constructor follows the Kotlin default-argument pattern: each set bit in the mask
 * replaces the passed value with its default before delegating to the first constructor.
 */
package androidx.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Result of an update check: whether the check went through (with its message), and the server's
 * answer: forced update, whether there is a newer version, its code, notes, download address and name.
 */
public final class UpdateInfo {
    private final boolean success;
    private final String message;
    private final boolean forceUpdate;
    private final boolean hasUpdate;
    private final int versionCode;
    private final String content;
    private final String downloadUrl;
    private final String versionName;

    public UpdateInfo(boolean success, String message, boolean forceUpdate, boolean hasUpdate, int versionCode, String content, String downloadUrl, String versionName) {
        this.success = success;
        this.message = message;
        this.forceUpdate = forceUpdate;
        this.hasUpdate = hasUpdate;
        this.versionCode = versionCode;
        this.content = content;
        this.downloadUrl = downloadUrl;
        this.versionName = versionName;
    }

    /** the constructor with the arguments after the message left out (mask bits 2-7) */
    public UpdateInfo(boolean success, String message, boolean forceUpdate, boolean hasUpdate, int versionCode, String content, String downloadUrl, String versionName, int mask, DefaultConstructorMarker marker) {
        // Bit 4 makes forceUpdate false and bit 8 makes hasUpdate false. Bit 16 makes versionCode
        // 0, and bits 32, 64 and 128 make content, downloadUrl and versionName null. Example: mask
        // 0xF8 keeps success, message and forceUpdate, and gives hasUpdate false, versionCode 0
        // and three null strings.
        this(success, message, (mask & 4) == 0 && forceUpdate, (mask & 8) == 0 && hasUpdate, (mask & 16) != 0 ? 0 : versionCode,
                (mask & 32) != 0 ? null : content, (mask & 64) != 0 ? null : downloadUrl, (mask & 128) != 0 ? null : versionName);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }
}
