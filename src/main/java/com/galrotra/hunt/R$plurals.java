package com.galrotra.hunt;

/**
 * Plural resource ids, read with Resources.getQuantityString. The quantity only selects the
 * grammatical form. A count shown in the text must also be passed as a format argument.
 */
public final class R$plurals {
    public static int trail_cameras_days = 2131951670;
    public static int trail_cameras_duration_days = 2131951671;
    public static int trail_cameras_duration_hours = 2131951672;
    public static int trail_cameras_filter_count = 2131951673;
    public static int trail_cameras_hours = 2131951674;

    /**
     * Holds no instance state.
     */
    public R$plurals() {
    }
}
