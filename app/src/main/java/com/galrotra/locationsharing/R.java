package com.galrotra.locationsharing;

public final class R {
  /**
   * Ints are lookup keys for getString, not the text itself.
   */
  public static final class string {
    public static int release_environment = 0x7f150fbf;

    public static int server_url = 0x7f1511db;
  }
}
