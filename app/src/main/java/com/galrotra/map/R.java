package com.galrotra.map;

/**
 * Ints are lookup keys for getString, not the strings themselves.
 */
public final class R {
public static final class string {
  public static int basemaps_accessibility_preview_image = 0x7f15019c;

  public static int basemaps_aerial = 0x7f15019d;

  public static int basemaps_aerial_layer_id = 0x7f15019e;

  public static int basemaps_hybrid = 0x7f15019f;

  public static int basemaps_hybrid_full = 0x7f1501a0;

  public static int basemaps_hybrid_layer_id = 0x7f1501a1;

  public static int basemaps_lms_2D_switch = 0x7f1501a2;

  public static int basemaps_lms_3D_switch = 0x7f1501a3;

  public static int basemaps_lms_title = 0x7f1501a4;

  public static int basemaps_satellite = 0x7f1501a6;

  public static int basemaps_title = 0x7f1501a7;

  public static int basemaps_topo = 0x7f1501aa;

  public static int basemaps_topo_layer_id = 0x7f1501ab;

  /**
   * This holds a resource id, not the token; read the value through getString.
   */
  public static int mapbox_access_token = 0x7f150a71;
}
}
