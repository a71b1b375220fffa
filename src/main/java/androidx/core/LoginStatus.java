/*
 * Immutable pair of a success flag and a tip text, with value-based equals and hashCode. The
 * constructor rejects a null tipText through Intrinsics.checkNotNullParameter.
 */
package androidx.core;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStatus {
    public final boolean isSuccess;
    public final String tipText;

    /**
     * @param isSuccess 操作是否成功
     * @param tipText 提示文本
     */
    public LoginStatus(boolean isSuccess, String tipText) {
        Intrinsics.checkNotNullParameter(tipText, "tipText");
        this.isSuccess = isSuccess;
        this.tipText = tipText;
    }

    public final boolean lIllI() {
        return isSuccess;
    }

    public final String llIII() {
        return tipText;
    }

    @Override
    public String toString() {
        // The printed name is LoginStatusCode, not the class name.
        return "LoginStatusCode(isSuccess=" + isSuccess + ", tipText=" + tipText + ')';
    }

    @Override
    public int hashCode() {
        int result = isSuccess ? 1 : 0;
        // The flag contributes 1 or 0, multiplied by 31 before the text's hash is added, so equal
        // objects always hash alike.
        return result * 31 + tipText.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginStatus)) {
            return false;
        } else {
            LoginStatus that = (LoginStatus)other;
            if (isSuccess != that.isSuccess) {
                return false;
            } else if (!Intrinsics.areEqual(tipText, that.tipText)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
