package com.galrotra.core.network.ui;

/**
 * Android resource ids for strings in this module, looked up with calls such as Context.getString.
 * Each number must equal the id of the same-named entry in the packaged resource table. A
 * mismatched value resolves to a different string, or throws Resources.NotFoundException.
 */
public final class R {
  public static final class string {
    /**
     * These fields are static but not final, so they are not compile-time constants. Callers read
     * the value at run time instead of copying the number into their own class files.
     */
    public static int dialog_constrained_bandwidth_message = 2132083730;
    public static int dialog_constrained_bandwidth_title = 2132083731;

    /**
     * Instances hold no state. Every id is a static field.
     */
    public string() {
    }
  }
}
