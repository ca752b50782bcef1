/*
 * Builds a fixed catalog of waypoint icons, where each WaypointIcon is given a label string, a
 * list of strings, a string resource and a drawable resource. The entries fall into three groups:
 * a private general list, a public brand list and a single default icon. The general list is
 * reachable only through allWaypointIcons, which puts the default in front and sorts the rest on
 * every read. The brand list is exposed as declared and is not merged into allWaypointIcons.
 * Nothing is reassigned after construction, so an instance holds no state beyond these lists.
 * String resources come from the common module's R, and drawables come from the waypoints module's
 * R, imported under the alias WaypointsR. Both generated classes are named R, so one of them has
 * to be renamed on import.
 */
package com.galrotra.galrotra.waypoints

import com.galrotra.common.R
import com.galrotra.waypoints.R as WaypointsR

/**
 * Holds three read-only icon groups built in property initializers when an instance is created.
 * The constructor takes no parameters and no method changes the groups, so every instance carries
 * the same icons. The only derived value is allWaypointIcons, a getter that rebuilds its list from
 * the private general group and the default icon on every access. Callers get a new List each time
 * and can change neither the stored groups nor their order. Changing what appears in the combined
 * list means editing normalWaypoints or defaultWaypointIcon here.
 */
class AppWaypointIcons {

    /**
     * General icons, in source order, with no deduplication or checks. In every entry the first
     * string equals the first element of its list. The 4x4 entry is the only one whose list has a
     * second string. Source order has no effect on what callers see, because allWaypointIcons
     * sorts this list on each read. That is why the last three entries, added after the
     * alphabetical run, still land in sorted position. Drawable names mostly mirror the label, but
     * a few do not: Access maps to waypoint_access_point and Horseback maps to
     * waypoint_horseback_riding. A new entry needs a matching string resource in the common module
     * and a drawable in the waypoints module, or the code will not compile.
     */
    private val normalWaypoints = listOf(
        WaypointIcon(
            "4x4",
            listOf("4x4", "Jeep"),
            R.string.icon_four_x_four,
            WaypointsR.drawable.waypoint_4x4
        ),
        WaypointIcon(
            "Access",
            listOf("Access"),
            R.string.icon_access,
            WaypointsR.drawable.waypoint_access_point
        ),
        WaypointIcon(
            "Antelope",
            listOf("Antelope"),
            R.string.icon_antelope,
            WaypointsR.drawable.waypoint_antelope
        ),
        WaypointIcon(
            "Arrow",
            listOf("Arrow"),
            R.string.icon_arrow,
            WaypointsR.drawable.waypoint_arrow
        ),
        WaypointIcon(
            "ATV",
            listOf("ATV"),
            R.string.icon_atv,
            WaypointsR.drawable.waypoint_atv
        ),
        WaypointIcon(
            "Bait",
            listOf("Bait"),
            R.string.icon_bait,
            WaypointsR.drawable.waypoint_bait
        ),
        WaypointIcon(
            "Bear",
            listOf("Bear"),
            R.string.icon_bear,
            WaypointsR.drawable.waypoint_bear
        ),
        WaypointIcon(
            "Bedding Area",
            listOf("Bedding Area"),
            R.string.icon_bedding_area,
            WaypointsR.drawable.waypoint_bedding_area
        ),
        WaypointIcon(
            "Bike",
            listOf("Bike"),
            R.string.icon_bike,
            WaypointsR.drawable.waypoint_bike
        ),
        WaypointIcon(
            "Blind",
            listOf("Blind"),
            R.string.icon_blind,
            WaypointsR.drawable.waypoint_blind
        ),
        WaypointIcon(
            "Blood",
            listOf("Blood"),
            R.string.icon_blood,
            WaypointsR.drawable.waypoint_blood
        ),
        WaypointIcon(
            "Boat Ramp",
            listOf("Boat Ramp"),
            R.string.icon_boat_ramp,
            WaypointsR.drawable.waypoint_boat_ramp
        ),
        WaypointIcon(
            "Bobcat",
            listOf("Bobcat"),
            R.string.icon_bobcat,
            WaypointsR.drawable.waypoint_bobcat
        ),
        WaypointIcon(
            "Buck",
            listOf("Buck"),
            R.string.icon_buck,
            WaypointsR.drawable.waypoint_buck
        ),
        WaypointIcon(
            "Buck Mule Deer",
            listOf("Buck Mule Deer"),
            R.string.icon_buck_mule_deer,
            WaypointsR.drawable.waypoint_buck_mule_deer
        ),
        WaypointIcon(
            "Buck Whitetail",
            listOf("Buck Whitetail"),
            R.string.icon_buck_whitetail,
            WaypointsR.drawable.waypoint_buck_whitetail
        ),
        WaypointIcon(
            "Cabin",
            listOf("Cabin"),
            R.string.icon_cabin,
            WaypointsR.drawable.waypoint_cabin
        ),
        WaypointIcon(
            "Camp",
            listOf("Camp"),
            R.string.icon_camp,
            WaypointsR.drawable.waypoint_camp
        ),
        WaypointIcon(
            "Chukar",
            listOf("Chukar"),
            R.string.icon_chukar,
            WaypointsR.drawable.waypoint_chukar
        ),
        WaypointIcon(
            "Cow Elk",
            listOf("Cow Elk"),
            R.string.icon_cow_elk,
            WaypointsR.drawable.waypoint_cow_elk
        ),
        WaypointIcon(
            "Coyote",
            listOf("Coyote"),
            R.string.icon_coyote,
            WaypointsR.drawable.waypoint_coyote
        ),
        WaypointIcon(
            "Crossing",
            listOf("Crossing"),
            R.string.icon_crossing,
            WaypointsR.drawable.waypoint_crossing
        ),
        WaypointIcon(
            "Deadhead",
            listOf("Deadhead"),
            R.string.icon_deadhead,
            WaypointsR.drawable.waypoint_deadhead
        ),
        WaypointIcon(
            "Deer Feeder",
            listOf("Deer Feeder"),
            R.string.icon_deer_feeder,
            WaypointsR.drawable.waypoint_deer_feeder
        ),
        WaypointIcon(
            "Doe",
            listOf("Doe"),
            R.string.icon_doe,
            WaypointsR.drawable.waypoint_doe
        ),
        WaypointIcon(
            "Dog",
            listOf("Dog"),
            R.string.icon_dog,
            WaypointsR.drawable.waypoint_dog
        ),
        WaypointIcon(
            "Dove",
            listOf("Dove"),
            R.string.icon_dove,
            WaypointsR.drawable.waypoint_dove
        ),
        WaypointIcon(
            "Ducks",
            listOf("Ducks"),
            R.string.icon_ducks,
            WaypointsR.drawable.waypoint_ducks
        ),
        WaypointIcon(
            "Elk",
            listOf("Elk"),
            R.string.icon_elk,
            WaypointsR.drawable.waypoint_elk
        ),
        WaypointIcon(
            "Elk Shed",
            listOf("Elk Shed"),
            R.string.icon_elk_shed,
            WaypointsR.drawable.waypoint_elk_shed
        ),
        WaypointIcon(
            "Feeding Area",
            listOf("Feeding Area"),
            R.string.icon_feeding_area,
            WaypointsR.drawable.waypoint_feeding_area
        ),
        WaypointIcon(
            "Fish",
            listOf("Fish"),
            R.string.icon_fish,
            WaypointsR.drawable.waypoint_fish
        ),
        WaypointIcon(
            "Fishing",
            listOf("Fishing"),
            R.string.icon_fishing,
            WaypointsR.drawable.waypoint_fishing
        ),
        WaypointIcon(
            "Food Plot",
            listOf("Food Plot"),
            R.string.icon_food_plot,
            WaypointsR.drawable.waypoint_food_plot
        ),
        WaypointIcon(
            "Food Source",
            listOf("Food Source"),
            R.string.icon_food_source,
            WaypointsR.drawable.waypoint_food_source
        ),
        WaypointIcon(
            "Fox",
            listOf("Fox"),
            R.string.icon_fox,
            WaypointsR.drawable.waypoint_fox
        ),
        WaypointIcon(
            "Gate",
            listOf("Gate"),
            R.string.icon_gate,
            WaypointsR.drawable.waypoint_gate
        ),
        WaypointIcon(
            "Gear",
            listOf("Gear"),
            R.string.icon_gear,
            WaypointsR.drawable.waypoint_gear
        ),
        WaypointIcon(
            "Geese",
            listOf("Geese"),
            R.string.icon_geese,
            WaypointsR.drawable.waypoint_geese
        ),
        WaypointIcon(
            "Glassing Area",
            listOf("Glassing Area"),
            R.string.icon_glassing_area,
            WaypointsR.drawable.waypoint_glassing_area
        ),
        WaypointIcon(
            "Hazard",
            listOf("Hazard"),
            R.string.icon_hazard,
            WaypointsR.drawable.waypoint_hazard
        ),
        WaypointIcon(
            "Hiker",
            listOf("Hiker"),
            R.string.icon_hiker,
            WaypointsR.drawable.waypoint_hiker
        ),
        WaypointIcon(
            "Hog",
            listOf("Hog"),
            R.string.icon_hog,
            WaypointsR.drawable.waypoint_hog
        ),
        WaypointIcon(
            "Horseback",
            listOf("Horseback"),
            R.string.icon_horseback,
            WaypointsR.drawable.waypoint_horseback_riding
        ),
        WaypointIcon(
            "House",
            listOf("House"),
            R.string.icon_house,
            WaypointsR.drawable.waypoint_house
        ),
        WaypointIcon(
            "Junction",
            listOf("Junction"),
            R.string.icon_junction,
            WaypointsR.drawable.waypoint_junction
        ),
        WaypointIcon(
            "Ladder Stand",
            listOf("Ladder Stand"),
            R.string.icon_ladder_stand,
            WaypointsR.drawable.waypoint_ladder_stand
        ),
        WaypointIcon(
            "Lookout",
            listOf("Lookout"),
            R.string.icon_lookout,
            WaypointsR.drawable.waypoint_lookout
        ),
        WaypointIcon(
            "Meat",
            listOf("Meat"),
            R.string.icon_meat,
            WaypointsR.drawable.waypoint_meat
        ),
        WaypointIcon(
            "Mineral Site",
            listOf("Mineral Site"),
            R.string.icon_mineral_site,
            WaypointsR.drawable.waypoint_mineral_site
        ),
        WaypointIcon(
            "Moose",
            listOf("Moose"),
            R.string.icon_moose,
            WaypointsR.drawable.waypoint_moose
        ),
        WaypointIcon(
            "Mountain Goat",
            listOf("Mountain Goat"),
            R.string.icon_mountain_goat,
            WaypointsR.drawable.waypoint_mountain_goat
        ),
        WaypointIcon(
            "Mountain Lion",
            listOf("Mountain Lion"),
            R.string.icon_mountain_lion,
            WaypointsR.drawable.waypoint_mountain_lion
        ),
        WaypointIcon(
            "Mushroom",
            listOf("Mushroom"),
            R.string.icon_mushroom,
            WaypointsR.drawable.waypoint_mushroom
        ),
        WaypointIcon(
            "Pack",
            listOf("Pack"),
            R.string.icon_pack,
            WaypointsR.drawable.waypoint_pack
        ),
        WaypointIcon(
            "Parking",
            listOf("Parking"),
            R.string.icon_parking,
            WaypointsR.drawable.waypoint_parking
        ),
        WaypointIcon(
            "Pheasant",
            listOf("Pheasant"),
            R.string.icon_pheasant,
            WaypointsR.drawable.waypoint_pheasant
        ),
        WaypointIcon(
            "Photo",
            listOf("Photo"),
            R.string.icon_photo,
            WaypointsR.drawable.waypoint_photo
        ),
        WaypointIcon(
            "Pinch Point",
            listOf("Pinch Point"),
            R.string.icon_pinch_point,
            WaypointsR.drawable.waypoint_pinch_point
        ),
        WaypointIcon(
            "Point of Interest",
            listOf("Point of Interest"),
            R.string.icon_point_of_interest,
            WaypointsR.drawable.waypoint_point_of_interest
        ),
        WaypointIcon(
            "Quail",
            listOf("Quail"),
            R.string.icon_quail,
            WaypointsR.drawable.waypoint_quail
        ),
        WaypointIcon(
            "Rabbit",
            listOf("Rabbit"),
            R.string.icon_rabbit,
            WaypointsR.drawable.waypoint_rabbit
        ),
        WaypointIcon(
            "Raccoon",
            listOf("Raccoon"),
            R.string.icon_raccoon,
            WaypointsR.drawable.waypoint_raccoon
        ),
        WaypointIcon(
            "Roost Tree",
            listOf("Roost Tree"),
            R.string.icon_roost_tree,
            WaypointsR.drawable.waypoint_roost_tree
        ),
        WaypointIcon(
            "Rub",
            listOf("Rub"),
            R.string.icon_rub,
            WaypointsR.drawable.waypoint_rub
        ),
        WaypointIcon(
            "Sasquatch",
            listOf("Sasquatch"),
            R.string.icon_sasquatch,
            WaypointsR.drawable.waypoint_sasquatch
        ),
        WaypointIcon(
            "Scat",
            listOf("Scat"),
            R.string.icon_scat,
            WaypointsR.drawable.waypoint_scat
        ),
        WaypointIcon(
            "Scrape",
            listOf("Scrape"),
            R.string.icon_scrape,
            WaypointsR.drawable.waypoint_scrape
        ),
        WaypointIcon(
            "Shed Antler",
            listOf("Shed Antler"),
            R.string.icon_shed_antler,
            WaypointsR.drawable.waypoint_shed_antler
        ),
        WaypointIcon(
            "Sheep",
            listOf("Sheep"),
            R.string.icon_sheep,
            WaypointsR.drawable.waypoint_sheep
        ),
        WaypointIcon(
            "Shot",
            listOf("Shot"),
            R.string.icon_shot,
            WaypointsR.drawable.waypoint_shot
        ),
        WaypointIcon(
            "Squirrel",
            listOf("Squirrel"),
            R.string.icon_squirrel,
            WaypointsR.drawable.waypoint_squirrel
        ),
        WaypointIcon(
            "Tracks",
            listOf("Tracks"),
            R.string.icon_tracks,
            WaypointsR.drawable.waypoint_tracks
        ),
        WaypointIcon(
            "Trail",
            listOf("Trail"),
            R.string.icon_trail,
            WaypointsR.drawable.waypoint_trail
        ),
        WaypointIcon(
            "Trail Cam",
            listOf("Trail Cam"),
            R.string.icon_trail_cam,
            WaypointsR.drawable.waypoint_trail_cam
        ),
        WaypointIcon(
            "Trap",
            listOf("Trap"),
            R.string.icon_trap,
            WaypointsR.drawable.waypoint_trap
        ),
        WaypointIcon(
            "Tree Stand",
            listOf("Tree Stand"),
            R.string.icon_tree_stand,
            WaypointsR.drawable.waypoint_tree_stand
        ),
        WaypointIcon(
            "Truck",
            listOf("Truck"),
            R.string.icon_truck,
            WaypointsR.drawable.waypoint_truck
        ),
        WaypointIcon(
            "Turkey",
            listOf("Turkey"),
            R.string.icon_turkey,
            WaypointsR.drawable.waypoint_turkey
        ),
        WaypointIcon(
            "Turkey Gobbler",
            listOf("Turkey Gobbler"),
            R.string.icon_turkey_gobbler,
            WaypointsR.drawable.waypoint_turkey_gobbler
        ),
        WaypointIcon(
            "Turkey Hen",
            listOf("Turkey Hen"),
            R.string.icon_turkey_hen,
            WaypointsR.drawable.waypoint_turkey_hen
        ),
        WaypointIcon(
            "Turkey Jake",
            listOf("Turkey Jake"),
            R.string.icon_turkey_jake,
            WaypointsR.drawable.waypoint_turkey_jake
        ),
        WaypointIcon(
            "Turkey Strut Zone",
            listOf("Turkey Strut Zone"),
            R.string.icon_turkey_strut_zone,
            WaypointsR.drawable.waypoint_turkey_strut_zone
        ),
        WaypointIcon(
            "Turn Here",
            listOf("Turn Here"),
            R.string.icon_turn_here,
            WaypointsR.drawable.waypoint_turn_here
        ),
        WaypointIcon(
            "Upland",
            listOf("Upland"),
            R.string.icon_upland,
            WaypointsR.drawable.waypoint_upland
        ),
        WaypointIcon(
            "Wallow",
            listOf("Wallow"),
            R.string.icon_wallow,
            WaypointsR.drawable.waypoint_wallow
        ),
        WaypointIcon(
            "Water Source",
            listOf("Water Source"),
            R.string.icon_water_source,
            WaypointsR.drawable.waypoint_water_source
        ),
        WaypointIcon(
            "Wolf",
            listOf("Wolf"),
            R.string.icon_wolf,
            WaypointsR.drawable.waypoint_wolf
        ),
        WaypointIcon(
            "Saddle",
            listOf("Saddle"),
            R.string.icon_saddle,
            WaypointsR.drawable.waypoint_saddle
        ),
        WaypointIcon(
            "Prepped Tree",
            listOf("Prepped Tree"),
            R.string.icon_prepped_tree,
            WaypointsR.drawable.waypoint_prepped_tree
        ),
        WaypointIcon(
            "Caribou",
            listOf("Caribou"),
            R.string.icon_caribou,
            WaypointsR.drawable.waypoint_caribou
        ),
    )

    /**
     * Public brand icons, kept apart from normalWaypoints and never added to allWaypointIcons. A
     * caller that wants them alongside the general icons must combine the two lists itself. In
     * each entry, the list holds the label followed by a lowercase variant, and for one entry that
     * variant also has the space removed. The first entry's drawable is waypoint_x, which does not
     * follow the label-based naming the other entries use. So a lookup by drawable name alone
     * would not recover that label.
     */
    val companyWaypoints = listOf(
        WaypointIcon(
            "onX",
            listOf("onX", "onx"),
            R.string.icon_onx,
            WaypointsR.drawable.waypoint_x
        ),
        WaypointIcon(
            "Leupold",
            listOf("Leupold", "leupold"),
            R.string.icon_leupold,
            WaypointsR.drawable.waypoint_leupold
        ),
        WaypointIcon(
            "Sig Sauer",
            listOf("Sig Sauer", "sigsauer"),
            R.string.icon_sig_sauer,
            WaypointsR.drawable.waypoint_sig_sauer
        ),
        WaypointIcon(
            "Horus",
            listOf("Horus", "horus"),
            R.string.icon_horus,
            WaypointsR.drawable.waypoint_horus
        ),
        WaypointIcon(
            "Revic",
            listOf("Revic", "revic"),
            R.string.icon_revic,
            WaypointsR.drawable.waypoint_revic
        ),
        WaypointIcon(
            "Leica",
            listOf("Leica", "leica"),
            R.string.icon_leica,
            WaypointsR.drawable.waypoint_leica
        ),
    )

    /**
     * Fallback icon. allWaypointIcons always places it at index 0, ahead of the sorted general
     * icons, whatever its label would sort as. It is not part of normalWaypoints, so it is never
     * sorted and appears exactly once in the combined list. Its string list holds only its own
     * label, and its drawable is waypoint_default rather than a name derived from the label.
     * Because it is public, callers can also read it directly, without building the combined list.
     */
    val defaultWaypointIcon = WaypointIcon(
        "Location",
        listOf("Location"),
        R.string.icon_location,
        WaypointsR.drawable.waypoint_default
    )

    // Default icon first, followed by the normal icons in sorted order.
    val allWaypointIcons: List<WaypointIcon>
        get() = listOf(defaultWaypointIcon) + normalWaypoints.sortedBy { it.name }
}
