package com.galrotra.locationsharing;

public final class R {
  public static final class dimen {
    public static int location_sharing_pin_height = 0x7f072101;

    public static int location_sharing_pin_height_for_center = 0x7f072102;

    public static int location_sharing_pin_width = 0x7f072100;

    public static int location_sharing_text_size = 0x7f072103;
  }

  /**
   * Ints are lookup keys for getString, not the text itself.
   */
  public static final class string {
    public static int release_environment = 0x7f150fbf;

    public static int server_url = 0x7f1511db;
  }
}
