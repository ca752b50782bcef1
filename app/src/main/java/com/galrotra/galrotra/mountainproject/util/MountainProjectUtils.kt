package com.galrotra.galrotra.mountainproject.util

import com.galrotra.common.utils.sortByValue
import com.galrotra.galrotra.mountainproject.data.model.response.MountainProjectChildrenResponse
import com.galrotra.galrotra.mountainproject.data.model.response.MountainProjectCommentResponse
import com.galrotra.galrotra.mountainproject.data.model.response.MountainProjectPhotoResponse
import com.galrotra.galrotra.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.galrotra.mountainproject.ui.model.ClimbAreaListItemStat
import com.galrotra.galrotra.mountainproject.ui.model.MountainProjectPhoto
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.galrotra.mountainproject.ui.state.ClimbFeatureType
import com.galrotra.galrotra.mountainproject.ui.state.MountainProjectParams
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.SortedMap

fun List<MountainProjectCommentResponse>.toUserCommentDataList(): List<UserCommentData> {
    // created goes through toMpDateString, which reads it as epoch seconds.
    return map { comment ->
        UserCommentData(
            username = comment.author.name,
            profilePicUrl = comment.author.avatarUrl,
            date = comment.created.toMpDateString(),
            commentText = comment.message
        )
    }
}

fun List<MountainProjectPhotoResponse>.toMountainProjectPhotoList() = map {
    MountainProjectPhoto(
        thumbnailUrl = it.thumbnail,
        title = it.title
    )
}

/**
 * Converts the given [ClimbFeatureType] to its corresponding [ClimbMapFeatureType].
 *
 * The [ClimbFeatureType] represents the general classification of a map feature, while
 * [ClimbMapFeatureType] is specific to map operations and may require additional context
 * (e.g., whether the feature is a leaf node).
 *
 * @param isLeaf Indicates whether the feature is a leaf node.
 *
 * @return The corresponding [ClimbMapFeatureType] if one exists, or `null` for feature types
 * that are not supported or represented.
 */
fun ClimbFeatureType.toClimbMapFeatureType(isLeaf: Boolean): ClimbMapFeatureType? {
    return when (this) {
        // isLeaf only affects areas, choosing between the two area style layers.
        ClimbFeatureType.AREA -> if (isLeaf) ClimbMapFeatureType.LEAF_AREA else ClimbMapFeatureType.BRANCH_AREA
        ClimbFeatureType.APPROACH -> ClimbMapFeatureType.APPROACH
        else -> null // return null for any other feature type that aren't supported
    }
}

/**
 * Converts the given [ClimbMapFeatureType] to its corresponding [ClimbFeatureType].
 *
 * The purpose of this method is to abstract away the concept of a "leaf node" and allow
 * consumers to interact with broader map feature categories without needing to handle
 * detailed map-specific logic (such as [ClimbMapFeatureType.LEAF_AREA]).
 *
 * @return The corresponding [ClimbFeatureType] based on the given [ClimbMapFeatureType].
 */
fun ClimbMapFeatureType.toClimbFeatureType(): ClimbFeatureType {
    return when (this) {
        ClimbMapFeatureType.LEAF_AREA, ClimbMapFeatureType.BRANCH_AREA -> ClimbFeatureType.AREA
        ClimbMapFeatureType.APPROACH -> ClimbFeatureType.APPROACH
    }
}

/**
 * Data model representing information for a child element of a Climb Area List.
 * @param packageId Correlates a user's search to this feature with the search params of their current selection.
 * @param origin Defines where a child list item was selected when it needs to add to breadcrumb.
 * @return A [ClimbAreaListItemData]
 */
fun MountainProjectChildrenResponse.toClimbAreaListItemData(
    parentMpId: String?,
    parentName: String?,
    packageId: String,
    origin: ClimbCardOrigin,
    moveMap: Boolean = true
): ClimbAreaListItemData {
    // apply runs even when the result is null, hence the null check inside. The mutable copy lets
    // entries be removed without touching routeTypeCounts.
    val routeStats = routeTypeCounts?.toMutableMap().apply {
        // remove total from Map under both of its key names
        if (this != null) {
            val routeType = ClimbRouteType.TOTAL
            remove(routeType.serviceKeyName)
            remove(routeType.tileKeyName)
        }
    }
    // With no counts, the map is empty, so quickStats is empty and hasMoreRoutes is false.
    val sortedRouteStats: SortedMap<String, Int> = routeStats?.sortByValue(true, false) ?: sortedMapOf()
    // At most two route types are shown as quick stats.
    val quickStats: List<ClimbAreaListItemStat> = getRouteQuickStats(sortedRouteStats, 2)

    // true when a third route type beyond the quick stats has routes
    val hasMoreRoutes = sortedRouteStats.toList().getOrNull(2)?.second?.let { it > 0 } ?: false

    // A missing child count is treated as 0, which makes the area a leaf.
    val childCount = childAreasCount ?: 0
    // featureTitle stores the title with any leading article moved, e.g. "The Nose" becomes "Nose,
    // The".
    val params = MountainProjectParams(
        mpId = "",
        coreDataMpId = id.toString(),
        packageId = packageId,
        featureTitle = title.moveArticlesToEnd(),
        selectorType = ClimbFeatureType.AREA,
        origin = origin,
        parentAreaMpId = parentMpId,
        parentAreaTitle = parentName,
        isLeaf = childCount <= 0,
        childCount = childCount,
        routeStats = sortedRouteStats,
        moveMap = moveMap
    )

    return ClimbAreaListItemData(
        climbMapFeatureData = params,
        numberOfSubAreas = childCount,
        routeStats = quickStats,
        hasMoreRouteTypes = hasMoreRoutes
    )
}

/**
 * Extracts the first [maxNumberOfStats] quick stats from a sorted map of route statistics.
 *
 * This function takes a sorted map that represents the route statistics and returns the first [maxNumberOfStats] stats
 * as a list of [ClimbAreaListItemStat] objects.
 *
 * @param maxNumberOfStats The number of stats to return. Defaults to the size of the [routeStats] map.
 * @return A list of [ClimbAreaListItemStat] objects representing the quick stats.
 */
fun getRouteQuickStats(
    routeStats: SortedMap<String, Int>,
    maxNumberOfStats: Int = routeStats.size
): List<ClimbAreaListItemStat> {
    val routeStatsList = routeStats.toList()
    val climbAreaListItemStats = mutableListOf<ClimbAreaListItemStat>()
    // The loop is bounded by both the map size and maxNumberOfStats, so a short map never indexes
    // out of range.
    for (i in 0 until minOf(routeStatsList.size, maxNumberOfStats)) {
        val (key, value) = routeStatsList[i]
        // break, not continue: the first non-positive count ends the list, relying on the order of
        // routeStats.
        if (value <= 0 || key == null) break
        // An unrecognized key also ends the list, so later valid entries are dropped rather than
        // skipped.
        val climbRouteType = ClimbRouteType.getInstance(key) ?: break
        climbAreaListItemStats.add(ClimbAreaListItemStat(climbRouteType, value))
    }
    return climbAreaListItemStats
}

/**
 * Moves articles (a, an, the) to the end of a string if they are leading words.
 * Example: "A Life in New York" -> "Life in New York, A"
 */
fun String.moveArticlesToEnd(): String {
    // The article needs a trailing space and at least one more character. "A", "The" or "Another"
    // alone do not match.
    val regex = Regex("^((a )|(an )|(the ))(.+)", RegexOption.IGNORE_CASE)
    val match = regex.matchEntire(this)
    return if (match != null) {
        // Group 1 includes the trailing space, and its original case is kept, e.g. "the Nose"
        // becomes "Nose, the".
        val article = match.groupValues[1].trimEnd()
        val rest = match.groupValues[5]
        "$rest, $article"
    } else {
        this
    }
}

private fun Long.toMpDateString(): String {
    // Treats the value as epoch seconds, and integer division drops the time of day, e.g. 172800
    // becomes epoch day 2 in UTC.
    val date = LocalDate.ofEpochDay(this / 86400)
    // The month abbreviation follows the default locale.
    val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
    return date.format(formatter)
}
