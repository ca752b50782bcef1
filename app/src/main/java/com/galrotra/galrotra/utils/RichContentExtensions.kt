/*
 * Turns a category-query place's rich content into ordered bottom-sheet rows and quick stats, and
 * serialises its attributes to JSON. Each of the two row builders, one for backcountry places and
 * one for offroad places, starts with a quick-stats row from the matching quick-stats function.
 * Each then adds an activities row for the whole place, followed by tip, photo and text rows for
 * the attributes that are present. Rows are appended in the order written here, so that is the
 * order of the returned list, and a missing or blank value just drops its row. The JSON helper
 * does not depend on the row builders.
 */
package com.galrotra.galrotra.utils

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.buildJsonString
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.quickstats.BottomSheetRecyclerViewQuickStats
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.photos.BottomSheetRecyclerViewPhotos
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.rides.BottomSheetRecyclerViewActivities
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating.BottomSheetRecyclerViewTechnicalRating
import com.galrotra.galrotra.bottomsheet.recycler.text.BottomSheetRecyclerViewText
import com.galrotra.galrotra.bottomsheet.recycler.tips.BottomSheetRecyclerViewTip
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.asViewablePhoto
import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt
import galrotra.hunt.R

/**
 * Builds the backcountry rows in this order: quick stats, activities, route-type and best-time
 * tips, photos, overview, history, and last the attribute text blocks from
 * getBackcountryTextBlocks.
 */
fun ByCategoryQuery.Place.getBackcountryRecyclerItems(): List<IBottomSheetRecyclerViewItem> {
    val list = mutableListOf<IBottomSheetRecyclerViewItem>()
    // takeIf maps an empty stats list to null, so a place with no stats gets no quick-stats row.
    getBackcountryQuickStats().takeIf { it.isNotEmpty() }?.let {
        list.add(BottomSheetRecyclerViewQuickStats(it))
    }
    // The activities row is added on every call, even when every attribute is null.
    list.add(BottomSheetRecyclerViewActivities(this))

    richContentPlaceModel.attributes.routeType?.let {
        list.add(
            BottomSheetRecyclerViewTip(
                header = R.string.rich_content_tip_route_type,
                body = it,
                icon = R.drawable.ic_route
            )
        )
    }
    richContentPlaceModel.attributes.bestTime?.let {
        list.add(
            BottomSheetRecyclerViewTip(
                header = R.string.rich_content_tip_best_time,
                body = it,
                icon = R.drawable.ic_calendar
            )
        )
    }
    // Photos without a URL are dropped first, and no photos row is added if none remain. Three
    // photos with one null URL give a row of two.
    richContentPlaceModel.attachments.photos.mapNotNull { it.url }.takeIf { it.isNotEmpty() }?.let { photos ->
        list.add(BottomSheetRecyclerViewPhotos(photos.map { it.asViewablePhoto() }))
    }
    // Both null and blank text, such as whitespace only, are skipped. The flag true and the null
    // chip fields differ from the text blocks, which use the short constructor with false.
    richContentPlaceModel.attributes.overview?.takeIf { it.isNotBlank() }?.let {
        list.add(BottomSheetRecyclerViewText(R.string.overview_header, it, true, null, null, false))
    }
    richContentPlaceModel.attributes.history?.takeIf { it.isNotBlank() }?.let {
        list.add(BottomSheetRecyclerViewText(R.string.history_header, it, true, null, null, false))
    }

    list.addAll(getBackcountryTextBlocks())

    return list
}

/**
 * Text blocks for the backcountry attributes that have a value.
 */
fun ByCategoryQuery.Place.getBackcountryTextBlocks(): List<IBottomSheetRecyclerViewItem> {
    val list = mutableListOf<IBottomSheetRecyclerViewItem>()

    // Unlike the overview and history rows, these blocks add any non-null value, blank strings
    // included. The order of these calls is the order of the blocks in the list.
    richContentPlaceModel.attributes.run {
        accessDescription?.let { list.add(BottomSheetRecyclerViewText(R.string.rich_content_text_block_access_description, it, false)) }
        congestion?.let { list.add(BottomSheetRecyclerViewText(R.string.rich_content_text_block_congestion, it, false)) }
        pros?.let { list.add(BottomSheetRecyclerViewText(R.string.rich_content_text_block_pros, it, false)) }
        cons?.let { list.add(BottomSheetRecyclerViewText(R.string.rich_content_text_block_cons, it, false)) }
        features?.let { list.add(BottomSheetRecyclerViewText(R.string.rich_content_text_block_features, it, false)) }
    }

    return list
}

/**
 * Builds the offroad rows. onTechnicalRatingClicked is not called here; it is handed to the
 * technical-rating row as its more-info action.
 */
fun ByCategoryQuery.Place.getOffroadRecyclerItems(
    onTechnicalRatingClicked: () -> Unit
): List<IBottomSheetRecyclerViewItem> {
    val list = mutableListOf<IBottomSheetRecyclerViewItem>()
    getOffroadQuickStats().takeIf { it.isNotEmpty() }?.let {
        list.add(BottomSheetRecyclerViewQuickStats(it))
    }
    list.add(BottomSheetRecyclerViewActivities(this))
    richContentPlaceModel.attributes.bestTime?.let {
        list.add(
            BottomSheetRecyclerViewTip(
                header = R.string.rich_content_tip_best_time,
                body = it,
                icon = R.drawable.ic_calendar
            )
        )
    }
    richContentPlaceModel.attributes.submittedBy?.let {
        list.add(
            BottomSheetRecyclerViewTip(
                header = R.string.rich_content_tip_submitted_by,
                body = it,
                icon = R.drawable.ic_submitted_by
            )
        )
    }
    richContentPlaceModel.attachments.photos.mapNotNull { it.url }.takeIf { it.isNotEmpty() }?.let { photos ->
        list.add(BottomSheetRecyclerViewPhotos(photos.map { it.asViewablePhoto() }))
    }
    // This is the same null-and-blank check as the backcountry overview, written as an if inside
    // let.
    richContentPlaceModel.attributes.overview?.let {
        if (it.isNotBlank()) {
            list.add(BottomSheetRecyclerViewText(R.string.overview_header, it, true, null, null, false))
        }
    }
    // A difficulty row needs both the rating text and a symbol that maps to an icon. If either is
    // null, or the symbol is not easy, moderate or hard in some letter case, nothing is added. For
    // example, "Moderate" becomes "MODERATE", picks ic_moderate and shows "MODERATE" on the chip,
    // while "Extreme" gives a null icon and no row.
    richContentPlaceModel.attributes.difficultyRating?.let { difficultyRating ->
        richContentPlaceModel.attributes.difficultySymbol?.let { difficultySymbol ->
            val difficultySymbolUpperCase = difficultySymbol.uppercase(Locale.getDefault())
            // Upper-casing lets the match ignore letter case, and the same upper-case string is
            // reused as the chip text.
            val iconResource = when (difficultySymbolUpperCase) {
                "EASY" -> R.drawable.ic_easy
                "MODERATE" -> R.drawable.ic_moderate
                "HARD" -> R.drawable.ic_hard
                else -> null
            }
            iconResource?.let {
                list.add(
                    BottomSheetRecyclerViewText(
                        header = R.string.difficulty_header,
                        body = difficultyRating,
                        false,
                        chipIcon = it,
                        chipText = difficultySymbolUpperCase
                    )
                )
            }
        }
    }
    // Any non-null technical rating adds a row, with no range check here.
    richContentPlaceModel.attributes.technicalRating?.let {
        list.add(
            BottomSheetRecyclerViewTechnicalRating(
                rating = it,
                onMoreInfo = onTechnicalRatingClicked
            )
        )
    }
    // Here the access description appears under the getting-there header, and only when it is not
    // blank.
    richContentPlaceModel.attributes.accessDescription?.let {
        if (it.isNotBlank()) {
            list.add(BottomSheetRecyclerViewText(R.string.getting_there_header, it, false, null, null, false))
        }
    }
    richContentPlaceModel.attributes.history?.let {
        if (it.isNotBlank()) {
            list.add(BottomSheetRecyclerViewText(R.string.history_header, it, true, null, null, false))
        }
    }
    return list
}

/**
 * Collects backcountry stats in a fixed order. listOfNotNull drops each stat whose attribute is
 * null, so the result can be empty, and the caller then skips the quick-stats row.
 */
fun ByCategoryQuery.Place.getBackcountryQuickStats(): List<QuickStat> {
    return with(richContentPlaceModel.attributes) {
        listOfNotNull(
            elevationGain?.let {
                // Distance converts the elevation gain from meters to feet, and the result is
                // rounded to a whole number before display. For example, a converted 328.08 shows
                // as "328".
                QuickStat(
                    header = R.string.quick_stats_elevation_gain_header.asStringWrapper(),
                    body = Distance.getDistanceValueInUnit(
                        distance = Distance(it, AppConstants.DistanceUnit.METER),
                        unit = AppConstants.DistanceUnit.FOOT
                    ).roundToInt().toString().wrap(),
                    headerSuffix = R.string.quick_stats_high_point_suffix.asStringWrapper()
                )
            },
            elevationMax?.takeIf { it > 0 }?.let {
                // Reached only for a positive maximum elevation, since zero or a negative value
                // gives null and drops the stat. The value is shown as it arrives, with no unit
                // conversion.
                QuickStat(
                    header = R.string.quick_stats_max_elevation_header.asStringWrapper(),
                    body = it.toString().wrap(),
                    headerSuffix = R.string.quick_stats_high_point_suffix.asStringWrapper()
                )
            },
            lengthInMeters?.let {
                // Length is rounded but not converted, and shown with a meters suffix. roundToInt
                // rounds halves upward, so 1234.5 shows as "1235".
                QuickStat(
                    header = R.string.quick_stats_distance_header.asStringWrapper(),
                    body = it.roundToInt().toString().wrap(),
                    headerSuffix = R.string.quick_stats_distance_suffix_meters.asStringWrapper()
                )
            },
            maxSlopeDegrees?.let {
                QuickStat(
                    header = R.string.quick_stats_max_slope_angle_header.asStringWrapper(),
                    body = it.toString().wrap(),
                    headerSuffix = R.string.quick_stats_degree_symbol.asStringWrapper()
                )
            },
            accessDescription?.let {
                QuickStat(
                    header = R.string.quick_stats_access_header.asStringWrapper(),
                    body = it.wrap(),
                    headerSuffix = null
                )
            },
            primaryAspect?.let {
                QuickStat(
                    header = R.string.quick_stats_primary_aspect_header.asStringWrapper(),
                    body = it.wrap(),
                    headerSuffix = null
                )
            },
            verticalDescent?.let {
                QuickStat(
                    header = R.string.quick_stats_vertical_descent_header.asStringWrapper(),
                    body = it.toString().wrap(),
                    headerSuffix = R.string.quick_stats_high_point_suffix.asStringWrapper()
                )
            }
        )
    }
}

/**
 * Collects offroad stats in a fixed order. Unlike the backcountry list, elevationMax is kept for
 * any value, including zero.
 */
fun ByCategoryQuery.Place.getOffroadQuickStats(): List<QuickStat> {
    return with(richContentPlaceModel.attributes) {
        // Offroad length arrives in meters and is shown in miles, with no rounding.
        listOfNotNull(
            difficultySymbol?.let {
                QuickStat(
                    header = R.string.quick_stats_difficulty_header.asStringWrapper(),
                    body = it.wrap(),
                    headerSuffix = null
                )
            },
            motorHours?.let {
                QuickStat(
                    header = R.string.quick_stats_time_header.asStringWrapper(),
                    body = it.toString().wrap(),
                    headerSuffix = R.string.quick_stats_time_suffix.asStringWrapper()
                )
            },
            lengthInMeters?.let {
                // toString on the converted Double prints all of its fractional digits, because
                // nothing limits the decimal places.
                QuickStat(
                    header = R.string.quick_stats_distance_header.asStringWrapper(),
                    body = Distance.getDistanceValueInUnit(
                        distance = Distance(it, AppConstants.DistanceUnit.METER),
                        unit = AppConstants.DistanceUnit.MILE
                    ).toString().wrap(),
                    headerSuffix = R.string.quick_stats_distance_suffix_miles.asStringWrapper()
                )
            },
            technicalRating?.let {
                // The same technicalRating also produces its own row in getOffroadRecyclerItems,
                // so it appears both here and there.
                QuickStat(
                    header = R.string.quick_stats_technical_rating_header.asStringWrapper(),
                    body = it.toString().wrap(),
                    headerSuffix = R.string.quick_stats_technical_rating_suffix.asStringWrapper()
                )
            },
            elevationMax?.let {
                QuickStat(
                    header = R.string.quick_stats_high_point_header.asStringWrapper(),
                    body = it.toString().wrap(),
                    headerSuffix = R.string.quick_stats_high_point_suffix.asStringWrapper()
                )
            }
        )
    }
}

/**
 * Produces {"data": {…attributes…}}. An empty indent becomes null, which buildJsonString takes as
 * no indentation.
 */
fun RichContentPlaceModel.Attributes.toJson(indent: String = "", customScalarAdapters: CustomScalarAdapters = CustomScalarAdapters.Empty): String {
    // Serialises the attributes under a "data" key with the given scalar adapters. The indent is
    // passed to the writer's JSON output.
    try {
        return buildJsonString(indent.ifEmpty { null }) {
            // Each begin call must be paired with an end call. The outer object holds only the
            // data name, and the generated adapter writes the attribute fields into the inner
            // object.
            beginObject()
            name("data")
            beginObject()
            RichContentPlaceModelImpl_ResponseAdapter.Attributes.toJson(this, customScalarAdapters, this@toJson)
            endObject()
            endObject()
        }
    } catch (e: IOException) {
        // An IOException from the writer is rethrown as an unchecked IllegalStateException with
        // the original as its cause, so callers need no checked-exception handling.
        throw IllegalStateException(e)
    }
}
