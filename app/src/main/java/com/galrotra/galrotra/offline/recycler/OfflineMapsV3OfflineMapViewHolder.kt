/*
 * Inflates the offline map row layout and fills its name, info text, status button and pending
 * icon from an OfflineMapsV3OfflineMapViewItem. bind first applies the state shared by every item:
 * name, size text, button status and colour, enabled state and selection. It also resets the
 * pending icon, the button's visibility and the info colour. The item's subclass then overrides
 * parts of that. Pending hides the button and shows a preparing label, downloading and paused
 * items show progress, and update-available replaces the info text. The resets are needed because
 * a recycled holder can still carry changes from a pending or downloading item bound earlier.
 */
package com.galrotra.galrotra.offline.recycler

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.R as AppR
import com.galrotra.galrotra.customviews.offlinemaps.OfflineMapStatusButton
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.recycler.offlineMap.OfflineMapsV3OfflineMapViewItem
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.toDownloadingFileSizeString
import com.galrotra.galrotra.utils.toFileSizeString
import kotlin.math.pow
import galrotra.hunt.R

class OfflineMapsV3OfflineMapViewHolder(
    parent: ViewGroup,
    cancelDownload: Boolean = false
) : OfflineMapsV3ItemViewHolder(
    itemView = parent.inflate(R.layout.layout_offline_map_item)
) {
    /**
     * Captured once at construction so bind can restore the layout's own colour after the pending
     * branch tinted the text; stays null if the view is absent.
     */
    private val defaultInfoTextColors = itemView.findViewById<AppCompatTextView>(AppR.id.item_offline_map_info)?.textColors

    override fun bind(item: OfflineMapsV3RecyclerViewItem): Unit = with(itemView) {
        // Throws ClassCastException if any other item type is bound here.
        item as OfflineMapsV3OfflineMapViewItem

        // Map the item's status onto the status shown by the button
        val status = when (item.status) {
            0 -> 0
            // Codes 1 and 6 share button status 1, and 3 and 5 share 3; any code outside 0..6
            // reaches else and makes bind throw.
            1, 6 -> 1
            2 -> 2
            3, 5 -> 3
            4 -> 4
            else -> throw IllegalArgumentException("Wrong status type submitted to v3 offline map adapter")
        }

        val offlineMap: OfflineMap = item.offlineMap

        findViewById<AppCompatTextView>(AppR.id.item_offline_map_name)?.apply {
            text = offlineMap.name
        }

        findViewById<AppCompatTextView>(AppR.id.item_offline_map_info)?.apply {
            // A null byte count shows the calculating label instead of a size.
            text = offlineMap.file_size_in_bytes?.toFileSizeString() ?: context.getString(R.string.offline_map_status_calculating_size)
            defaultInfoTextColors?.let { setTextColor(it) }
        }

        findViewById<OfflineMapStatusButton>(AppR.id.item_offline_map_status_button)?.apply {
            // Made visible on every bind because the pending branch hides it.
            visibility = View.VISIBLE
            setStatus(status)

            // Chosen from the map's current_state, not from the item subclass: PAUSED gets the
            // info colour, every other state the downloading colour.
            val downloadingColor: Int = when (offlineMap.current_state) {
                AppConstants.OfflineMapStatus.PAUSED -> {
                    R.color.offline_v2_downloading_info_color
                }
                else -> {
                    R.color.offline_v2_downloading_color
                }
            }

            setProgressColor(ContextCompat.getColor(context, downloadingColor))
            isEnabled = item.isOnline
        }

        isSelected = item.isSelected

        // Hidden by default; only the pending branch shows it again.
        findViewById<ImageView>(AppR.id.item_offline_map_pending)?.visibility = View.GONE

        when (item) {
            is OfflineMapsV3OfflineMapViewItem.PendingOfflineMapViewItem -> {
                findViewById<OfflineMapStatusButton>(AppR.id.item_offline_map_status_button)?.visibility = View.GONE
                findViewById<AppCompatTextView>(AppR.id.item_offline_map_info)?.apply {
                    text = context.getString(R.string.offline_map_status_preparing)
                    setTextColor(ContextCompat.getColor(context, R.color.offline_prepare_color))
                }

                findViewById<ImageView>(AppR.id.item_offline_map_pending)?.visibility = View.VISIBLE
            }

            is OfflineMapsV3OfflineMapViewItem.DownloadingOfflineMapViewItem -> {
                findViewById<OfflineMapStatusButton>(AppR.id.item_offline_map_status_button)?.progress = item.index
                findViewById<OfflineMapStatusButton>(AppR.id.item_offline_map_status_button)?.max = item.total
                // Float division, so index 3 of total 12 gives 0.25 * 100 = 25; a total of 0 gives
                // NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
                val progress = ((item.index.toFloat() / item.total) * 100).toInt()
                // Divides by 1000^2 = 1,000,000, so 2,500,000 bytes becomes 2.5 before formatting.
                val size = (item.downloadedInBytes / 1000.0.pow(2)).toDownloadingFileSizeString()
                val text = context.getString(R.string.offline_map_status_downloading_v2, size, progress.toString())
                val spannableString = SpannableString(text)

                // Colours characters 0 until size.length, which covers the size only when the
                // localized format puts the size first.
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.offline_v2_downloading_color)),
                    0,
                    0 + size.length,
                    0
                )
                findViewById<AppCompatTextView>(AppR.id.item_offline_map_info)?.text = spannableString
            }

            is OfflineMapsV3OfflineMapViewItem.PausedOfflineMapViewItem -> {
                findViewById<OfflineMapStatusButton>(AppR.id.item_offline_map_status_button).apply {
                    progress = item.index
                }
                findViewById<OfflineMapStatusButton>(AppR.id.item_offline_map_status_button).apply {
                    max = item.total
                }

                val progress = ((item.index.toFloat() / item.total) * 100).toInt()

                val pausedText = context.getString(R.string.offline_map_status_paused)

                // Same megabyte conversion as the downloading branch, but formatted with
                // toFileSizeString.
                val downloadingText = context.getString(R.string.offline_map_status_downloading_paused, (item.downloadedInBytes / 1000.0.pow(2)).toFileSizeString(), progress.toString())
                val spannableString = SpannableString(downloadingText)

                // Colours the first pausedText.length characters of downloadingText, which match
                // the paused label only when that format string begins with it.
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.offline_v2_downloading_info_color)),
                    0,
                    0 + pausedText.length,
                    0
                )

                findViewById<AppCompatTextView>(AppR.id.item_offline_map_info)?.text = spannableString
            }

            is OfflineMapsV3OfflineMapViewItem.UpdateAvailableOfflineMapViewItem -> {
                // Only the info text changes here; the button keeps the status and colour set
                // above.
                findViewById<AppCompatTextView>(AppR.id.item_offline_map_info)?.apply {
                    text = context.getString(R.string.offline_map_v2_updates_available)
                }
            }
            else -> Unit
        }
    }
}
