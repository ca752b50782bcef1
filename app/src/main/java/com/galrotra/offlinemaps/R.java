package com.galrotra.offlinemaps;

public final class R {
/**
 * Int is a lookup key for getString, not the text.
 */
public static final class string {
  public static int offline_map_default_name = 0x7f150cbc;
}
}
