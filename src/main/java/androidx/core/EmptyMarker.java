package androidx.core;

public final class EmptyMarker {}
