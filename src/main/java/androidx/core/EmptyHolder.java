package androidx.core;

public final class EmptyHolder {}
