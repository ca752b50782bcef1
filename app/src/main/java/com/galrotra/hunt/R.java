package com.galrotra.hunt;

/**
 * The hunt package's resource ids, in the app's one resource table.
 */
public final class R {
    /**
     * String resource ids for this module, resolved with getString. Each value must match its entry in
     * the packaged resource table, or the lookup returns other text or throws
     * Resources.NotFoundException.
     */
    public static final class string {

        /**
         * Ids rise with the field names but skip numbers: 2132083109 is followed by 2132083112. Never
         * derive one id from another by arithmetic.
         */
        public static int basemaps_marketing_upsell = 2132083109;
        public static int basemaps_toggle_disabled = 2132083112;
        public static int basemaps_toggle_disabled_offline = 2132083113;
        public static int cd_add_camera_direction_icon = 2132083275;
        public static int cd_camera_direction_indicator = 2132083283;
        public static int cd_camera_photos_filter_options_button = 2132083284;
        public static int cd_camera_photos_sort_options_button = 2132083285;
        public static int cd_edit_notes_icon = 2132083296;
        public static int layers_have_landed_message = 0x7f156001;
        public static int layers_have_landed_title = 0x7f156000;
        public static int no_active_state_for_subscription = 2132085880;
        public static int required_indicator = 2132086886;
        public static int required_indicator_legend = 2132086887;
        public static int trail_camera_add_trail_camera = 2132087799;
        public static int trail_camera_archive_failed_error = 2132087800;
        public static int trail_camera_archive_offline_error = 2132087801;
        public static int trail_camera_card = 2132087802;
        public static int trail_camera_category_label_archived = 2132087803;
        public static int trail_camera_category_label_in_field = 2132087804;
        public static int trail_camera_category_label_not_in_field = 2132087805;
        public static int trail_camera_create_elite_deal = 2132087806;
        public static int trail_camera_create_failed_error = 2132087807;
        public static int trail_camera_create_form_error = 2132087808;
        public static int trail_camera_create_offline_error = 2132087809;
        public static int trail_camera_create_provide_error_template = 2132087810;
        public static int trail_camera_create_select_error_template = 2132087811;
        public static int trail_camera_direction_facing_subtitle = 2132087812;
        public static int trail_camera_direction_picker_title = 2132087813;
        public static int trail_camera_direction_set_title = 2132087814;
        public static int trail_camera_direction_subtitle = 2132087815;
        public static int trail_camera_direction_title = 2132087816;
        public static int trail_camera_edit_failed_error = 2132087817;
        public static int trail_camera_edit_offline_error = 2132087818;
        public static int trail_camera_filter_cameras_title = 2132087819;
        public static int trail_camera_filter_date_time_all = 2132087820;
        public static int trail_camera_filter_date_time_custom = 2132087821;
        public static int trail_camera_filter_date_time_end = 2132087822;
        public static int trail_camera_filter_date_time_error = 2132087823;
        public static int trail_camera_filter_date_time_start = 2132087824;
        public static int trail_camera_filter_date_time_title = 2132087825;
        public static int trail_camera_filter_end_date_title = 2132087826;
        public static int trail_camera_filter_end_time_title = 2132087827;
        public static int trail_camera_filter_start_date_title = 2132087828;
        public static int trail_camera_filter_start_time_title = 2132087829;
        public static int trail_camera_filter_tags_title = 2132087830;
        public static int trail_camera_filter_title = 2132087831;
        public static int trail_camera_hard_delete_failed_error = 2132087832;
        public static int trail_camera_hard_delete_integrated_camera = 2132087833;
        public static int trail_camera_hard_delete_offline_error = 2132087834;
        public static int trail_camera_integration_attribution = 2132087835;
        public static int trail_camera_no_timestamp = 2132087836;
        public static int trail_camera_photo_actions_archive = 2132087837;
        public static int trail_camera_photo_actions_info = 2132087838;
        public static int trail_camera_photo_actions_share = 2132087839;
        public static int trail_camera_photo_archive_confirmation = 2132087840;
        public static int trail_camera_photo_archive_failed_error = 2132087841;
        public static int trail_camera_photo_archive_offline_error = 2132087842;
        public static int trail_camera_photo_ascending_otn = 2132087843;
        public static int trail_camera_photo_by_captured = 2132087844;
        public static int trail_camera_photo_by_upload = 2132087845;
        public static int trail_camera_photo_descending_nto = 2132087846;
        public static int trail_camera_photo_loading = 2132087847;
        public static int trail_camera_photo_model_label = 2132087848;
        public static int trail_camera_photo_tag_animal = 2132087849;
        public static int trail_camera_photo_tag_white_tail_deer = 2132087850;
        public static int trail_camera_photo_taken_at_label = 2132087851;
        public static int trail_camera_photo_uploaded_at_label = 2132087852;
        public static int trail_camera_reset_filters = 2132087853;
        public static int trail_camera_store_failed_error = 2132087854;
        public static int trail_camera_store_offline_error = 2132087855;
        public static int trail_camera_summary_template = 2132087856;
        public static int trail_camera_unarchive_failed_error = 2132087857;
        public static int trail_camera_unarchive_offline_error = 2132087858;
        public static int trail_camera_update_sd_card_capacity_subtitle = 2132087859;
        public static int trail_camera_update_sd_card_title = 2132087860;
        public static int trail_camera_update_sd_card_when_subtitle = 2132087861;
        public static int trail_cameras_101_basics_subtitle = 2132087862;
        public static int trail_cameras_101_basics_tip_1 = 2132087863;
        public static int trail_cameras_101_basics_tip_2 = 2132087864;
        public static int trail_cameras_101_basics_tip_3 = 2132087865;
        public static int trail_cameras_101_location_subtitle = 2132087866;
        public static int trail_cameras_101_placement_tip_1 = 2132087867;
        public static int trail_cameras_101_placement_tip_2 = 2132087868;
        public static int trail_cameras_101_placement_tip_3 = 2132087869;
        public static int trail_cameras_101_title = 2132087870;
        public static int trail_cameras_action_archive = 2132087871;
        public static int trail_cameras_action_delete = 2132087872;
        public static int trail_cameras_action_move = 2132087873;
        public static int trail_cameras_action_place = 2132087874;
        public static int trail_cameras_action_store = 2132087875;
        public static int trail_cameras_action_unarchive = 2132087876;
        public static int trail_cameras_archive_confirmation_body = 2132087877;
        public static int trail_cameras_archive_confirmation_title = 2132087878;
        public static int trail_cameras_archived = 2132087879;
        public static int trail_cameras_battery_icon = 2132087880;
        public static int trail_cameras_battery_last_changed_no_quantity = 2132087881;
        public static int trail_cameras_battery_quantity_template = 2132087882;
        public static int trail_cameras_coordinates_copy_link = 2132087883;
        public static int trail_cameras_coordinates_label = 2132087884;
        public static int trail_cameras_count_template = 2132087885;
        public static int trail_cameras_create_add_notes = 2132087886;
        public static int trail_cameras_create_battery_count = 2132087887;
        public static int trail_cameras_create_battery_count_label = 2132087888;
        public static int trail_cameras_create_brand_browning = 2132087889;
        public static int trail_cameras_create_brand_bushnell = 2132087890;
        public static int trail_cameras_create_brand_cabelas = 2132087891;
        public static int trail_cameras_create_brand_covert = 2132087892;
        public static int trail_cameras_create_brand_cuddeback = 2132087893;
        public static int trail_cameras_create_brand_exodus = 2132087894;
        public static int trail_cameras_create_brand_moultrie = 2132087895;
        public static int trail_cameras_create_brand_muddy = 2132087896;
        public static int trail_cameras_create_brand_name = 2132087897;
        public static int trail_cameras_create_brand_other = 2132087898;
        public static int trail_cameras_create_brand_reconyx = 2132087899;
        public static int trail_cameras_create_brand_ridgetec = 2132087900;
        public static int trail_cameras_create_brand_scoutek = 2132087901;
        public static int trail_cameras_create_brand_spartan = 2132087902;
        public static int trail_cameras_create_brand_spypoint = 2132087903;
        public static int trail_cameras_create_brand_stealthcam = 2132087904;
        public static int trail_cameras_create_brand_subheader = 2132087905;
        public static int trail_cameras_create_brand_tactacam = 2132087906;
        public static int trail_cameras_create_brand_tasco = 2132087907;
        public static int trail_cameras_create_brand_wildgames_innovations = 2132087908;
        public static int trail_cameras_create_default_nickname_template = 2132087909;
        public static int trail_cameras_create_details_subheader = 2132087910;
        public static int trail_cameras_create_edit_notes = 2132087911;
        public static int trail_cameras_create_header = 2132087912;
        public static int trail_cameras_create_in_field = 2132087913;
        public static int trail_cameras_create_location_subheader = 2132087914;
        public static int trail_cameras_create_model_name = 2132087915;
        public static int trail_cameras_create_nickname_advice = 2132087916;
        public static int trail_cameras_create_nickname_label = 2132087917;
        public static int trail_cameras_create_not_in_field = 2132087918;
        public static int trail_cameras_create_notes_subheader = 2132087919;
        public static int trail_cameras_create_other_brand_name = 2132087920;
        public static int trail_cameras_create_radio_error_template = 2132087921;
        public static int trail_cameras_create_sd_capacity_in_gb = 2132087922;
        public static int trail_cameras_create_sd_capacity_label = 2132087923;
        public static int trail_cameras_create_time_subheader = 2132087924;
        public static int trail_cameras_create_type_cellular = 2132087925;
        public static int trail_cameras_create_type_sd_card = 2132087926;
        public static int trail_cameras_create_type_subheader = 2132087927;
        public static int trail_cameras_create_view_placement_101 = 2132087928;
        public static int trail_cameras_crosshair_icon = 2132087929;
        public static int trail_cameras_current_location = 2132087930;
        public static int trail_cameras_current_location_present = 2132087931;
        public static int trail_cameras_delete_confirmation_body = 2132087932;
        public static int trail_cameras_delete_confirmation_note = 2132087933;
        public static int trail_cameras_delete_confirmation_required = 2132087934;
        public static int trail_cameras_delete_confirmation_title = 2132087935;
        public static int trail_cameras_delete_progress_update = 2132087936;
        public static int trail_cameras_direction_label = 2132087937;
        public static int trail_cameras_direction_name_unknown = 2132087938;
        public static int trail_cameras_duration_label = 2132087939;
        public static int trail_cameras_edit_camera_title = 2132087940;
        public static int trail_cameras_elite_benefits_body = 2132087941;
        public static int trail_cameras_elite_benefits_link_text = 2132087942;
        public static int trail_cameras_elite_benefits_title = 2132087943;
        public static int trail_cameras_empty_camera_title = 2132087944;
        /**
         * In English, getQuantityString picks the "other" form for a count of 0. A separate string
         * like this one lets a zero count read differently from the trail_cameras_filter_count plural.
         */
        public static int trail_cameras_filter_count_zero = 2132087945;
        public static int trail_cameras_historical_location_label = 2132087946;
        public static int trail_cameras_in_field_affirmative = 2132087947;
        public static int trail_cameras_in_field_label = 2132087948;
        public static int trail_cameras_in_field_negative = 2132087949;
        public static int trail_cameras_location_name = 2132087950;
        public static int trail_cameras_move_coordinate_error = 2132087951;
        public static int trail_cameras_move_to_this_location = 2132087952;
        public static int trail_cameras_null_datapoint_value = 2132087953;
        public static int trail_cameras_orientation_facing_template = 2132087954;
        public static int trail_cameras_photo_sort_order = 2132087955;
        public static int trail_cameras_photo_viewer_tags = 2132087956;
        public static int trail_cameras_photos_empty_filter_title = 2132087957;
        public static int trail_cameras_photos_empty_title = 2132087958;
        public static int trail_cameras_photos_offline_title = 2132087959;
        public static int trail_cameras_previous_locations_title = 2132087960;
        public static int trail_cameras_sdcard_capacity_template = 2132087961;
        public static int trail_cameras_sdcard_icon = 2132087962;
        public static int trail_cameras_sdcard_last_changed = 2132087963;
        public static int trail_cameras_tab_cameras = 2132087964;
        public static int trail_cameras_tab_history = 2132087965;
        public static int trail_cameras_tab_overview = 2132087966;
        public static int trail_cameras_tab_photos = 2132087967;
        public static int trail_cameras_tools_subheader = 2132087968;
        public static int trail_cameras_type_cellular = 2132087969;
        public static int trail_cameras_type_sd_card = 2132087970;
        public static int trail_cameras_update = 2132087971;
        public static int trail_cameras_update_batteries_description = 2132087972;
        public static int trail_cameras_update_batteries_title = 2132087973;

        /**
         * Holds no instance state. Every id is a static field.
         */
        public string() {
        }
        public static int common_cancel = 0x7f156009;
        public static int trail_camera_detail_all_photos_title = 0x7f15600a;
        public static int trail_cameras_archive_button_unarchive = 0x7f15600b;
        public static int trail_cameras_archiving_body = 0x7f15600c;
        public static int trail_cameras_archiving_marker = 0x7f15600d;
        public static int trail_cameras_deleting_marker = 0x7f15600e;
        public static int trail_cameras_photos_archive = 0x7f15600f;
        public static int trail_cameras_photos_archive_confirmation_archive = 0x7f156010;
        public static int trail_cameras_photos_archive_confirmation_cancel = 0x7f156011;
        public static int trail_cameras_photos_archive_confirmation_message = 0x7f156012;
        public static int trail_cameras_photos_empty_filter_clear_filters = 0x7f156013;
        public static int trail_cameras_photos_share = 0x7f156014;
        public static int trail_cameras_coordinates = 0x7f156015;
        public static int trail_cameras_edit_base_title = 0x7f156016;
    }

    /**
     * Dimension resource ids. They resolve through Resources, for example getDimensionPixelSize, so
     * the pixel result depends on the device's screen density rather than on the ids.
     */
    public static final class dimen {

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
        public dimen() {
        }
    }

    /**
     * Drawable resource ids, resolved with calls such as ContextCompat.getDrawable. Each number must
     * match the packaged resource table. A stale value loads a different image or throws
     * Resources.NotFoundException.
     */
    public static final class drawable {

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
        public drawable() {
        }
        public static int battery_icon = 0x7f08600a;
        public static int closed_boat_launch = 0x7f08600b;
        public static int other = 0x7f08600c;
        public static int placement_date_icon = 0x7f08600d;
        public static int sdcard_icon = 0x7f08600e;
    }

    /**
     * Plural resource ids, read with Resources.getQuantityString. The quantity only selects the
     * grammatical form. A count shown in the text must also be passed as a format argument.
     */
    public static final class plurals {

        public static int trail_cameras_days = 2131951670;
        public static int trail_cameras_duration_days = 2131951671;
        public static int trail_cameras_duration_hours = 2131951672;
        public static int trail_cameras_filter_count = 2131951673;
        public static int trail_cameras_hours = 2131951674;

        /**
         * Holds no instance state.
         */
        public plurals() {
        }
    }
}
