package com.galrotra.errorReporting;

/**
 * String resource ids for the error-reporting screens. As with any resource id, each value must
 * match its entry in the packaged resource table, or the lookup returns other text or throws
 * Resources.NotFoundException.
 */
public final class R {
  public static final class string {
    /**
     * Not final, so reads go through the field at run time and no caller inlines the number.
     */
    public static int report_error_button_go_back = 2132086758;
    public static int report_error_categories_header = 2132086759;
    public static int report_error_contact_info = 2132086765;
    public static int report_error_land_description = 2132086779;
    public static int report_error_land_incorrect_land = 2132086780;
    public static int report_error_land_owner_info = 2132086781;
    public static int report_error_land_request_removal = 2132086782;
    public static int report_error_points_description = 2132086800;
    public static int report_error_select_error = 2132086809;
    public static int report_error_select_error_description = 2132086810;
    public static int report_error_title = 2132086815;
    public static int report_error_trails_description = 2132086822;
    public static int report_error_type_land = 2132086828;
    public static int report_error_type_points = 2132086831;
    public static int report_error_type_trails = 2132086838;

    /**
     * Holds no instance state. Only the static ids matter.
     */
    public string() {
    }
  }
}
