package com.galrotra.galrotra;

/**
 * Each int[] lists the attribute resource ids for one styleable. Each int constant named
 * Styleable_attr is the position of that attribute in its array, so an array and its constants
 * must change together.
 */
public final class R$styleable {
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
