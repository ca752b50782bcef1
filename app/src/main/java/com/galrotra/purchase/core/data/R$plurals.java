package com.galrotra.purchase.core.data;

public final class R$plurals {
  /**
   * Resolve this with a quantity through getQuantityString. The quantity picks the plural form.
   */
  public static int timeline_day_x = 2131951669;
}
