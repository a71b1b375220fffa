package androidx.core;

public final class ResultExtra {
}
