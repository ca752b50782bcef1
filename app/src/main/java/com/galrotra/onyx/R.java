package com.galrotra.onyx;

/**
 * OnyxView_is_noop keeps its default of 0, which is its index in the one-element OnyxView array.
 */
public final class R {
public static final class styleable {
  /**
   * Attributes that can be used with a OnyxView.
   * @see #OnyxView_is_noop
   */
  public static int[] OnyxView = {
      2130969282
  };

  /**
   * Offset of the is_noop attribute's value in the {@link #OnyxView} array.
   */
  public static int OnyxView_is_noop;
}
}
