package com.galrotra.offroad;

/**
 * Int is a drawable lookup key, not an image.
 */
public final class R {
public static final class drawable {
  public static int check = 0x7f0800e3;
}
}
