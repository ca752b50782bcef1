package com.galrotra.galrotra;

/**
 * Every field maps a string resource name to its integer ID in the compiled resource table, and
 * the two must match. Changing a value here makes getString resolve to another entry or throw
 * Resources.NotFoundException. Renaming a field without renaming the resource has the same effect.
 * The fields are static but not final, so they are not compile-time constants. That means they
 * cannot appear as switch case labels or annotation values, and a value copied into another class
 * is read at run time.
 */
public final class R {
  public static final class dimen {
    public static int purchase_card_info_margin=0x7f075800;
    public static int purchase_text_padding=0x7f075801;
    public static int default_waypoint_height=0x7f073800;
    public static int default_waypoint_width=0x7f073801;
    public static int spacing_medium_large=0x7f074000;
  }

  public static final class id {
    public static int layout_on=0x7f096800;
    public static int txt_active_day=0x7f096801;
    public static int txt_active_date=0x7f096802;
    public static int txtOffDay=0x7f096803;
    public static int txtOffDate=0x7f096804;
    public static int hunt_info_title=0x7f096805;
    public static int hunt_info_subtitle=0x7f096806;
    public static int hunt_info_button=0x7f096807;
    public static int hunt_info_overview_items=0x7f096808;
    public static int hunt_info_icon=0x7f096809;
    public static int forecast_day_icon=0x7f09680a;
    public static int forecast_day_description=0x7f09680b;
    public static int forecast_day_label=0x7f09680c;
    public static int forecast_day_high=0x7f09680d;
    public static int forecast_day_low=0x7f09680e;
    public static int banner=0x7f09680f;
    public static int purchase_card_top=0x7f095808;
    public static int purchase_card_bottom=0x7f095809;
    public static int purchase_card_title=0x7f09580a;
    public static int purchase_card_description=0x7f09580b;
    public static int purchase_card_main_price=0x7f09580c;
    public static int purchase_card_secondary_price=0x7f09580d;
    public static int purchase_card_info_single=0x7f09580e;
    public static int purchase_card_info_multiple=0x7f09580f;
    public static int purchase_card_info_overflow=0x7f095810;
    public static int purchase_card_choose=0x7f095811;
    public static int fragment_get_membership_recycler=0x7f095812;
    public static int constraint_yearly=0x7f095800;
    public static int fragment_purchase_elite_button=0x7f095801;
    public static int fragment_purchase_offroad_bullets=0x7f095802;
    public static int fragment_purchase_offroad_yearly=0x7f095803;
    public static int fragment_purchase_offroad_yearly_price=0x7f095804;
    public static int fragment_purchase_offroad_yearly_price_2=0x7f095805;
    public static int fragment_purchase_premium_purchase=0x7f095806;
    public static int fragment_purchase_premium_spinner=0x7f095807;
    public static int activity_web_webview=0x7f092000;
    public static int activity_web_progress=0x7f092001;
    public static int web_toolbar=0x7f092002;
    public static int onboard_card_bg2=0x7f092800;
    public static int onboard_description=0x7f092801;
    public static int onboard_label=0x7f092802;
    public static int onboard_mobile_image=0x7f092803;
    public static int line_type_item=0x7f092c00;
    public static int waypoint_item_icon=0x7f092c01;
    public static int waypoint_item_text=0x7f092c02;
    public static int bold_title=0x7f094000;
    public static int bottom_sheet_button=0x7f09400f;
    public static int divider_line=0x7f094010;
    public static int layer_list=0x7f094001;
    public static int layer_attribute_title=0x7f094002;
    public static int layer_attribute_value=0x7f094003;
    public static int no_info_bullet_text_1=0x7f094004;
    public static int quick_stat_action=0x7f094005;
    public static int quick_stat_bold=0x7f094006;
    public static int quick_stat_header=0x7f094007;
    public static int quick_stat_heading=0x7f094008;
    public static int quick_stat_icon=0x7f094009;
    public static int quick_stat_not_bold=0x7f09400a;
    public static int quick_stat_value=0x7f09400b;
    public static int rich_content_technical_rating_question=0x7f09400c;
    public static int rich_content_technical_rating_slider=0x7f09400d;
    public static int rich_content_technical_rating_text=0x7f09400e;
    public static int content_v2_sort_adapter_selected_label=0x7f093c00;
    public static int content_v2_sort_adapter_dropdown_item_label=0x7f093c01;
    public static int create_offline_detail_info_icon=0x7f093c02;
    public static int create_offline_detail_info_title=0x7f093c03;
    public static int create_offline_detail_info_text=0x7f093c04;
    public static int offline_map_est_size_value=0x7f093c05;
    public static int offline_map_est_size_available_text=0x7f093c06;
    public static int offline_map_est_size_box=0x7f093c07;
    public static int map_detail_info_recyclerview=0x7f093c08;
    public static int item_offline_map_name=0x7f093c09;
    public static int item_offline_map_info=0x7f093c0a;
    public static int item_offline_map_status_button=0x7f093c0b;
    public static int item_offline_map_pending=0x7f093c0c;
    public static int item_offline_map_ellipsis=0x7f093c0d;
    public static int fragment_offline_maps_v3_sort_selector=0x7f093c0e;
    public static int offline_maps_v3_new_button=0x7f093c0f;
    public static int offline_maps_v3_go_offline_button=0x7f093c10;
    public static int list=0x7f094c00;
    public static int progress=0x7f094c01;
    public static int map_query_weather_container=0x7f094c02;
    public static int elevation_text=0x7f094c03;
    public static int distance_text=0x7f094c04;
    public static int low_point_text=0x7f094c05;
    public static int high_point_text=0x7f094c06;
    public static int section_header_title=0x7f094c07;
    public static int section_header_subtext=0x7f094c08;
    public static int section_header_expand_collapse=0x7f094c09;
    public static int bulk_actions_divider1=0x7f094c0a;
    public static int bulk_actions_divider2=0x7f094c0b;
    public static int filter_expanded_count=0x7f094c0c;
    public static int filter_expanded_group=0x7f094c0d;
    public static int filter_selector=0x7f094c0e;
    public static int listing_count=0x7f094c0f;
    public static int markups_show_map_only_switch=0x7f094c10;
    public static int markups_show_map_only_switch_group=0x7f094c11;
    public static int offline_indicator=0x7f094c12;
    public static int resync_bg=0x7f094c13;
    public static int resync_progress=0x7f094c14;
    public static int resync_selector=0x7f094c15;
    public static int resync_status=0x7f094c16;
    public static int select_all_toggle=0x7f094c17;
    public static int select_button=0x7f094c18;
    public static int sort_selector=0x7f094c19;
    public static int eyeball_button=0x7f094c1a;
    public static int markup_checkbox=0x7f094c1b;
    public static int markup_ellipsis_button=0x7f094c1c;
    public static int markup_icon=0x7f094c1d;
    public static int markup_icon_background=0x7f094c1e;
    public static int markup_icon_border=0x7f094c1f;
    public static int markup_icon_container=0x7f094c20;
    public static int markup_photo_count=0x7f094c21;
    public static int markup_photo_preview=0x7f094c22;
    public static int markup_photos_container=0x7f094c23;
    public static int markup_share_folder_image=0x7f094c24;
    public static int markup_share_info_group=0x7f094c25;
    public static int markup_share_profile_image=0x7f094c26;
    public static int markup_share_shared_by=0x7f094c27;
    public static int markup_subtitle=0x7f094c28;
    public static int markup_title=0x7f094c29;
    public static int icon_imageview=0x7f094c2a;
    public static int subtitle=0x7f094c2b;
    public static int title=0x7f094c2c;
    public static int view_only_imageview=0x7f094c2d;
    public static int collection_card=0x7f094c2e;
    public static int remove_collection_button=0x7f094c2f;
    public static int account_fragment_container=0x7f094c30;
    public static int account_toolbar=0x7f094c31;
    public static int attribution_toolbar=0x7f094c32;
    public static int container=0x7f094c33;
    public static int fab=0x7f094c34;
    public static int fragment_container_view=0x7f094c35;
    public static int inbox_toolbar=0x7f094c36;
    public static int map_mode_icon=0x7f094c37;
    public static int map_mode_text=0x7f094c38;
    public static int modify_accounts_container=0x7f094c39;
    public static int modify_accounts_toolbar=0x7f094c3a;
    public static int fragment_container=0x7f094c3b;
    public static int profile_toolbar=0x7f094c3c;
    public static int progress_bar=0x7f094c3d;
    public static int share_grants_for_markup_list=0x7f094c3e;
    public static int share_grants_for_markup_toolbar=0x7f094c3f;
    public static int filter_checkbox=0x7f094c40;
    public static int filter_icon=0x7f094c41;
    public static int filter_icon_background=0x7f094c42;
    public static int filter_icon_outline=0x7f094c43;
    public static int collections_recycler=0x7f094c47;
    public static int dialog_title=0x7f094c48;
    public static int start_guideline=0x7f094c49;
    public static int title_divider=0x7f094c4a;
    public static int difficulty=0x7f094c4b;
    public static int difficulty_text=0x7f094c4c;
    public static int distance_icon=0x7f094c4d;
    public static int distance_value=0x7f094c4e;
    public static int duration_icon=0x7f094c4f;
    public static int duration_label=0x7f094c50;
    public static int duration_value=0x7f094c51;
    public static int elevation_gain_icon=0x7f094c52;
    public static int elevation_gain_value=0x7f094c53;
    public static int elevation_loss_icon=0x7f094c54;
    public static int elevation_loss_value=0x7f094c55;
    public static int feature_icon=0x7f094c56;
    public static int img_background=0x7f094c57;
    public static int img_thumbnail=0x7f094c58;
    public static int route_type=0x7f094c59;
    public static int text_start_guideline=0x7f094c5a;
    public static int txt_title=0x7f094c5b;
    public static int rich_content_ride_type_image=0x7f094c5c;
    public static int rich_content_ride_type_text=0x7f094c5d;
    public static int bottom_sheet_weather_days=0x7f094c5e;
    public static int bottom_sheet_weather_hours=0x7f094c5f;
    public static int bottom_sheet_weather_precip=0x7f094c60;
    public static int bottom_sheet_weather_prediction=0x7f094c61;
    public static int bottom_sheet_weather_prediction_definition=0x7f094c62;
    public static int bottom_sheet_weather_pressure=0x7f094c63;
    public static int delete_collection_button=0x7f094c64;
    public static int hide_all_button=0x7f094c65;
    public static int rename_collection_button=0x7f094c66;
    public static int show_all_button=0x7f094c67;
    public static int actions_recycler=0x7f094c68;
    public static int button_cancel=0x7f094c69;
    public static int button_unshare_all=0x7f094c6a;
    public static int input_edittext=0x7f094c6b;
    public static int input_layout=0x7f094c6c;
    public static int activity_app_trial_spinner=0x7f096c00;
    public static int activity_hunt_trial_toolbar=0x7f096c01;
    public static int elite_trial_barrier=0x7f096c02;
    public static int eltie_trial_iamge=0x7f096c03;
    public static int left_guideline=0x7f096c04;
    public static int right_guideline=0x7f096c05;
    public static int start_trial_logo=0x7f096c06;
    public static int trial_message_text=0x7f096c07;
    public static int trial_progress_bar=0x7f096c08;
    public static int trial_purchase_now=0x7f096c09;
    public static int trial_start_trial_button=0x7f096c0a;
    public static int compose_container=0x7f096c1a;
    public static int bottom_sheet=0x7f096c1b;
    public static int collections_header_title=0x7f096c1c;
    public static int high_point_unit=0x7f096c1d;
    public static int high_point_value=0x7f096c1e;
    public static int low_point_barrier=0x7f096c1f;
    public static int low_point_unit=0x7f096c20;
    public static int low_point_value=0x7f096c21;
    public static int enter_text_dialog_text=0x7f096c22;
    public static int input_text_dialog_text=0x7f096c23;
    public static int fragment_get_membership_compare=0x7f096c24;
    public static int fragment_get_membership_loading=0x7f096c25;
    public static int fragment_get_membership_logo=0x7f096c26;
    public static int fragment_get_membership_privacy=0x7f096c27;
    public static int fragment_get_membership_subtitle=0x7f096c28;
    public static int fragment_get_membership_terms=0x7f096c29;
    public static int fragment_get_membership_title=0x7f096c2a;
    public static int screen_center_guideline=0x7f096c2b;
    public static int screen_left_margin=0x7f096c2c;
    public static int screen_right_margin=0x7f096c2d;
    public static int direction=0x7f096c2e;
    public static int direction_value=0x7f096c2f;
    public static int record_track_button=0x7f096c30;
    public static int speed=0x7f096c31;
    public static int speed_number=0x7f096c32;
    public static int speed_unit=0x7f096c33;
    public static int go_mode_stats_summary_contents=0x7f096c34;
    public static int average_speed_text=0x7f096c35;
    public static int average_speed_value=0x7f096c36;
    public static int direction_text=0x7f096c37;
    public static int time_text=0x7f096c38;
    public static int time_value=0x7f096c39;
    public static int fragment_layer_library_container=0x7f096c40;
    public static int distance_remaining_text=0x7f096c49;
    public static int distance_remaining_unit=0x7f096c4a;
    public static int distance_remaining_value=0x7f096c4b;
    public static int time_elapsed_text=0x7f096c4c;
    public static int time_elapsed_value=0x7f096c4d;
    public static int fragment_navigation_stop=0x7f096c4e;
    public static int navigation_main_numerical_value=0x7f096c4f;
    public static int navigation_main_summary_type_text=0x7f096c50;
    public static int navigation_main_summary_unit=0x7f096c51;
    public static int imageFilterView=0x7f096c52;
    public static int nearbyCancelButton=0x7f096c53;
    public static int nearbyStartButton=0x7f096c54;
    public static int nearbyStopButton=0x7f096c55;
    public static int nearbyTitle=0x7f096c56;
    public static int connectionMessage=0x7f096c57;
    public static int markupTitle=0x7f096c58;
    public static int recyclerView=0x7f096c59;
    public static int distance_unit=0x7f096c5a;
    public static int footer_card=0x7f096c5b;
    public static int primary_button=0x7f096c5c;
    public static int primary_button_explanation=0x7f096c5d;
    public static int secondary_button=0x7f096c5e;
    public static int stateSelectorBadgeView=0x7f096c5f;
    public static int upper_button=0x7f096c60;
    public static int view_pager=0x7f096c61;
    public static int header_text=0x7f096c62;
    public static int logo=0x7f096c63;
    public static int selector_list=0x7f096c64;
    public static int activity_app_two_state_trial_spinner=0x7f096c6c;
    public static int fragment_search_loading=0x7f096c98;
    public static int fragment_search_recyclerview=0x7f096c99;
    public static int search_type_parent=0x7f096c9a;
    public static int search_type_tab_layout=0x7f096c9b;
    public static int search_widget=0x7f096c9c;
    public static int cancel_button=0x7f096c9d;
    public static int done_button=0x7f096c9e;
    public static int footer=0x7f096c9f;
    public static int share_actions_menu=0x7f096ca0;
    public static int shared_with_list_item_recycler=0x7f096ca1;
    public static int shared_with_title=0x7f096ca2;
    public static int speed_value=0x7f096caa;
    public static int info_item_date=0x7f096cad;
    public static int info_item_divider=0x7f096cae;
    public static int info_item_issuer=0x7f096caf;
    public static int info_item_issuer_text_only=0x7f096cb0;
    public static int info_item_title=0x7f096cb1;
    public static int layer_library_add_all_text=0x7f096cb3;
    public static int layer_library_upgrade_button=0x7f096cb4;
    public static int layer_library_upgrade_text=0x7f096cb5;
    public static int shared_with_checkbox=0x7f096cb8;
    public static int shared_with_datetime=0x7f096cb9;
    public static int shared_with_name=0x7f096cba;
    public static int shared_with_profile_picture=0x7f096cbb;
    public static int delete_button=0x7f096cbc;
    public static int thumbnail_image=0x7f096cbd;
    public static int thumbnail_outline=0x7f096cbe;
    public static int markup_share_bottom_sheet_share=0x7f096cca;
    public static int markup_share_bottom_sheet_unshare_with_all=0x7f096ccb;
    public static int my_layers_remove_all_text=0x7f096ccc;
    public static int arrival_delete_track=0x7f096ccd;
    public static int arrival_location=0x7f096cce;
    public static int arrival_save_location_title=0x7f096ccf;
    public static int arrival_save_track=0x7f096cd0;
    public static int device_icon=0x7f096cd1;
    public static int device_name=0x7f096cd2;
    public static int routing_step_direction_description=0x7f096cd3;
    public static int routing_step_direction_icon=0x7f096cd4;
    public static int routing_step_direction_length=0x7f096cd5;
    public static int direction_indicator=0x7f096cd6;
    public static int maneuver_sub_title=0x7f096cd7;
    public static int maneuver_title=0x7f096cd8;
    public static int search_result_example_text=0x7f096cd9;
    public static int search_recent_close_icon=0x7f096cda;
    public static int search_recent_icon=0x7f096cdb;
    public static int search_recent_text=0x7f096cdc;
    public static int search_result_distance_away=0x7f096cdd;
    public static int search_result_location=0x7f096cde;
    public static int vertical_divider=0x7f096cdf;
    public static int search_result_header_text=0x7f096ce0;
    public static int share_button=0x7f096ce1;
    public static int share_divider=0x7f096ce2;
    public static int share_ellipsis=0x7f096ce3;
    public static int share_label=0x7f096ce4;
    public static int share_with_link=0x7f096ce5;
    public static int shared_with_recycler_view=0x7f096ce6;
    public static int lottie_location_animation=0x7f096cee;
    public static int reason_list=0x7f096cef;
    public static int elite_state_adder_recycler=0x7f096cf0;
    public static int header_logo=0x7f096cf1;
    public static int header_text_group=0x7f096cf2;
    public static int refresh_layout=0x7f096cf3;
    public static int search=0x7f096cf4;
    public static int search_multi_state=0x7f096cf5;
    public static int state_adder_checkbox=0x7f096cf6;
    public static int state_adder_extra_divider=0x7f096cf7;
    public static int state_adder_name=0x7f096cf8;
    public static int filter_waypoint_color_item_icon=0x7f095c00;
    public static int filter_waypoint_type_icon_container=0x7f095c01;
    public static int filter_waypoint_type_icon=0x7f095c02;
    public static int filter_waypoint_type_label=0x7f095c03;
    public static int content_v2_type_header_name=0x7f095c04;
    public static int content_v2_type_header_count=0x7f095c05;
    public static int content_v2_type_collapse_expand_circle=0x7f095c06;
    public static int content_v2_type_header_root=0x7f095c07;
    public static int content_v2_type_header_checkbox=0x7f095c08;
    public static int content_v2_select=0x7f095c09;
    public static int content_v2_select_item_select_mode_enabled=0x7f095c0a;
    public static int content_v2_select_item_delete_selected=0x7f095c0b;
    public static int content_v2_select_item_share_selected=0x7f095c0c;
    public static int content_v2_clear_filters_button=0x7f095c0d;
    public static int fragment_my_content_filter_listing_count=0x7f095c0e;
    public static int content_v2_filter_listing_on_count=0x7f095c0f;
    public static int content_v2_filter_listing_total_count=0x7f095c10;
    public static int content_v2_select_item_selected=0x7f095c11;
    public static int ellipsis_button=0x7f095c12;
    public static int icon_layout=0x7f095c13;
    public static int action_item=0x7f095c14;
    public static int callout_container=0x7f095400;
    public static int landscape_aeris_weather_button=0x7f095401;
    public static int landscape_basemap_button_compose=0x7f095402;
    public static int landscape_compass_mode_button=0x7f095403;
    public static int landscape_location_button=0x7f095404;
    public static int landscape_terrain_exaggeration_slider=0x7f095405;
    public static int weather_hourly_number_stat_color_background=0x7f095406;
    public static int weather_hourly_number_stat_value=0x7f095407;
    public static int weather_hourly_number_stat_bottom_text=0x7f095408;
    public static int weather_hourly_number_stat_icon=0x7f095409;
    public static int markup_callout_photo=0x7f09540a;
    public static int markup_callout_add_photo=0x7f09540b;
    public static int markup_callout_share=0x7f09540c;
    public static int markup_callout_ellipsis=0x7f09540d;
  }

  public static final class drawable {
    public static int ic_difficulty_unknown=0x7f087800;
    public static int ic_difficulty_easy=0x7f087801;
    public static int ic_difficulty_easy_intermediate=0x7f087802;
    public static int ic_difficulty_intermediate=0x7f087803;
    public static int ic_difficulty_intermediate_difficult=0x7f087804;
    public static int ic_difficulty_difficult=0x7f087805;
    public static int ic_difficulty_extreme=0x7f087806;
    public static int ic_difficulty_very_strenuous=0x7f087807;
    public static int ic_offline_download=0x7f086400;
    public static int ic_onx_trail_camera=2131231704;
    public static int ic_trail_camera_background=2131231919;
    public static int ic_trail_camera_foreground=2131231923;
    public static int ic_poi_entrance_station=0x7f082400;
    public static int ic_poi_campground=0x7f082401;
    public static int ic_poi_campsite=0x7f082402;
    public static int ic_poi_restroom=0x7f082403;
    public static int ic_poi_mine=0x7f082404;
    public static int ic_poi_ruins=0x7f082405;
    public static int ic_poi_petroglyph=0x7f082406;
    public static int ic_poi_lighthouse=0x7f082407;
    public static int ic_poi_waterfall=0x7f082408;
    public static int ic_poi_hot_spring=0x7f082409;
    public static int ic_poi_peak=0x7f08240a;
    public static int ic_poi_pass=0x7f08240b;
    public static int ic_clear_text=0x7f08240c;
    public static int my_garage_test_image_header=0x7f083800;
    public static int ic_sync=0x7f083801;
    public static int ic_delete_24dp=0x7f083802;
    public static int ic_default_profile=0x7f08027e;
    public static int ic_direction_picker_indicator=0x7f083803;
    public static int ic_circle_outline=0x7f083804;
    public static int ic_car_compass=0x7f083805;
    public static int ic_add_circle=0x7f083806;
    public static int basemap_satellite=0x7f08009b;
    public static int basemap_hybrid=0x7f080093;
    public static int basemap_topo=0x7f08009f;
    public static int ic_lms_recent_imagery=0x7f085403;
    public static int ic_lms_leaf_off=0x7f085404;
    public static int ic_lms_hd_topo=0x7f085405;
    public static int elite_branding_ic=0x7f085406;
    public static int basemap_topo_3d=0x7f085407;
    public static int basemap_hybrid_3d=0x7f085408;
    public static int basemap_hybrid_3d_snow_aerial=0x7f085409;
    public static int basemap_hybrid_3d_recent=0x7f08540a;
    public static int basemap_satellite_3d=0x7f08540b;
    public static int basemap_satellite_3d_snow_aerial=0x7f08540c;
    public static int basemap_satellite_3d_recent=0x7f08540d;
    public static int landscape_location_button_background=0x7f08540e;
    public static int circle_green = 0x7f086000;
    public static int filter_mixer_no_border = 0x7f086001;
    public static int ic_checkmark2 = 0x7f080240;
    public static int ic_checkmark_white = 0x7f080242;
    public static int ic_chevron_down = 0x7f080243;
    public static int ic_chip_edit = 0x7f086002;
    public static int ic_coordinates_waypoint = 0x7f086003;
    public static int ic_radio_selected_green = 0x7f086004;
    public static int ic_share = 0x7f086005;
    public static int ic_sort_ascending = 0x7f086006;
    public static int ic_sort_descending = 0x7f086007;
    public static int ic_swap = 0x7f086008;
    public static int trailcamera_deer = 0x7f086009;
    public static int ic_collection=0x7f085c00;
    public static int ic_collection_empty=0x7f085c01;
    public static int ic_view_only=0x7f085c02;
  }

  public static final class layout {
    public static int feature_query_hunt_info=0x7f0e6800;
    public static int upsell_banner_layout=0x7f0e6801;
    public static int purchase_flow_card=0x7f0e5802;
    public static int purchase_card_top_multiprice=0x7f0e5803;
    public static int purchase_card_bottom_multiple_info=0x7f0e5804;
    public static int fragment_purchase_offroad=0x7f0e5800;
    public static int fragment_purchase_premium=0x7f0e5801;
    public static int purchase_premium_spinner_item=0x7f0e01bc;
    public static int activity_main=0x7f0e0f00;
    public static int feature_query_icon_stat=0x7f0e4000;
    public static int feature_query_layer_info_layout=0x7f0e4001;
    public static int content_sort_adapter_selected=0x7f0e3c00;
    public static int content_sort_adapter_dropdown_item=0x7f0e3c01;
    public static int offline_map_detail_info=0x7f0e3c02;
    public static int overview=0x7f0e4c00;
    public static int fragment_map_query_weather=0x7f0e4c01;
    public static int elevation_scrubbing_info_box=0x7f0e4c02;
    public static int list_item_markup_section_header=0x7f0e4c03;
    public static int list_item_markup_list_header=0x7f0e4c04;
    public static int list_item_markup=0x7f0e4c05;
    public static int list_item_collection_card_tile=0x7f0e4c06;
    public static int list_item_collection_card_horizontal=0x7f0e4c07;
    public static int list_item_collection_card_horizontal_editable=0x7f0e4c08;
    public static int activity_account=0x7f0e4c09;
    public static int activity_attribution=0x7f0e4c0a;
    public static int activity_elite_state_adder=0x7f0e4c0b;
    public static int activity_inbox=0x7f0e4c0c;
    public static int activity_mode_item=0x7f0e4c0d;
    public static int activity_modify_account=0x7f0e4c0e;
    public static int activity_profile=0x7f0e4c0f;
    public static int activity_share_grants_for_markup=0x7f0e4c10;
    public static int activity_type_grid_item=0x7f0e4c11;
    public static int activity_web=0x7f0e4c12;
    public static int add_to_collection_dialog=0x7f0e4c13;
    public static int backcountry_nearby_trails_preview_adventure=0x7f0e4c14;
    public static int bottom_sheet_ride_type_2=0x7f0e4c15;
    public static int bottom_sheet_trail_status_banner=0x7f0e4c16;
    public static int bottom_sheet_trail_status_list=0x7f0e4c17;
    public static int bottom_sheet_weather_forecast=0x7f0e4c18;
    public static int collection_actions_dialog=0x7f0e4c19;
    public static int dialog_markup_type_actions=0x7f0e4c1a;
    public static int dialog_shared_with_actions=0x7f0e4c1b;
    public static int dialog_text_input=0x7f0e4c1c;
    public static int activity_start_trial=0x7f0e6c00;
    public static int fragment_basic_user_landing=0x7f0e6c09;
    public static int fragment_collections_list=0x7f0e6c0a;
    public static int fragment_elevation_stats_card=0x7f0e6c0b;
    public static int fragment_enter_text_dialog=0x7f0e6c0c;
    public static int fragment_get_membership=0x7f0e6c0d;
    public static int fragment_go_and_track=0x7f0e6c0e;
    public static int fragment_go_mode_summary_stats_embedded=0x7f0e6c0f;
    public static int fragment_hunt_bc_default_stats_card=0x7f0e6c10;
    public static int fragment_layer_library=0x7f0e6c12;
    public static int fragment_nearby_receive=0x7f0e6c17;
    public static int fragment_nearby_send=0x7f0e6c18;
    public static int fragment_offroad_default_stats_card=0x7f0e6c19;
    public static int fragment_onboarding_auto_subscribe=0x7f0e6c1a;
    public static int fragment_onboarding=0x7f0e6c1b;
    public static int fragment_onboarding_notification_permission=0x7f0e6c1c;
    public static int fragment_onboarding_page_container=0x7f0e6c1d;
    public static int fragment_onboarding_selector=0x7f0e6c1e;
    public static int fragment_onboarding_server_selector=0x7f0e6c1f;
    public static int fragment_onboarding_single_state_selctor=0x7f0e6c21;
    public static int fragment_onboarding_state_selection_parent=0x7f0e6c23;
    public static int fragment_search=0x7f0e6c28;
    public static int fragment_shared_with_list=0x7f0e6c29;
    public static int fragment_sign_in=0x7f0e6c2a;
    public static int fragment_sign_in_value_props=0x7f0e6c2b;
    public static int fragment_speed_stats_card=0x7f0e6c2d;
    public static int fragment_technical_rating_card=0x7f0e6c2e;
    public static int fragment_video_tutorial=0x7f0e6c31;
    public static int info_item_text_and_date=0x7f0e6c32;
    public static int layer_library_add_all_button=0x7f0e6c34;
    public static int layer_library_upgrade_button=0x7f0e6c35;
    public static int list_item_shared_with=0x7f0e6c37;
    public static int list_item_shared_with_image=0x7f0e6c38;
    public static int list_item_shared_with_old=0x7f0e6c39;
    public static int markup_share_bottom_sheet=0x7f0e6c3e;
    public static int my_layers_remove_all_button=0x7f0e6c3f;
    public static int navigation_arrival_card_fragment=0x7f0e6c40;
    public static int nearby_device_item=0x7f0e6c41;
    public static int overview_feature_query_attribute_title=0x7f0e6c42;
    public static int routing_direction_step=0x7f0e6c43;
    public static int search_result_header=0x7f0e6c49;
    public static int view_markup_share_view=0x7f0e6c4a;
    public static int fragment_onboarding_location_request=0x7f0e6c4c;
    public static int fragment_multi_state_adder=0x7f0e6c4e;
    public static int state_adder_item=0x7f0e6c4f;
    public static int list_item_markup_types=0x7f0e5c00;
    public static int list_item_collection_card_tile_small=0x7f0e5c01;
    public static int list_item_dialog_action=0x7f0e5c02;
    public static int list_item_new_collection_small=0x7f0e5c03;
    public static int callout_informative=0x7f0e5400;
    public static int weather_hourly_number_stat=0x7f0e5401;
  }

  public static final class string {
    public static int share_receive_location_info=0x7f158400;
    public static int offline_share_receive_content_profile_image=0x7f158401;
    public static int share_receive_error_message=0x7f158402;
    public static int share_item_no_name=0x7f158403;
    public static int back = 0x7f157800;
    public static int next = 0x7f157801;
    public static int trail_report_submit = 0x7f157802;
    public static int add_trail_report_dialog_title = 0x7f157803;
    public static int common_discard = 0x7f157804;
    public static int add_trail_report_dialog_continue = 0x7f157805;
    public static int add_trail_report_limit_error = 0x7f157806;
    public static int common_cancel = 0x7f156009;
    public static int common_other = 0x7f157808;
    public static int ski_report_snow_depth_no_snow = 0x7f157809;
    public static int ski_report_snow_depth_thin = 0x7f15780a;
    public static int ski_report_snow_depth_normal = 0x7f15780b;
    public static int ski_report_snow_depth_deep = 0x7f15780c;
    public static int report_snow_depth_title = 0x7f15780d;
    public static int trail_report_condition_mud = 0x7f15780e;
    public static int trail_report_condition_impassable_mud = 0x7f15780f;
    public static int trail_report_condition_ice = 0x7f157810;
    public static int trail_report_condition_snow = 0x7f157811;
    public static int trail_report_condition_deep_snow = 0x7f157812;
    public static int trail_report_condition_high_water = 0x7f157813;
    public static int trail_report_condition_downed_tree = 0x7f157814;
    public static int trail_report_condition_rock_fall = 0x7f157815;
    public static int trail_report_condition_bugs = 0x7f157816;
    public static int trail_report_aggressive_animal = 0x7f157817;
    public static int trail_report_condition_washout = 0x7f157818;
    public static int trail_report_condition_fire = 0x7f157819;
    public static int trail_report_condition_flooding = 0x7f15781a;
    public static int trail_report_condition_closed_sign = 0x7f15781b;
    public static int trail_report_condition_locked_gate = 0x7f15781c;
    public static int trail_report_condition_private_property = 0x7f15781d;
    public static int activity_details_about_local_expert_ratings = 0x7f15781e;
    public static int activity_details_trail_reports_toolbar_title = 0x7f15781f;
    public static int activity_details_weather_toolbar_title = 0x7f157820;
    public static int activity_details_reviews_toolbar_title = 0x7f157821;
    public static int activity_details_difficulty_unknown = 0x7f157822;
    public static int activity_details_difficulty_easy = 0x7f157823;
    public static int activity_details_difficulty_easy_intermediate = 0x7f157824;
    public static int activity_details_difficulty_intermediate = 0x7f157825;
    public static int activity_details_difficulty_intermediate_difficult = 0x7f157826;
    public static int activity_details_difficulty_difficult = 0x7f157827;
    public static int activity_details_difficulty_extreme = 0x7f157828;
    public static int activity_details_difficulty_moderate = 0x7f157829;
    public static int activity_details_difficulty_strenuous = 0x7f15782a;
    public static int activity_details_difficulty_very_strenuous = 0x7f15782b;
    public static int add_trail_report_share_trail_report_header = 0x7f15782c;
    public static int add_trail_report_description_screen_body = 0x7f15782d;
    public static int trail_report_description_input_label = 0x7f15782e;
    public static int add_trail_report_description_screen_banned_words_disclaimer_header = 0x7f15782f;
    public static int add_trail_report_description_screen_banned_words_revise_description = 0x7f157830;
    public static int upsell_weather_data=0x7f156800;
    public static int upsell_property_extended=0x7f156801;
    public static int weather_pressure_falling=0x7f156802;
    public static int weather_pressure_holding=0x7f156803;
    public static int weather_pressure_rising=0x7f156804;
    public static int weather_unknown_data=0x7f156805;
    public static int weather_today=0x7f156806;
    public static int weather_tomorrow=0x7f156807;
    public static int search=0x7f155805;
    public static int search_content_descriptions_magnifying_glass=0x7f155806;
    public static int offroad_premium_year_default_full_price=0x7f155800;
    public static int offroad_premium_year_default_price=0x7f155801;
    public static int purchase_offroad_yearly_price=0x7f155802;
    public static int purchase_offroad_yearly_price_2=0x7f155803;
    public static int single_state_year_annual_default_price=0x7f155804;
    public static int get_premium_spinner_preview=0x7f150611;
    public static int purchase_premium_price=0x7f150f4c;
    public static int offline_download_notification_channel_id=0x7f156400;
    public static int offline_trampoline_notification_title=0x7f156401;
    public static int offline_autoupdate_toast=0x7f156402;
    public static int color=0x7f15031f;
    public static int climbing_aid_description=0x7f154004;
    public static int climbing_aid_routes_stat=0x7f154005;
    public static int climbing_alpine_description=0x7f154006;
    public static int climbing_alpine_routes_stat=0x7f154007;
    public static int climbing_boulder_description=0x7f154008;
    public static int climbing_boulder_routes_stat=0x7f154009;
    public static int climbing_ice_description=0x7f15400a;
    public static int climbing_ice_mixed_description=0x7f15400b;
    public static int climbing_ice_mixed_routes_stat=0x7f15400c;
    public static int climbing_ice_routes_stat=0x7f15400d;
    public static int climbing_mixed_description=0x7f15400e;
    public static int climbing_mixed_routes_stat=0x7f15400f;
    public static int climbing_rock_routes_stat=0x7f154010;
    public static int climbing_sport_description=0x7f154011;
    public static int climbing_sport_routes_stat=0x7f154012;
    public static int climbing_top_rope_description=0x7f154013;
    public static int climbing_top_rope_routes_stat=0x7f154014;
    public static int climbing_total_routes_stat=0x7f154015;
    public static int climbing_trad_description=0x7f154016;
    public static int climbing_trad_routes_stat=0x7f154017;
    public static int trail_description_climb=0x7f154018;
    public static int quick_search_bc_searchbar_placeholder=0x7f154000;
    public static int quick_search_bc_trail_title=0x7f154001;
    public static int quick_search_or_searchbar_placeholder=0x7f154002;
    public static int quick_search_or_trail_title=0x7f154003;
    public static int tilestore_url=0x7f153c00;
    public static int backcountry_map_legend_header=0x7f152400;
    public static int backcountry_map_legend_description=0x7f152401;
    public static int poi_entrance_station=0x7f152402;
    public static int poi_campground=0x7f152403;
    public static int poi_campsite=0x7f152404;
    public static int poi_restroom=0x7f152405;
    public static int poi_mine=0x7f152406;
    public static int poi_ruins=0x7f152407;
    public static int poi_petroglyph=0x7f152408;
    public static int poi_lighthouse=0x7f152409;
    public static int poi_waterfall=0x7f15240a;
    public static int poi_hot_spring=0x7f15240b;
    public static int poi_peak=0x7f15240c;
    public static int poi_pass=0x7f15240d;
    public static int release_environment=0x7f150fbf;
    public static int pref_login_token=0x7f152000;
    public static int offroad_hotspots=0x7f155000;
    public static int pref_user_id_not_found=0x7f155001;
    public static int pref_user_employee=0x7f155002;
    public static int pref_user_non_employee=0x7f155003;
    public static int pref_user_name_not_found=0x7f155004;
    public static int pref_user_email_not_found=0x7f155005;
    public static int user_action_ingestion_url=0x7f152001;
    public static int rich_content_supergraph_url=0x7f150f01;
    public static int server_url=0x7f1511db;
    /**
     * The ID packs three parts as 0xPPTTEEEE. For 0x7f1507f9, the package byte is 0x7f (the app
     * package), the type byte is 0x15, and the entry is 0x07f9 = 2041. The type byte is assigned
     * at build time and is not a fixed code for strings. Entry numbers follow the sorted resource
     * names, so adding or removing any string can shift every ID after it.
     */
    public static int landing_destination_trail_reports=0x7f1507f9;
    public static int landing_destination_trail_terrain=0x7f1507fa;
    public static int landing_destination_waypoints=0x7f1507fb;
    public static int landing_destination_wind_weather=0x7f1507fc;
    /**
     * Do not store these integers in saved state, preferences, databases or anything else that
     * outlives one build. The same name can get a different number in the next build. Store the
     * resource name instead, or map to a stable key of your own.
     */
    public static int last_name=0x7f150800;
    public static int last_refreshed_at=0x7f150801;
    public static int launch_video_content_desc=0x7f150802;
    /**
     * The numbered suffixes (_1, _2, ...) belong to each name. Nothing here groups them into an
     * array, so every part of a multi-paragraph description needs its own field. Adding a part
     * means adding a resource and then referencing the new field wherever the earlier parts are
     * listed.
     */
    public static int layer_active_wildfire_chart_1_desc=0x7f150804;
    public static int layer_active_wildfire_long_desc_1=0x7f150807;
    public static int layer_active_wildfire_long_desc_2=0x7f150808;
    public static int layer_air_quality_chart_1_desc=0x7f150809;
    public static int layer_air_quality_long_desc_1=0x7f15080d;
    public static int layer_article_title=0x7f15080e;
    /**
     * The ATES levels below (challenging, complex, extreme, non_avalanche, simple) each have
     * chart_desc, description, header and sub_header. Keep these four together for any new level.
     */
    public static int layer_ates_challenging_chart_desc=0x7f15080f;
    public static int layer_ates_challenging_description=0x7f150810;
    public static int layer_ates_challenging_header=0x7f150811;
    public static int layer_ates_challenging_sub_header=0x7f150812;
    public static int layer_ates_complex_chart_desc=0x7f150813;
    public static int layer_ates_complex_description=0x7f150814;
    public static int layer_ates_complex_header=0x7f150815;
    public static int layer_ates_complex_sub_header=0x7f150816;
    public static int layer_ates_disclaimer_body=0x7f150817;
    public static int layer_ates_disclaimer_header=0x7f150818;
    public static int layer_ates_extreme_chart_desc=0x7f150819;
    public static int layer_ates_extreme_description=0x7f15081a;
    public static int layer_ates_extreme_header=0x7f15081b;
    public static int layer_ates_extreme_sub_header=0x7f15081c;
    public static int layer_ates_long_desc_1=0x7f15081d;
    public static int layer_ates_long_desc_2=0x7f15081e;
    public static int layer_ates_long_desc_3=0x7f15081f;
    public static int layer_ates_long_desc_4=0x7f150820;
    public static int layer_ates_non_avalanche_chart_desc=0x7f150821;
    public static int layer_ates_non_avalanche_description=0x7f150822;
    public static int layer_ates_non_avalanche_header=0x7f150823;
    public static int layer_ates_non_avalanche_sub_header=0x7f150824;
    public static int layer_ates_simple_chart_desc=0x7f150825;
    public static int layer_ates_simple_description=0x7f150826;
    public static int layer_ates_simple_header=0x7f150827;
    public static int layer_ates_simple_sub_header=0x7f150828;
    public static int layer_ates_terrain_header=0x7f150829;
    public static int layer_att_coverage_chart_desc=0x7f15082d;
    public static int layer_att_coverage_long_desc=0x7f15082e;
    /**
     * Each danger level below (considerable, extreme, high, low, moderate) has the same six
     * entries: chart_desc, header, likelihood, size_and_distribution, sub_header and
     * travel_advice. Code that picks strings per level expects every level to have all six. Adding
     * a level means adding the full set.
     */
    public static int layer_avalanche_forecast_chart_1_desc=0x7f150830;
    public static int layer_avalanche_forecast_considerable_danger_chart_desc=0x7f150831;
    public static int layer_avalanche_forecast_considerable_danger_header=0x7f150832;
    public static int layer_avalanche_forecast_considerable_danger_likelihood=0x7f150833;
    public static int layer_avalanche_forecast_considerable_danger_size_and_distribution=0x7f150834;
    public static int layer_avalanche_forecast_considerable_danger_sub_header=0x7f150835;
    public static int layer_avalanche_forecast_considerable_danger_travel_advice=0x7f150836;
    public static int layer_avalanche_forecast_danger_scale_header=0x7f150837;
    public static int layer_avalanche_forecast_extreme_danger_chart_desc=0x7f150839;
    public static int layer_avalanche_forecast_extreme_danger_header=0x7f15083a;
    public static int layer_avalanche_forecast_extreme_danger_likelihood=0x7f15083b;
    public static int layer_avalanche_forecast_extreme_danger_size_and_distribution=0x7f15083c;
    public static int layer_avalanche_forecast_extreme_danger_sub_header=0x7f15083d;
    public static int layer_avalanche_forecast_extreme_danger_travel_advice=0x7f15083e;
    public static int layer_avalanche_forecast_high_danger_chart_desc=0x7f15083f;
    public static int layer_avalanche_forecast_high_danger_header=0x7f150840;
    public static int layer_avalanche_forecast_high_danger_likelihood=0x7f150841;
    public static int layer_avalanche_forecast_high_danger_size_and_distribution=0x7f150842;
    public static int layer_avalanche_forecast_high_danger_sub_header=0x7f150843;
    public static int layer_avalanche_forecast_high_danger_travel_advice=0x7f150844;
    public static int layer_avalanche_forecast_long_desc_1=0x7f150846;
    public static int layer_avalanche_forecast_long_desc_2=0x7f150847;
    public static int layer_avalanche_forecast_long_desc_3=0x7f150848;
    public static int layer_avalanche_forecast_long_desc_4=0x7f150849;
    public static int layer_avalanche_forecast_long_desc_5=0x7f15084a;
    public static int layer_avalanche_forecast_low_danger_chart_desc=0x7f15084b;
    public static int layer_avalanche_forecast_low_danger_header=0x7f15084c;
    public static int layer_avalanche_forecast_low_danger_likelihood=0x7f15084d;
    public static int layer_avalanche_forecast_low_danger_size_and_distribution=0x7f15084e;
    public static int layer_avalanche_forecast_low_danger_sub_header=0x7f15084f;
    public static int layer_avalanche_forecast_low_danger_travel_advice=0x7f150850;
    public static int layer_avalanche_forecast_moderate_danger_chart_desc=0x7f150851;
    public static int layer_avalanche_forecast_moderate_danger_header=0x7f150852;
    public static int layer_avalanche_forecast_moderate_danger_likelihood=0x7f150853;
    public static int layer_avalanche_forecast_moderate_danger_size_and_distribution=0x7f150854;
    public static int layer_avalanche_forecast_moderate_danger_sub_header=0x7f150855;
    public static int layer_avalanche_forecast_moderate_danger_travel_advice=0x7f150856;
    public static int layer_avalanche_release_area_chart_1_desc=0x7f150857;
    public static int layer_avalanche_release_area_long_desc_1=0x7f150858;
    public static int layer_avalanche_runout_chart_1_desc=0x7f150859;
    public static int layer_avalanche_runout_disclaimer_header=0x7f15085a;
    public static int layer_avalanche_runout_long_desc_1=0x7f15085b;
    public static int layer_avalanche_runout_long_desc_2=0x7f15085c;
    public static int layer_avalanche_runout_long_desc_3=0x7f15085d;
    /**
     * The basemap imagery details come in title and message pairs for default, lidar, recent and
     * snow_aerial. There is also a plain details_title and details_message pair. Removing one half
     * of a pair leaves the other field pointing at a string with no partner.
     */
    public static int layer_basemap_imagery_recent_upsell_description=0x7f15085e;
    public static int layer_basemap_imagery_recent_upsell_title=0x7f15085f;
    public static int layer_basemap_imagery_selection_checkmark_description=0x7f150860;
    public static int layer_basemap_imagery_selection_chip=0x7f150861;
    public static int layer_basemap_imagery_selection_default_image_description=0x7f150862;
    public static int layer_basemap_imagery_selection_details_default_message=0x7f150863;
    public static int layer_basemap_imagery_selection_details_default_title=0x7f150864;
    public static int layer_basemap_imagery_selection_details_lidar_message=0x7f150865;
    public static int layer_basemap_imagery_selection_details_lidar_title=0x7f150866;
    public static int layer_basemap_imagery_selection_details_message=0x7f150867;
    public static int layer_basemap_imagery_selection_details_recent_message=0x7f150868;
    public static int layer_basemap_imagery_selection_details_recent_title=0x7f150869;
    public static int layer_basemap_imagery_selection_details_snow_aerial_message=0x7f15086a;
    public static int layer_basemap_imagery_selection_details_snow_aerial_title=0x7f15086b;
    public static int layer_basemap_imagery_selection_details_title=0x7f15086c;
    public static int layer_basemap_imagery_selection_launch_button=0x7f15086d;
    public static int layer_basemap_imagery_selection_locked_description=0x7f15086e;
    public static int layer_basemap_imagery_selection_snow_aerial_image_description=0x7f15086f;
    /**
     * Each cell coverage label has an icon_description companion that serves as accessibility text
     * for the icon. Drop or rename the two together.
     */
    public static int layer_cell_coverage_4g=0x7f150870;
    public static int layer_cell_coverage_4g_icon_description=0x7f150871;
    public static int layer_cell_coverage_5g=0x7f150872;
    public static int layer_cell_coverage_5g_icon_description=0x7f150873;
    public static int layer_cell_coverage_voice_and_text=0x7f150874;
    public static int layer_cell_coverage_voice_and_text_icon_description=0x7f150875;
    public static int layer_content_desc_active_wildfire=0x7f150876;
    public static int layer_content_desc_avalanche_forecast=0x7f150877;
    public static int layer_content_desc_government_land=0x7f150878;
    public static int layer_content_desc_historic_wildfire=0x7f150879;
    public static int layer_content_desc_private_land=0x7f15087a;
    public static int layer_content_desc_slope_aspect=0x7f15087b;
    public static int layer_current_precipitation_long_desc=0x7f15087c;
    public static int layer_dispersed_car_camping_long_desc=0x7f150880;
    public static int layer_elite_chip=0x7f150881;
    public static int layer_fab_layer_options=0x7f150882;
    public static int layer_fab_view_map=0x7f150883;
    public static int layer_government_land_chart_1_desc=0x7f150884;
    public static int layer_government_land_long_desc_1=0x7f150885;
    public static int layer_historic_wildfire_chart_1_desc=0x7f150888;
    public static int layer_historic_wildfire_long_desc_1=0x7f15088a;
    public static int layer_lock_icon=0x7f15089a;
    public static int layer_my_content_long_desc_1=0x7f15089b;
    public static int layer_off_text=0x7f15089c;
    public static int layer_on_text=0x7f15089d;
    public static int layer_premium_chip=0x7f1508a1;
    public static int layer_private_land_long_desc_1=0x7f1508a4;
    public static int layer_short_desc_active_wildfire=0x7f1508ae;
    public static int layer_short_desc_air_quality_current=0x7f1508af;
    public static int layer_short_desc_avalanche_ates=0x7f1508b0;
    public static int layer_short_desc_avalanche_forecast=0x7f1508b1;
    public static int layer_short_desc_avalanche_release_area=0x7f1508b2;
    public static int layer_short_desc_avalanche_runout_zone=0x7f1508b3;
    public static int layer_short_desc_cell_att=0x7f1508b4;
    public static int layer_short_desc_cell_tmobile=0x7f1508b5;
    public static int layer_short_desc_cell_verizon=0x7f1508b6;
    public static int layer_short_desc_dispersed_camping=0x7f1508b7;
    public static int layer_short_desc_government_land=0x7f1508b8;
    public static int layer_short_desc_historic_wildfire=0x7f1508b9;
    public static int layer_short_desc_my_content=0x7f1508ba;
    public static int layer_short_desc_precipitation_radar=0x7f1508bb;
    public static int layer_short_desc_private_land=0x7f1508bc;
    public static int layer_short_desc_slope_angle=0x7f1508bd;
    public static int layer_short_desc_slope_aspect=0x7f1508be;
    public static int layer_short_desc_temperature=0x7f1508bf;
    public static int layer_short_desc_trail_slope=0x7f1508c0;
    public static int layer_short_desc_wildfire_smoke_forecast=0x7f1508c1;
    public static int layer_slope_angle_chart_1_desc=0x7f1508c3;
    public static int layer_slope_angle_long_desc_1=0x7f1508c6;
    public static int layer_slope_angle_long_desc_2=0x7f1508c7;
    public static int layer_slope_aspect_chart_1_desc=0x7f1508cb;
    public static int layer_slope_aspect_long_desc_1=0x7f1508ce;
    public static int layer_slope_aspect_long_desc_2=0x7f1508cf;
    public static int layer_slope_aspect_long_desc_3=0x7f1508d0;
    public static int layer_t_mobile_coverage_chart_desc=0x7f1508d1;
    public static int layer_t_mobile_coverage_long_desc=0x7f1508d2;
    public static int layer_temperature_chart_1_desc=0x7f1508d4;
    public static int layer_temperature_legend_description=0x7f1508d7;
    public static int layer_temperature_long_desc_1=0x7f1508d8;
    public static int layer_trail_slope_chart_1_desc=0x7f1508dc;
    public static int layer_trail_slope_long_desc_1=0x7f1508dd;
    public static int layer_turn_off=0x7f1508de;
    public static int layer_turn_on=0x7f1508df;
    public static int layer_verizon_coverage_chart_desc=0x7f1508e9;
    public static int layer_verizon_coverage_long_desc=0x7f1508ea;
    public static int layer_wildfire_smoke_long_desc_1=0x7f1508ee;
    public static int layer_wildfire_smoke_long_desc_2=0x7f1508ef;
    /**
     * layers and layers_on are separate resources. Neither is built from the other at run time.
     */
    public static int layers=0x7f1508f0;
    public static int layers_on=0x7f1508f2;
    public static int leaf_off_toggle_title=0x7f1508f3;
    public static int leave_group_ride=0x7f1508f7;
    public static int leave_session_prompt_title=0x7f1508f8;
    public static int lidar_toggle_title=0x7f150904;
    public static int line_label=0x7f150906;
    /**
     * The line_ labels are separate entries for the label, the saved message, style and weight.
     */
    public static int line_saved=0x7f150908;
    public static int line_style_label=0x7f150909;
    public static int line_weight_label=0x7f15090a;
    public static int lms_user_layers=0x7f15090c;
    public static int lms_user_layers_ui=0x7f15090d;
    public static int loading_folder_content=0x7f15090e;
    public static int location_add_offline_message=0x7f150910;
    public static int location_end_offline_message=0x7f150911;
    public static int location_init_offline_message=0x7f150912;
    public static int location_leave_offline_message=0x7f150913;
    public static int location_offline_title=0x7f150914;
    public static int location_permission_reason_2=0x7f150915;
    public static int location_permission_reason_3=0x7f150916;
    public static int location_rationale_button=0x7f150917;
    public static int location_rationale_message=0x7f150918;
    public static int location_rationale_title=0x7f150919;
    public static int location_remove_offline_message=0x7f15091a;
    public static int location_services_message=0x7f15091b;
    public static int location_services_negative_button=0x7f15091c;
    public static int location_services_positive_button=0x7f15091d;
    public static int location_services_title=0x7f15091e;
    public static int location_sharing_already_in_session_message=0x7f150923;
    public static int location_sharing_already_in_session_title=0x7f150924;
    public static int location_sharing_early_access_body=0x7f150925;
    public static int location_sharing_early_access_cta=0x7f150926;
    public static int location_sharing_early_access_not_right_now=0x7f150927;
    public static int location_sharing_early_access_title=0x7f150928;
    public static int location_sharing_empty_title=0x7f150929;
    public static int location_sharing_error_generic_message=0x7f15092a;
    public static int location_sharing_max_users_message=0x7f15092b;
    public static int location_sharing_max_users_title=0x7f15092c;
    public static int location_sharing_permission_required_message=0x7f15092d;
    public static int location_sharing_permission_required_negative_button=0x7f15092e;
    public static int location_sharing_permission_required_positive_button=0x7f15092f;
    public static int location_sharing_permission_required_title=0x7f150930;
    public static int location_sharing_preamble_confirm=0x7f150931;
    public static int location_sharing_preamble_dismiss=0x7f150932;
    public static int location_sharing_preamble_message=0x7f150933;
    public static int location_sharing_preamble_title=0x7f150934;
    public static int location_sharing_session_ended=0x7f150935;
    public static int location_sharing_session_unavailable_message=0x7f150936;
    public static int location_sharing_sorry_something_went_wrong_with_this_group_ride=0x7f150937;
    public static int location_sharing_upgrade_membership_body=0x7f150938;
    public static int location_sharing_upgrade_membership_cta=0x7f150939;
    public static int location_sharing_upgrade_membership_not_now=0x7f15093a;
    /**
     * This name is spelled differently from location_permission_reason_2 and _3. The field name
     * has to match the resource name exactly, so both must be renamed at once. Anything that looks
     * it up by name at run time also depends on this exact spelling.
     */
    public static int locatoin_permission_reason_1=0x7f15093b;
    public static int log_in=0x7f15093c;
    public static int login_failed_compatibility_error=0x7f15093d;
    public static int login_failed_connection_message=0x7f15093e;
    public static int login_slogan=0x7f15093f;
    public static int logout_dialog_message_with_connection_warning=0x7f150940;
    public static int logout_dialog_negative_button=0x7f150941;
    public static int logout_dialog_positive_button=0x7f150942;
    public static int logout_dialog_title=0x7f150943;
    public static int logout_failed_error=0x7f150944;
    /**
     * The long_press_ entries are separate strings for the two long-press actions.
     */
    public static int long_press_add_waypoint=0x7f150945;
    public static int long_press_build_route=0x7f150946;
    public static int low_point=0x7f150948;
    public static int mae_climb=0x7f150992;
    public static int mae_filter_all=0x7f150993;
    public static int mae_filter_difficulty=0x7f150994;
    public static int mae_filter_distance=0x7f150995;
    public static int mae_filter_elevation_loss=0x7f150997;
    public static int mae_hike=0x7f150998;
    public static int mae_mtb=0x7f150999;
    public static int mae_select_activity=0x7f15099a;
    public static int mae_ski_tour=0x7f15099b;
    public static int manage_access_collaborative_add=0x7f15099d;
    public static int manage_access_collaborator_title=0x7f15099e;
    public static int manage_access_contributor_access=0x7f15099f;
    public static int manage_access_loading_users=0x7f1509a0;
    public static int manage_access_member_access_type=0x7f1509a1;
    public static int manage_access_multi_edit=0x7f1509a2;
    public static int manage_access_multi_remove=0x7f1509a3;
    public static int manage_access_no_shares=0x7f1509a4;
    public static int manage_access_offline=0x7f1509a5;
    public static int manage_access_owner=0x7f1509a6;
    public static int manage_access_remove_access=0x7f1509a7;
    public static int manage_access_remove_from_folder=0x7f1509a8;
    public static int manage_access_select_multiple=0x7f1509a9;
    public static int manage_access_title=0x7f1509aa;
    public static int manage_access_two_members=0x7f1509ab;
    public static int manage_access_view_only_access=0x7f1509ac;
    public static int manage_access_you=0x7f1509ad;
    public static int manage_content=0x7f1509ae;
    public static int manage_group_ride_title=0x7f1509af;
    public static int manage_markup_add_photo=0x7f1509b0;
    public static int manage_markup_add_to_collection=0x7f1509b1;
    public static int manage_markup_delete=0x7f1509b2;
    public static int manage_markup_edit=0x7f1509b3;
    public static int manage_markup_go_to_waypoint=0x7f1509b5;
    public static int manage_markup_nav_to_waypoint=0x7f1509b6;
    public static int manage_markup_remove_from_collection=0x7f1509b7;
    public static int manage_markup_share=0x7f1509bd;
    public static int manage_markup_trim_track=0x7f1509be;
    public static int manage_markup_view=0x7f1509bf;
    public static int manage_membership_access_ends=0x7f1509c0;
    public static int manage_membership_apple=0x7f1509c1;
    public static int manage_membership_apple_cancelled=0x7f1509c2;
    public static int manage_membership_basic=0x7f1509c3;
    public static int manage_membership_basic_title=0x7f1509c4;
    public static int manage_membership_cancel=0x7f1509c5;
    public static int manage_membership_deeplink=0x7f1509c6;
    public static int manage_membership_employee=0x7f1509c8;
    public static int manage_membership_employee_title=0x7f1509c9;
    public static int manage_membership_gifted=0x7f1509ca;
    public static int manage_membership_header=0x7f1509cb;
    public static int manage_membership_learn_more=0x7f1509cc;
    public static int manage_membership_manage=0x7f1509cd;
    public static int manage_membership_native=0x7f1509ce;
    public static int manage_membership_native_cancelled=0x7f1509cf;
    public static int manage_membership_renew=0x7f1509d0;
    public static int manage_membership_renews_on=0x7f1509d1;
    public static int manage_membership_stripe=0x7f1509d2;
    public static int manage_membership_stripe_cancelled=0x7f1509d3;
    public static int manage_membership_sure=0x7f1509d4;
    public static int manage_membership_terms=0x7f1509d5;
    public static int manage_membership_trial=0x7f1509d6;
    public static int manage_membership_trial_ends=0x7f1509d7;
    public static int manage_membership_trial_header=0x7f1509d8;
    public static int manage_membership_upgrade=0x7f1509d9;
    public static int manage_membership_upgrade_fail=0x7f1509da;
    /**
     * The field name is derived from the resource name as written. Renaming it here alone breaks
     * the link to the compiled resource.
     */
    public static int manage_subscriptoins=0x7f1509e1;
    public static int manage_waypoint_go_to_waypoint=0x7f1509e3;
    public static int manage_waypoint_hide_on_map=0x7f1509e4;
    public static int manage_waypoint_show_on_map=0x7f1509e7;
    public static int manual_entry_bearing_error=0x7f1509eb;
    public static int manual_entry_degree_symbol=0x7f1509ec;
    public static int manual_entry_distance_error=0x7f1509ed;
    public static int map3d_upsell_message=0x7f1509f0;
    public static int map3d_upsell_title=0x7f1509f1;
    public static int map_layer_item_layer_details=0x7f1509f3;
    public static int map_layer_item_layer_options_details=0x7f1509f4;
    public static int map_layers_accessibility_info=0x7f1509f6;
    public static int map_layers_accessibility_search=0x7f1509f7;
    /**
     * This entry holds an identifier used as text rather than display copy. Translating it or
     * changing its wording changes which article is looked up.
     */
    public static int map_layers_discover_featured_routes_zendesk_article_id=0x7f1509f8;
    public static int map_layers_title=0x7f1509fa;
    public static int map_legend_points_of_interest_body=0x7f1509fd;
    public static int map_legend_points_of_interest_title=0x7f1509fe;
    public static int map_legend_route_difficulty_body=0x7f1509ff;
    public static int map_legend_route_difficulty_image_desc=0x7f150a00;
    public static int map_legend_route_difficulty_title=0x7f150a01;
    public static int map_legend_title=0x7f150a02;
    public static int map_mode_all_filters=0x7f150a04;
    public static int map_mode_avalanche_forecast=0x7f150a05;
    /**
     * The _abbr entries pair a short label with the full map-mode or layer name. Both should be
     * present for each layer that shows in compact form.
     */
    public static int map_mode_avalanche_forecast_abbr=0x7f150a06;
    public static int map_mode_backcountry_activity_filter_group_title=0x7f150a07;
    public static int map_mode_backcountry_climb_type_filter_group_title=0x7f150a08;
    public static int map_mode_climb=0x7f150a09;
    public static int map_mode_difficulty_filter_group_title=0x7f150a0b;
    public static int map_mode_dirt=0x7f150a0c;
    public static int map_mode_hunt_activity_filter_group_title=0x7f150a0d;
    /**
     * The _info entries are the descriptive text for the matching map_mode_layer entries. Several
     * layers here have an _info entry without an _abbr one, so code should not assume all three
     * forms exist for every layer.
     */
    public static int map_mode_layer_active_wildfires_info=0x7f150a0f;
    public static int map_mode_layer_air_quality_info=0x7f150a11;
    public static int map_mode_layer_avalanche_ates=0x7f150a12;
    public static int map_mode_layer_avalanche_ates_abbr=0x7f150a13;
    public static int map_mode_layer_avalanche_ates_info=0x7f150a14;
    public static int map_mode_layer_avalanche_forecast=0x7f150a15;
    public static int map_mode_layer_avalanche_forecast_info=0x7f150a16;
    public static int map_mode_layer_avalanche_release_area=0x7f150a17;
    public static int map_mode_layer_avalanche_release_area_abbr=0x7f150a18;
    public static int map_mode_layer_avalanche_release_area_info=0x7f150a19;
    public static int map_mode_layer_avalanche_runout_zone=0x7f150a1a;
    public static int map_mode_layer_avalanche_runout_zone_abbr=0x7f150a1b;
    public static int map_mode_layer_avalanche_runout_zone_info=0x7f150a1c;
    public static int map_mode_layer_cell_coverage_att=0x7f150a1d;
    public static int map_mode_layer_cell_coverage_att_abbr=0x7f150a1e;
    public static int map_mode_layer_cell_coverage_att_info=0x7f150a1f;
    public static int map_mode_layer_cell_coverage_tmobile=0x7f150a20;
    public static int map_mode_layer_cell_coverage_tmobile_abbr=0x7f150a21;
    public static int map_mode_layer_cell_coverage_tmobile_info=0x7f150a22;
    public static int map_mode_layer_cell_coverage_verizon=0x7f150a23;
    public static int map_mode_layer_cell_coverage_verizon_abbr=0x7f150a24;
    public static int map_mode_layer_cell_coverage_verizon_info=0x7f150a25;
    public static int map_mode_layer_detail_dismiss=0x7f150a26;
    public static int map_mode_layer_details=0x7f150a27;
    public static int map_mode_layer_dispersed_camping=0x7f150a28;
    public static int map_mode_layer_dispersed_camping_info=0x7f150a29;
    public static int map_mode_layer_dispersed_car_camping=0x7f150a2a;
    public static int map_mode_layer_dispersed_car_camping_abbr=0x7f150a2b;
    public static int map_mode_layer_done=0x7f150a2c;
    public static int map_mode_layer_government_land=0x7f150a2d;
    public static int map_mode_layer_government_land_abbr=0x7f150a2e;
    public static int map_mode_layer_government_land_info=0x7f150a2f;
    public static int map_mode_layer_historic_wildfires_info=0x7f150a31;
    public static int map_mode_layer_my_content=0x7f150a32;
    public static int map_mode_layer_my_content_info=0x7f150a33;
    public static int map_mode_layer_precipitation_radar=0x7f150a34;
    public static int my_garage_title = 0x7f153800;
    public static int my_garage_vehicles = 0x7f153801;
    public static int my_garage_currently_offline = 0x7f153802;
    public static int my_garage_content_description_sync = 0x7f153803;
    public static int my_garage_content_description_header_image = 0x7f153804;
    public static int my_garage_add_vehicle_prompt = 0x7f153805;
    public static int my_garage_add_when_online = 0x7f153806;
    public static int my_garage_add_vehicle = 0x7f153807;
    public static int my_garage_select_key_set_to_filter = 0x7f153808;
    public static int my_garage_select_keys_to_filter = 0x7f153809;
    public static int my_garage_custom_ride = 0x7f15380a;
    public static int my_garage_trail_type = 0x7f15380b;
    public static int my_garage_surface_types = 0x7f15380c;
    public static int my_garage_photos = 0x7f15380d;
    public static int my_garage_more_details = 0x7f15380e;
    public static int delete = 0x7f15380f;
    public static int cancel = 0x7f150200;
    public static int my_garage_delete_ride_title = 0x7f153810;
    public static int my_garage_vehicle_type = 0x7f153811;
    public static int my_garage_ride_details_share_button = 0x7f153812;
    public static int delete_icon_content_description = 0x7f153813;
    public static int my_garage_filter_vehicle = 0x7f153814;
    public static int my_garage_vehicle_type_motorcycle = 0x7f153815;
    public static int my_garage_vehicle_type_atv = 0x7f153816;
    public static int my_garage_vehicle_type_utv = 0x7f153817;
    public static int my_garage_vehicle_type_four_by_four = 0x7f153818;
    public static int my_garage_vehicle_type_snowmobile = 0x7f153819;
    public static int my_garage_unknown = 0x7f15381a;
    public static int common_yes = 0x7f15381b;
    public static int common_no = 0x7f15381c;
    public static int save = 0x7f151188;
    public static int common_Apply = 0x7f15381d;
    public static int common_edit = 0x7f15381e;
    public static int syncing_last_updated_today=0x7f155c00;
    public static int syncing_last_sync_today=0x7f155c01;
    public static int syncing_last_updated_yesterday=0x7f155c02;
    public static int syncing_last_sync_yesterday=0x7f155c03;
    public static int syncing_last_updated=0x7f155c04;
    public static int syncing_last_sync=0x7f155c05;
    public static int marketing_upgrade=0x7f155400;
    public static int basemaps_2d_button=0x7f155401;
    public static int basemaps_3d_button=0x7f155402;
    public static int landscape_weather=0x7f155403;
    public static int landscape_compass=0x7f155404;
    public static int landscape_location=0x7f155405;
    public static int bottom_sheet_hide_on_map = 0x7f156002;
    public static int common_close = 0x7f156003;
    public static int common_reset = 0x7f156004;
    public static int trail_cameras_current_placement = 0x7f156005;
    public static int trail_cameras_current_placement_present = 0x7f156006;
    public static int trail_cameras_deleted = 0x7f156007;
    public static int trail_cameras_historical_placement_label = 0x7f156008;
    public static int content_mode_collections=0x7f155c06;
    public static int content_viewAllCollectionsButton_text=0x7f155c07;
    public static int markup_section_count=0x7f155c08;
    public static int collection_listItem_subtitle=0x7f155c09;
}

/**
 * Each int[] lists the attribute resource ids for one styleable. Each int constant named
 * Styleable_attr is the position of that attribute in its array, so an array and its constants
 * must change together.
 */
  public static final class array {
    public static int purchase_bullet_points=0x7f035800;
  }

  public static final class style {
    public static int PurchasePriceSpan=0x7f165801;
    public static int PurchaseCardInfoText=0x7f165802;
    public static int ONX_TextAppearance_Body1=0x7f165800;
  }

  public static final class color {
    public static int difficulty_unknown=0x7f067800;
    public static int difficulty_easy=0x7f067801;
    public static int difficulty_intermediate=0x7f067802;
    public static int difficulty_difficult=0x7f067803;
    public static int difficulty_extreme=0x7f067804;
    public static int base_grey_darken=0x7f065800;
  }
  public static final class mipmap {
    public static int ic_launcher=0x7f108400;
  }

public static final class styleable {
    public static int[] AnchorSheetBehavior_Params = {2130969228, 2130969771};
    public static int[] BottomSheetCoordinatorLayout = {2130968653};
    public static int[] CardSystemBottomSheet = {2130969102, 2130969772};
    /**
     * Indices run from 0 to length minus 1. CardSystemBottomSheet holds two ids, so
     * expandedOffsetPercent is 0 and peekHeightPercent is 1.
     */
    public static int CardSystemBottomSheet_expandedOffsetPercent = 0;
    public static int CardSystemBottomSheet_peekHeightPercent = 1;
    public static int[] CircularTouchIndicator = {2130968651, 2130968837, 2130969879, 2130969880, 2130970021};
    public static int[] ColorPicker = {2130968935};
    public static int[] CompassDirectionSelector = {2130968726, 2130969013, 2130969281, 2130969904, 2130969905, 2130970085, 2130970150, 2130970151};
    /**
     * Eight ids here give indices 0 through 7. An index above 7 would read past the end of the
     * array.
     */
    public static int CompassDirectionSelector_bg_image = 0;
    public static int CompassDirectionSelector_degrees = 1;
    public static int CompassDirectionSelector_is_cardinal = 2;
    public static int CompassDirectionSelector_selected_color = 3;
    public static int CompassDirectionSelector_selected_text_color = 4;
    public static int CompassDirectionSelector_text = 5;
    public static int CompassDirectionSelector_text_color = 6;
    public static int CompassDirectionSelector_text_size = 7;
    public static int[] CustomFloatingButton = {2130968725, 2130969713, 2130969714, 2130969715, 2130969716, 2130969857, 2130969961};
    /**
     * The id 2130968725 sits at position 0 here, at 1 in OptimalWindCompass and at 2 in
     * WindDirectionIndicator. Each bg_color index is valid only against its own array.
     */
    public static int CustomFloatingButton_bg_color = 0;
    public static int CustomFloatingButton_my_icon = 1;
    public static int CustomFloatingButton_my_icon_height = 2;
    public static int CustomFloatingButton_my_icon_width = 3;
    public static int CustomFloatingButton_my_text = 4;
    public static int CustomFloatingButton_ring_color = 5;
    public static int CustomFloatingButton_size = 6;
    public static int[] ExpandableScalebar = {2130968712, 2130968870, 2130969751};
    public static int[] FreeDrawGeometryLayout = {2130969665};
    public static int[] HoverAbove_LayoutParams = {2130969402};
    public static int HoverAbove_LayoutParams_layout_hoverPadding = 0;
    public static int[] LayerThumbnail = {2130969229, 2130969825, 2130970279};
    public static int[] MapViewMode = {2130970004, 2130970005, 2130970006, 2130970007};
    public static int[] OfflineMapStatusButton = {2130969731, 2130969732, 2130969733, 2130969734, 2130969735};
    public static int OfflineMapStatusButton_offline_max = 0;
    public static int OfflineMapStatusButton_offline_progress = 1;
    public static int OfflineMapStatusButton_offline_progress_bg_color = 2;
    public static int OfflineMapStatusButton_offline_progress_color = 3;
    public static int OfflineMapStatusButton_offline_progress_width = 4;
    public static int[] OptimalWindCompass = {2130968688, 2130968725, 2130968937, 2130969199, 2130969737, 2130969745};
    public static int OptimalWindCompass_bad_color = 0;
    public static int OptimalWindCompass_bg_color = 1;
    public static int OptimalWindCompass_compass_image = 2;
    public static int OptimalWindCompass_good_color = 3;
    public static int OptimalWindCompass_ok_color = 4;
    public static int OptimalWindCompass_optimal_direction_color = 5;
    public static int[] RichContentRideType = {2130969855, 2130969856};
    public static int[] SearchTypeButton = {2130969890, 2130969894, 2130970249};
    public static int[] SettingsButton = {2130970009, 2130970012, 2130970013, 2130970014};
    public static int[] WaypointTemplate = {2130969141};
    /**
     * These indices come before the WindDirectionIndicator array they point into. Declaration
     * order does not matter; 0 to 5 must match its six entries.
     */
    public static int WindDirectionIndicator_arrow_image = 0;
    public static int WindDirectionIndicator_arrow_tint = 1;
    public static int WindDirectionIndicator_bg_color = 2;
    public static int WindDirectionIndicator_fg_color = 3;
    public static int WindDirectionIndicator_highlight_color = 4;
    public static int WindDirectionIndicator_index_lines_image = 5;
    public static int[] WindDirectionIndicator = {2130968660, 2130968661, 2130968725, 2130969137, 2130969230, 2130969266};
}
}
