/*
 * Registers bitmaps in the Mapbox style under string keys so that map layers can refer to them by
 * name. Fixed images (highlights, the cluster marker and wind images) are drawn together on a
 * background dispatcher in loadImages and added in one main-thread pass. Trail camera and waypoint
 * images are built per colour or icon spec and added only when their key is absent. Location
 * sharing pins combine Glide-downloaded avatars with pin drawables. An elevation info box is
 * inflated, rendered to a bitmap and later removed by clearElevationScrubbingImage. Each method
 * reads mapbox.style at call time, and a null style means nothing is added.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.hunt.trailcameras.TrailCameraGenerator
import com.galrotra.map.plugins.image.ImagePlugin
import com.galrotra.map.plugins.image.TrailCameraImageSpec
import com.galrotra.map.plugins.image.WaypointImageSpec
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.ElevationScrubbingInfoBoxBinding
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.talretro.ui.helpers.WaypointGenerator
import com.galrotra.galrotra.tracks.fieldformatters.FormattedGain
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.ViewToBitmapGenerator
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.ui.widget.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.math.max
import com.galrotra.hunt.R as HuntR
import com.galrotra.locationsharing.R as LocationSharingR
import com.galrotra.waypoints.R as WaypointsR

/**
 * Captures the map, waypoint attributes, view scope and context from mapView once, at
 * construction. The style itself is never cached; every method reads mapbox.style again when it
 * runs.
 */
class MbImagePlugin(private val mapView: ONXMapboxView) : ImagePlugin {
    val mapbox = mapView.mapboxMap
    private val waypointAttributes = mapView.waypointAttributes
    private val viewScope = mapView.viewScope
    val context: Context = mapView.context
    /**
     * Stretches the highlight drawable to the size given by the dimension resources. If the
     * drawable can't be resolved, the result is a transparent bitmap of that size rather than
     * null.
     */
    private fun createWaypointHighlightBitmap(context: Context): Bitmap {
        val resources = context.resources
        val bitmap = Bitmap.createBitmap(
            resources.getDimensionPixelSize(WaypointsR.dimen.waypoint_highlight_width),
            resources.getDimensionPixelSize(WaypointsR.dimen.waypoint_highlight_height),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        AppCompatResources.getDrawable(context, WaypointsR.drawable.ic_waypoint_highlight)?.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            isFilterBitmap = true
        }?.draw(canvas)
        return bitmap
    }

    /**
     * Creates the waypoint clustering Bitmap to be added to the Mapbox Image source.
     *
     * @return A [Bitmap] instance that represents the waypoint cluster marker.
     */
    private fun createWaypointClusteringBitmap(): Bitmap {
        val resources = context.resources
        val bitmap = Bitmap.createBitmap(
            resources.getDimensionPixelSize(WaypointsR.dimen.waypoint_cluster_width),
            resources.getDimensionPixelSize(WaypointsR.dimen.waypoint_cluster_height),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_waypoint_cluster_marker)?.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            isFilterBitmap = true
        }
        drawable?.draw(canvas)

        return bitmap
    }

    /**
     * The output takes the overlay's size, and base is drawn unscaled at the origin, so any part
     * of base beyond the overlay's bounds is cut off. With the flag set, a white disc sits under
     * base. For example, a 132x132 base gives a disc centred at (66, 66) with radius 66, and the
     * base is drawn over it at alpha 127 of 255, about half opacity, so it looks faded.
     */
    private fun combineBitmaps(base: Bitmap, overlay: Bitmap, drawWhiteBackgroundCircle: Boolean): Bitmap {
        val combined = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combined)
        if (drawWhiteBackgroundCircle) {
            Paint().apply {
                style = Paint.Style.FILL
                color = Color.WHITE
            }.let { paint -> canvas.drawCircle(base.width / 2f, base.height / 2f, max(base.width, base.height) / 2f, paint) }
            Paint().apply {
                alpha = 127
            }.let { paint -> canvas.drawBitmap(base, 0f, 0f, paint) }
        } else {
            canvas.drawBitmap(base, 0f, 0f, null)
        }
        // The overlay is drawn last so that the pin outline sits on top of the avatar.
        canvas.drawBitmap(overlay, 0f, 0f, null)
        return combined
    }

    /**
     * Creates online and offline pin bitmaps representing what a location sharing marker looks like on the map - without the circle mask of the user image.
     */
    private fun createLocationSharingBitmaps(context: Context): Pair<Bitmap, Bitmap> {
        // Both pins use the same width and height resources so that the online and offline images
        // line up. The offline one uses the androidx createBitmap helper, whose default config is
        // also ARGB_8888.
        val resources = context.resources
        val onlinePinBitmap = Bitmap.createBitmap(
            resources.getDimensionPixelSize(LocationSharingR.dimen.location_sharing_pin_width),
            resources.getDimensionPixelSize(LocationSharingR.dimen.location_sharing_pin_height),
            Bitmap.Config.ARGB_8888,
        )

        val canvas = Canvas(onlinePinBitmap)
        val drawable = AppCompatResources.getDrawable(context, R.drawable.location_sharing_online_pin)?.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            isFilterBitmap = true
        }
        drawable?.draw(canvas)

        val offlineIconBitmap = createBitmap(
            resources.getDimensionPixelSize(LocationSharingR.dimen.location_sharing_pin_width),
            resources.getDimensionPixelSize(LocationSharingR.dimen.location_sharing_pin_height),
        )

        val offlineCanvas = Canvas(offlineIconBitmap)
        val offlineDrawable = AppCompatResources.getDrawable(context, R.drawable.location_sharing_offline_pin)?.apply {
            setBounds(0, 0, offlineCanvas.width, offlineCanvas.height)
            isFilterBitmap = true
        }
        offlineDrawable?.draw(offlineCanvas)

        // First is online and second is offline; loadLocationSharingDynamicImages destructures
        // them in that order.
        return Pair(onlinePinBitmap, offlineIconBitmap)
    }

    /**
     * Draws the white circular mask for the location sharing pin
     */
    private fun drawWhiteCircleForPin(overlay: Bitmap): Bitmap {
        val combined = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combined)

        // The radius is half of 44 passed through dpToPx, the same value used for the Glide
        // override in downloadBitmap. The circle centred at (radius, radius) therefore fills the
        // top-left square where the circle-cropped avatar would sit.
        val radius = dpToPx(context, 44) / 2f
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
            canvas.drawCircle(radius, radius, radius, this)
        }

        canvas.drawBitmap(overlay, 0f, 0f, null)
        return combined
    }

    /**
     * Creates the trail camera highlight Bitmap to be added to the Mapbox Image source.
     * @return A [Bitmap] instance that represents the selected trail camera marker.
     */
    private fun createTrailCameraHighlightBitmap(archiveHighlight: Boolean, context: Context): Bitmap {
        val resources = context.resources
        val highlightHeight = resources.getDimensionPixelSize(HuntR.dimen.trail_camera_highlight_height)
        val highlightWidth = resources.getDimensionPixelSize(HuntR.dimen.trail_camera_highlight_width)
        // Only the drawable differs between the archived and current highlight; both share the
        // same dimension resources.
        val iconRes = if (archiveHighlight) {
            HuntR.drawable.ic_archived_trail_camera_highlight
        } else {
            HuntR.drawable.ic_trail_camera_highlight
        }
        val bitmap = Bitmap.createBitmap(
            highlightWidth,
            highlightHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        AppCompatResources.getDrawable(context, iconRes)?.apply {
            setBounds(0, 0, canvas.width, canvas.height)
            isFilterBitmap = true
        }?.draw(canvas)
        return bitmap
    }

    /**
     * Generates the trail camera attribute bitmaps and sends them down
     * to mapbox as useable image sources.
     */
    override suspend fun loadTrailCameraImages(trailCameraImageSpecs: List<TrailCameraImageSpec>) {
        // The whole body runs on Main, where the style is accessed, and only bitmap generation
        // moves to Default. If the style is null, the block returns at once without logging,
        // unlike the other loaders.
        withContext(Dispatchers.Main) {
            val style = mapbox.style
            if (style == null) return@withContext null

            trailCameraImageSpecs.forEach { spec ->
                val key = "trail-cameras-current-placement-" + spec.bgColor.toAndroidColor() + "-" + spec.fgColor.toAndroidColor()
                if (!style.hasStyleImage(key)) {
                    val bitmap = withContext(Dispatchers.Default) {
                        TrailCameraGenerator.getFullTrailCamera(
                            context,
                            spec.bgColor,
                            spec.fgColor
                        )
                    }
                    style.addImage(key, bitmap)
                }
            }

            // The directional bitmaps are generated on Main on every call, even when all their
            // keys are already present; only the missing keys are added.
            val directionalImages = TrailCameraGenerator.getTrailCameraDirectionBitmaps(context)

            directionalImages.entries.forEach { (key, bitmap) ->
                if (!style.hasStyleImage(key)) {
                    style.addImage(key, bitmap)
                }
            }

            val historicImageKey = "trail-cameras-historical-placement"
            if (!style.hasStyleImage(historicImageKey)) {
                val drawable = AppCompatResources.getDrawable(context, HuntR.drawable.trail_camera_historical_placement)
                // Unlike the other images, this one is sized by the drawable's intrinsic
                // dimensions rather than by dimension resources.
                val bitmap = createBitmap(
                    drawable?.intrinsicWidth ?: 0,
                    drawable?.intrinsicHeight ?: 0
                )
                val canvas = Canvas(bitmap)
                val drawableToDraw = drawable?.apply {
                    setBounds(0, 0, canvas.width, canvas.height)
                    isFilterBitmap = true
                }
                drawableToDraw?.draw(canvas)
                style.addImage(historicImageKey, bitmap)
            }
        }
    }

    override suspend fun loadWaypointImages(waypointImageSpecs: List<WaypointImageSpec>) {
        // Fetches the icon list once, off the main thread, then matches each spec by primaryName.
        // A spec whose icon matches no entry is skipped without a log.
        withContext(Dispatchers.Default) {
            val allWaypointIcons = waypointAttributes.fetchAllWaypointIcons()

            waypointImageSpecs.forEach { spec ->
                val waypointIcon = allWaypointIcons.firstOrNull { it.primaryName == spec.icon }
                if (waypointIcon != null) {
                    val bgColor = spec.bgColor.toAndroidColor()
                    val fgColor = spec.fgColor.toAndroidColor()
                    // The key combines the icon name with both colours, so the same icon in
                    // different colours gets separate images.
                    val key = "waypoint_" + waypointIcon.primaryName + "_" + bgColor + "_" + fgColor
                    // This switches to Main once per spec. A null style ends only this spec's
                    // block, and the loop goes on to the next spec.
                    withContext(Dispatchers.Main) {
                        val style = mapbox.style
                        if (style == null) {
                            Timber.e("MbImagePlugin::loadWaypointImages failed to get style")
                            return@withContext
                        }

                        if (!style.hasStyleImage(key)) {
                            // The waypoint bitmap is rendered on Default between the key check and
                            // addImage, both of which run on Main.
                            val bitmap = withContext(Dispatchers.Default) {
                                WaypointGenerator.getFullWaypoint(
                                    context,
                                    spec.bgColor,
                                    spec.fgColor,
                                    waypointIcon.drawableId
                                )
                            }
                            style.addImage(key, bitmap)
                        }
                    }
                }

            }
        }
    }

    override fun loadImages(callback: (() -> Unit)?) {
        // Launched in the view's scope, so the work is tied to that scope's lifetime. All bitmaps
        // are built on Default before a single switch to Main.
        viewScope.launch(Dispatchers.Default) {
            val imagePairs = mutableListOf<Pair<String, Bitmap>>()

            val waypointHighlightBitmap = createWaypointHighlightBitmap(context)
            val waypointClusterBitmap = createWaypointClusteringBitmap()
            imagePairs.addAll(
                listOf(
                    "waypoint_highlight" to waypointHighlightBitmap,
                    "ic_waypoint_cluster.xml" to waypointClusterBitmap
                )
            )

            val trailCameraHighlightBitmap = createTrailCameraHighlightBitmap(archiveHighlight = false, context)
            val archivedTrailCameraHighlightBitmap = createTrailCameraHighlightBitmap(archiveHighlight = true, context)
            imagePairs.addAll(
                listOf(
                    "trail-camera-highlight" to trailCameraHighlightBitmap,
                    "archived-trail-camera-highlight" to archivedTrailCameraHighlightBitmap
                )
            )

            val waypointWindLayer = mapView.waypointWindLayer
            // The wind layer supplies its own id-bitmap pairs, which are added alongside the
            // plugin's images.
            val waypointWindImages = waypointWindLayer.getWaypointWindImages(context)
            imagePairs.addAll(waypointWindImages)

            withContext(Dispatchers.Main) {
                val style = mapbox.style
                if (style != null) {
                    // There is no hasStyleImage check here, unlike the spec-driven loaders, so
                    // every call adds each key again.
                    imagePairs.forEach { (id, bitmap) ->
                        style.addImage(id, bitmap)
                    }
                } else {
                    Timber.e("MbImagePlugin::loadImages failed to get style")
                }
                // The callback runs on Main whether or not the style was present, so callers
                // cannot tell from the callback alone that the images were skipped.
                callback?.invoke()
            }
        }
    }

    override fun loadElevationScrubbingImage(elevationScrubbingData: ElevationScrubbingData) {
        // Inflates a new info box on every call. The image always uses the fixed key
        // "elevationScrubbingInfoBox", which clearElevationScrubbingImage removes.
        val binding = ElevationScrubbingInfoBoxBinding.inflate(LayoutInflater.from(context))

        val unitSystem = UnitSystem.fromSharedPreferences(context)
        // Elevation is shown with 0 decimals, while distance below uses 1 decimal.
        val elevationText = FormattedGain(
            gainInMeters = elevationScrubbingData.elevation,
            decimals = 0,
            unitSystem = unitSystem
        ).format(context)
        val elevation = context.getString(R.string.elevation_scrubbing_info_box_elevation, elevationText)

        // The unit system is read from shared preferences a second time here, separate from the
        // read for elevation.
        val distanceInUserPreference = elevationScrubbingData.distance.convertTo(UnitSystem.fromSharedPreferences(context))
        val formattedDistanceForApp = distanceInUserPreference.getFormattedDistanceForApp(decimals = 1)
        val distance = context.getString(
            R.string.elevation_scrubbing_info_box_distance,
            formattedDistanceForApp.distance.toString() + " " + formattedDistanceForApp.unitLabel.value(context)
        )

        binding.elevationText.text = elevation
        binding.distanceText.text = distance
        // GONE, rather than INVISIBLE, removes the label from the layout, so the rendered bitmap
        // is smaller when neither point applies.
        binding.lowPointText.visibility = if (elevationScrubbingData.isLowPoint) View.VISIBLE else View.GONE
        binding.highPointText.visibility = if (elevationScrubbingData.isHighPoint) View.VISIBLE else View.GONE

        // The view is rendered to a bitmap before adding; if the style is null, that bitmap is
        // dropped without a log.
        val bitmap = ViewToBitmapGenerator.generate(binding.root)
        mapbox.style?.addImage("elevationScrubbingInfoBox", bitmap)
    }

    /**
     * Returns the account ids whose avatar download failed. Downloads run one at a time in the
     * loop, each suspending until Glide delivers or fails.
     */
    override suspend fun loadLocationSharingDynamicImages(bitmapsMetadata: Set<ImagePlugin.LocationSharingBitmapMetadata>): Set<String> = coroutineScope {
        val style = mapbox.style
        if (style == null) {
            Timber.e("MbImagePlugin::loadDynamicImages failed to get style")
            return@coroutineScope emptySet()
        }

        // The two base pins are built once per call and shared by every user in the set.
        val (pinBitmap, offlineIconBitmap) = createLocationSharingBitmaps(context)

        val stringsToRemove = mutableListOf<String>()

        for (metadata in bitmapsMetadata) {
            // Null means Glide reported a load failure; see downloadBitmap.
            val userBitmap = downloadBitmap(metadata.url)
            if (userBitmap == null) {
                // If the user's image is not there, we add the flat pin image
                if (style.getStyleImage(metadata.accountId) == null) {
                    // Add the pin to display the user with initials
                    val onlinePinBitmap = drawWhiteCircleForPin(pinBitmap)
                    // The initials variants place the white 44dp circle in the top-left under the
                    // pin, with no avatar.
                    style.addImage("${metadata.accountId}-initials-online", onlinePinBitmap)

                    // Add the pin to display the user with initials
                    val offlinePinBitmap = drawWhiteCircleForPin(offlineIconBitmap)
                    style.addImage("${metadata.accountId}-initials-offline", offlinePinBitmap)
                }

                // This runs even when no images were added here, so every account with a failed
                // download appears in the result.
                stringsToRemove += metadata.accountId
            } else {
                if (style.getStyleImage(metadata.accountId) == null) {
                    // Online shows the circle-cropped avatar at full opacity under the pin.
                    // Offline, at 363, fades the avatar over a white disc.
                    val onlinePinBitmap = combineBitmaps(userBitmap, pinBitmap, false)
                    style.addImage("${metadata.accountId}-online", onlinePinBitmap)

                    val offlinePinBitmap = combineBitmaps(userBitmap, offlineIconBitmap, true)
                    style.addImage("${metadata.accountId}-offline", offlinePinBitmap)
                }
            }
        }
        // Converting to a set removes duplicates if the same accountId appears more than once.
        stringsToRemove.toSet()
    }

    /**
     * Turns Glide's callback target into a suspending call that resumes with the bitmap, or with
     * null on failure. The isActive guards stop a resume after cancellation.
     */
    private suspend fun downloadBitmap(url: String): Bitmap? = suspendCancellableCoroutine { cont ->
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (cont.isActive) cont.resume(resource) { _, _, _ -> }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (cont.isActive) cont.resume(null) { _, _, _ -> }
            }

            // Nothing is held from the resource, so there is nothing to release when Glide clears
            // it.
            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }
        }

        // Cancelling the coroutine clears the Glide request for this target.
        cont.invokeOnCancellation { Glide.with(context).clear(target) }

        // Requests a 44dp square, circle-cropped bitmap, matching the white circle drawn by
        // drawWhiteCircleForPin.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(
                dpToPx(
                    context,
                    44,
                ),
                dpToPx(
                    context,
                    44,
                ),
            )
            .circleCrop()
            .into(target)
    }

    override fun clearElevationScrubbingImage() {
        // Removes the image under the key used by loadElevationScrubbingImage; if the style is
        // null, nothing happens.
        mapbox.style?.removeStyleImage("elevationScrubbingInfoBox")
    }
}
