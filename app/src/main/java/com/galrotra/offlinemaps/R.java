package com.galrotra.offlinemaps;

/**
 * Int is a lookup key for getString, not the text.
 */
public final class R$string {
  public static int offline_map_default_name = 0x7f150cbc;
}
