package com.galrotra.purchase.core.data;

public final class R {
  /**
   * Each field is a string resource ID, looked up through Resources or Context. The number carries
   * no text of its own.
   */
  public static final class string {
    public static int autosubscribe_choose_a_plan = 2132083013;

    public static int autosubscribe_continue_with_x_membership = 2132083014;

    public static int autosubscribe_premium_plus = 2132083019;

    public static int autosubscribe_price_2 = 2132083023;

    public static int autosubscribe_price_breakdown_monthly = 2132083024;

    public static int autosubscribe_price_breakdown_percentage = 2132083025;

    public static int autosubscribe_start_free_for_x = 2132083027;

    public static int autosubscribe_try_free_for_x = 2132083032;

    public static int backcountry_card_benefit_all_premium = 2132083050;

    public static int backcountry_card_benefit_all_trails = 2132083051;

    public static int backcountry_card_benefit_all_trails_short = 2132083052;

    public static int backcountry_card_benefit_private_land = 2132083057;

    public static int backcountry_card_benefit_private_land_plus_all = 2132083058;

    public static int backcountry_elite_card_header = 2132083060;

    public static int backcountry_elite_purchased_title = 2132083061;

    public static int backcountry_premium_card_header = 2132083062;

    public static int backcountry_premium_purchased_button = 2132083063;

    public static int backcountry_premium_purchased_message = 2132083064;

    public static int backcountry_premium_purchased_title = 2132083065;

    public static int chevron_icon_description = 2132083345;

    public static int elite_card_header = 2132083944;

    public static int elite_notice_button = 2132083950;

    public static int elite_notice_button_layer_library = 2132083951;

    public static int elite_purchased_message_layer_library = 2132083953;

    public static int elite_purchased_title = 2132083954;

    public static int elite_trial_message = 2132083963;

    public static int elite_trial_title = 2132083964;

    public static int explore_plans = 2132084067;

    /**
     * Each trial length has separate _day and _days string entries rather than one plurals resource,
     * so the caller picks the form.
     */
    public static int free_trial_eight_day = 2132084192;

    public static int free_trial_eight_days = 2132084193;

    public static int free_trial_seven_day = 2132084194;

    public static int free_trial_seven_days = 2132084195;

    public static int free_trial_six_day = 2132084196;

    public static int free_trial_six_days = 2132084197;

    public static int free_trial_ten_day = 2132084198;

    public static int free_trial_ten_days = 2132084199;

    public static int free_trial_thirty_day = 2132084200;

    public static int free_trial_thirty_days = 2132084201;

    public static int free_trial_two_week = 2132084202;

    public static int free_trial_two_weeks = 2132084203;

    public static int get_membership_choose_button = 2132084226;

    public static int get_membership_compare_plans = 2132084228;

    public static int get_membership_privacy = 2132084229;

    public static int get_membership_terms_and_conditions = 2132084233;

    public static int get_premium_2state_spinner_preview = 2132084238;

    public static int get_premium_spinner_preview = 2132084241;

    public static int hunt_card_benefit_all_states = 2132084283;

    public static int hunt_card_benefit_one_state = 2132084285;

    public static int maybe_later = 2132085496;

    public static int offroad_card_benefit_motorized_trails = 2132086103;

    public static int offroad_card_benefit_motorized_trails_short = 2132086104;

    public static int offroad_card_benefit_private_land = 2132086105;

    public static int offroad_card_benefit_private_land_short = 2132086106;

    public static int offroad_elite_card_header = 2132086108;

    public static int offroad_premium_card_header = 2132086111;

    public static int offroad_premium_purchased_button = 2132086112;

    public static int offroad_premium_purchased_message = 2132086113;

    public static int offroad_premium_purchased_title = 2132086114;

    public static int premium_card_header = 2132086454;

    public static int premium_multi_state_purchased_title = 2132086461;

    public static int premium_notice_button = 2132086462;

    public static int premium_purchased_message = 2132086463;

    public static int premium_purchased_title = 2132086464;

    public static int product_benefit_basemaps_v2 = 2132086482;

    public static int product_benefit_custom_waypoints_v2 = 2132086489;

    public static int product_benefit_draw_odds_v2 = 2132086492;

    public static int product_benefit_hunting_spots_v2 = 2132086498;

    public static int product_benefit_map_layers_v2 = 2132086500;

    public static int product_benefit_save_offline_v2 = 2132086513;

    public static int product_benefit_title = 2132086517;

    /**
     * Column names are numbered 0 to 2. Another column needs its own entry.
     */
    public static int product_column_name_0 = 2132086520;

    public static int product_column_name_1 = 2132086521;

    public static int product_column_name_2 = 2132086522;

    public static int product_type_elite = 2132086526;

    public static int product_type_premium = 2132086528;

    public static int purchase_app_name = 2132086545;

    public static int purchase_card_charge_and_cancel = 2132086549;

    public static int purchase_card_daily = 2132086550;

    public static int purchase_card_day_abbreviated = 2132086552;

    public static int purchase_card_minute_abbreviated = 2132086554;

    public static int purchase_card_minutely = 2132086555;

    public static int purchase_card_month_abbreviated = 2132086557;

    public static int purchase_card_monthly = 2132086558;

    public static int purchase_card_monthly_breakdown = 2132086559;

    public static int purchase_card_one_state = 2132086560;

    public static int purchase_card_trial_period = 2132086566;

    public static int purchase_card_two_state = 2132086567;

    public static int purchase_card_x_day = 2132086568;

    public static int purchase_card_x_minute = 2132086569;

    public static int purchase_card_x_month = 2132086570;

    public static int purchase_card_x_year = 2132086571;

    public static int purchase_card_year_abbreviated = 2132086573;

    public static int purchase_card_yearly = 2132086574;

    public static int purchase_empty_state_modal_subtitle = 2132086577;

    public static int purchase_empty_state_modal_title = 2132086578;

    public static int purchase_error_starting_google_play = 2132086579;

    public static int purchase_pick_plan_as_cancel = 2132086587;

    public static int purchase_pick_plan_as_free_x = 2132086589;

    public static int purchase_pick_plan_as_monthly_price = 2132086590;

    public static int purchase_pick_plan_as_monthly_price_only = 2132086591;

    public static int purchase_pick_plan_as_one_state = 2132086592;

    public static int purchase_pick_plan_as_subscribe = 2132086594;

    public static int purchase_pick_plan_as_subtitle_onboarding = 2132086596;

    public static int purchase_pick_plan_as_title = 2132086597;

    public static int purchase_pick_plan_as_try_tier = 2132086598;

    public static int purchase_pick_plan_as_try_tier_free = 2132086599;

    public static int purchase_pick_plan_as_two_state = 2132086600;

    public static int purchase_pick_plan_as_yearly_price = 2132086601;

    public static int purchase_pick_plan_subtitle = 2132086602;

    public static int purchase_pick_plan_title = 2132086603;

    public static int purchase_premium_price = 2132086604;

    public static int see_more_plans = 2132087252;

    public static int social_proof_customers = 2132087622;

    public static int social_proof_downloads = 2132087623;

    public static int social_proof_header = 2132087624;

    public static int social_proof_in = 2132087625;

    public static int social_proof_innovation = 2132087626;

    public static int social_proof_play = 2132087627;

    public static int social_proof_star_icon_description = 2132087628;

    public static int social_proof_stars = 2132087629;

    public static int social_proof_trust = 2132087630;

    public static int social_proof_years = 2132087631;

    public static int timeline_benefits = 2132087751;

    public static int timeline_email_reminder = 2132087755;

    public static int timeline_subscription_starts = 2132087756;

    public static int timeline_today = 2132087757;

    public static int upsell_best_time_blurred = 2132088184;

    public static int upsell_blur_text_content_description = 2132088186;

    public static int upsell_coordinates = 2132088187;

    public static int upsell_coordinates_blurred = 2132088188;

    public static int upsell_join_backcountry = 2132088199;

    public static int upsell_join_offroad = 2132088200;

    public static int upsell_unlock_backcountry = 2132088217;

    public static int upsell_unlock_climbing = 2132088218;

    public static int upsell_unlock_climbing_backcountry = 2132088219;

    public static int upsell_unlock_guidebook_backcountry = 2132088220;

    public static int upsell_unlock_guidebooks = 2132088222;

    public static int upsell_unlock_trail_backcountry = 2132088224;

    public static int upsell_unlock_trails = 2132088225;

    public static int vertical_timeline_get_app = 2132088261;

    /**
     * The steps run step_zero, then 1 to 3. step_zero is its own key, not step_0.
     */
    public static int vertical_timeline_step_1 = 2132088262;

    public static int vertical_timeline_step_2 = 2132088263;

    public static int vertical_timeline_step_3 = 2132088264;

    public static int vertical_timeline_step_zero = 2132088265;

    public static int vertical_timeline_subscription_starts = 2132088266;

    public static int vertical_timeline_trial_end = 2132088267;

    public static int vertical_timeline_unlock = 2132088268;
  }

  public static final class plurals {
    /**
     * Resolve this with a quantity through getQuantityString. The quantity picks the plural form.
     */
    public static int timeline_day_x = 2131951669;
  }

  /**
   * Each field holds a resource ID to pass to Resources, never the array contents themselves.
   */
  public static final class array {
    public static int pyp_subscription_benefits_elite = 2130903062;

    public static int pyp_subscription_benefits_premium = 2130903063;

    public static int pyp_subscription_benefits_premium_multi_state = 2130903064;

    public static int subscription_benefits_elite = 2130903066;

    public static int subscription_benefits_premium = 2130903067;

    public static int subscription_benefits_premium_multi_state = 2130903068;
  }
}
