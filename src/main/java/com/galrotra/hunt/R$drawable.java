package com.galrotra.hunt;

/**
 * Drawable resource ids, resolved with calls such as ContextCompat.getDrawable. Each number must
 * match the packaged resource table. A stale value loads a different image or throws
 * Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * The ids are not contiguous: basemap_hybrid is 2131230867 and basemap_satellite is
     * 2131230875. A neighbour's id therefore can't be computed by adding an offset.
     */
    public static int basemap_hybrid = 2131230867;
    public static int basemap_satellite = 2131230875;
    public static int basemap_topo = 2131230879;
    public static int ic_archived_trail_camera_highlight = 2131231192;
    public static int ic_basemap_leaf_off = 2131231242;
    public static int ic_basemap_recent_imagery = 2131231243;
    public static int ic_clock = 2131231318;
    public static int ic_elite_branding = 2131231398;
    public static int ic_onx_trail_camera = 2131231704;
    public static int ic_plus_gray = 2131231733;
    public static int ic_tools_trail_camera = 2131231913;
    public static int ic_trail_camera_archive = 2131231918;
    public static int ic_trail_camera_background = 2131231919;
    public static int ic_trail_camera_battery = 2131231920;
    public static int ic_trail_camera_crosshair = 2131231921;
    public static int ic_trail_camera_delete = 2131231922;
    public static int ic_trail_camera_foreground = 2131231923;
    public static int ic_trail_camera_highlight = 2131231924;
    public static int ic_trail_camera_move = 2131231925;
    public static int ic_trail_camera_sdcard = 2131231926;
    public static int ic_trail_camera_store = 2131231927;
    public static int ic_upload = 2131231946;
    public static int layer_default_placeholder = 2131232060;
    public static int logo_main = 2131232152;
    public static int trail_cam_pin = 2131232427;
    public static int trail_cam_topo_background = 2131232428;
    public static int trail_camera_historical_placement = 2131232430;
    public static int trail_cameras_direction_bg = 2131232431;

    /**
     * Holds no instance state.
     */
    public R$drawable() {
    }
}
