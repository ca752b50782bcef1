package com.galrotra.purchase.core.ui;

public final class R {

  public static final class array {
    public static int subscription_elite_icons = 2130903069;
    public static int subscription_premium_icons = 2130903070;
    public static int subscription_premium_multi_state_icons = 2130903071;
  }

  public static final class drawable {
    public static int onboarding_single_image_backcountry = 2131232288;
    public static int onboarding_single_image_hunt = 2131232289;
    public static int onboarding_single_image_offroad = 2131232290;
    public static int purchase_card_bg = 2131232325;
    public static int upsell_layers_thumbnail = 2131232441;
  }

  public static final class id {
    public static int benefit_title = 2131427505;
    public static int compare_benefits_checkmarks_layout = 2131427772;
    public static int compare_products_back = 2131427773;
    public static int compare_products_columns_header_layout = 2131427774;
    public static int compare_products_logo = 2131427775;
    public static int compare_products_next = 2131427776;
    public static int compare_products_recycler = 2131427777;
    public static int compare_products_title = 2131427778;
    public static int line_above_button = 2131428525;
    public static int screen_left_margin = 2131429057;
    public static int screen_right_margin = 2131429058;
    public static int spinner_item_divider = 2131429193;
    public static int spinner_item_price = 2131429194;
    public static int spinner_item_text = 2131429195;
  }

  public static final class layout {
    public static int fragment_compare_products = 2131624126;
    public static int list_item_product_benefit = 2131624245;
    public static int purchase_premium_spinner_item = 2131624380;
  }
}
