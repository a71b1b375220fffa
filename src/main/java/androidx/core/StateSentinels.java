/*
 * Holds three shared Sentinel constants, each labelled by name, that mark special states.
 */
package androidx.core;

/**
 * Namespace for state sentinels.
 */
public final class StateSentinels {
  public static final Sentinel NULL = new Sentinel("NULL");

  public static final Sentinel UNINITIALIZED = new Sentinel("UNINITIALIZED");

  public static final Sentinel DONE = new Sentinel("DONE");
}
