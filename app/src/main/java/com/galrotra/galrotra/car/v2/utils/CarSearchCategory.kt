package com.galrotra.galrotra.car.v2.utils

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** What the car's search offers before anything is typed. */
enum class CarSearchCategory(@StringRes val title: Int) {
    MY_CONTENT(R.string.v2_car_search_category_my_content),
    NEARBY_TRAILS(R.string.v2_car_search_category_nearby_trails),
}

/** The kinds of My Content the car lists nearby. */
enum class CarSearchSubCategory(@StringRes val title: Int) {
    WAYPOINTS(R.string.v2_car_search_sub_category_waypoints),
    TRACKS(R.string.v2_car_search_sub_category_tracks),
    ROUTES(R.string.v2_car_search_sub_category_routes),
}

/** True when no sub category is chosen: all of the category. */
@JvmName("noSubCategory")
fun not(subCategory: CarSearchSubCategory?): Boolean = subCategory == null

/** True when no sub category is chosen: all of the category. */
fun CarSearchSubCategory?.not(): Boolean = this == null
