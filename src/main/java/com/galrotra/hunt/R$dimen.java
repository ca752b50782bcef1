package com.galrotra.hunt;

/**
 * Dimension resource ids. They resolve through Resources, for example getDimensionPixelSize, so
 * the pixel result depends on the device's screen density rather than on the ids.
 */
public final class R$dimen {
    public static int trail_camera_direction_height = 2131166469;
    public static int trail_camera_direction_picker_height = 2131166470;
    public static int trail_camera_direction_width = 2131166471;
    public static int trail_camera_highlight_height = 2131166472;
    public static int trail_camera_highlight_width = 2131166473;
    /**
     * Three separate height entries exist. Code that sizes the photo container picks one by id,
     * and the ids are not interchangeable.
     */
    public static int trail_camera_photo_container_height_info_shown = 2131166474;
    public static int trail_camera_photo_container_height_landscape = 2131166475;
    public static int trail_camera_photo_container_height_portrait = 2131166476;

    /**
     * Holds no instance state.
     */
    public R$dimen() {
    }
}
