/*
 * Feeds a RecyclerView for creating an offline map. Each CreateOfflineMapItem row carries an
 * integer viewType: getItemViewType reads it, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts that holder back and binds the row through a delegate adapter picked by
 * the row's type. Because of this, the numbers passed to CreateOfflineMapItem and the when
 * branches here must stay in step. The onQuestionIconClick callback from the constructor is passed
 * to every OfflineMapDetailDelegateAdapter it creates. Two row kinds are drawn by nested classes
 * in this file: an info row with an icon and label, and an estimated download size row that warns
 * when the device lacks room.
 */
package com.galrotra.galrotra.offline.create

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R as OnxR
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetDividerAdapter
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetRecyclerViewDivider
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.editabletitle.BottomSheetEditableTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.editabletitle.BottomSheetRecyclerViewEditableTitle
import com.galrotra.galrotra.bottomsheet.recycler.notes.BottomSheetNotesDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.notes.BottomSheetRecyclerViewNotes
import com.galrotra.galrotra.bottomsheet.recycler.title.BottomSheetRecyclerViewTitle
import com.galrotra.galrotra.bottomsheet.recycler.title.BottomSheetTitleAdapter
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.utils.formatGigabyteString
import com.galrotra.galrotra.utils.getString
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.toDownloadingFileSizeString
import galrotra.hunt.R

/**
 * ListAdapter compares submitted lists on its own with the DiffUtil callback below, so rows are
 * only rebound when that callback reports a change.
 */
class CreateOfflineMapAdapter(
    private val onQuestionIconClick: () -> Unit,
) : ListAdapter<CreateOfflineMapAdapter.CreateOfflineMapItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<CreateOfflineMapItem>() {
        /**
         * Identity is the viewType alone, so two rows of the same kind count as the same item,
         * whatever their contents.
         */
        override fun areItemsTheSame(
            oldItem: CreateOfflineMapItem,
            newItem: CreateOfflineMapItem
        ) = oldItem.viewType == newItem.viewType

        override fun areContentsTheSame(
            oldItem: CreateOfflineMapItem,
            newItem: CreateOfflineMapItem
        ): Boolean {
            // A change of viewType always counts as changed content, so the row is rebound.
            if (oldItem.viewType == newItem.viewType) {
                if (oldItem is CreateOfflineMapItem.CreateOfflineMapDetailItem &&
                    newItem is CreateOfflineMapItem.CreateOfflineMapDetailItem) {
                    // Only the isSelected flag of each entry is compared, index by index against
                    // the new list. For example, old [true, false, false] and new [false, true,
                    // false] differ at index 0, so the row is rebound. A change to icons or labels
                    // alone is not detected.
                    oldItem.detailItems.forEachIndexed { index, detailItem ->
                        if (detailItem.isSelected != newItem.detailItems[index].isSelected) {
                            return false
                        }
                    }
                    return true
                }

                // The size row is rebound when either number changes, so the space warning below
                // is recomputed.
                if (oldItem is CreateOfflineMapItem.CreateOfflineMapEstDownloadSize &&
                    newItem is CreateOfflineMapItem.CreateOfflineMapEstDownloadSize) {
                    return oldItem.availableSizeOnDeviceInGBs == newItem.availableSizeOnDeviceInGBs &&
                            oldItem.estimatedDownloadSizeInMBs == newItem.estimatedDownloadSizeInMBs
                }

                // Every other kind (title, notes, divider, info, card title) is treated as
                // unchanged once its viewType matches, so its fields and callbacks are not
                // compared.
                return true
            }

            return false
        }
    },
) {

    // One selectable option in the detail row. The onClick lambda takes the entry itself, so the
    // caller can tell which size was picked.
    data class OfflineMapDetailItem(
        @DrawableRes val iconId: Int,
        @StringRes val labelId: Int,
        val isSelected: Boolean,
        val detail: CreateOfflineMapV2ViewModel.OfflineMapSize,
        val onClick: (OfflineMapDetailItem) -> Unit,
    )

    // The number given to each subclass is the RecyclerView view type. The values 0 to 6 are each
    // used once and match the branches of onCreateViewHolder.
    sealed class CreateOfflineMapItem(val viewType: Int) {

        class CreateOfflineMapTitleItem(
            val onFocused: () -> Unit
        ) : CreateOfflineMapItem(0)

        class CreateOfflineMapNotesItem : CreateOfflineMapItem(1)

        class CreateOfflineMapDividerItem : CreateOfflineMapItem(3)

        class CreateOfflineMapDetailItem(
            val detailItems: List<OfflineMapDetailItem>,
        ) : CreateOfflineMapItem(2)

        class CreateOfflineMapDetailInfoItem(
            @DrawableRes val iconId: Int,
            @StringRes val labelId: Int,
            @StringRes val textId: Int,
        ) : CreateOfflineMapItem(4)

        class CreateOfflineMapDetailCardTitle : CreateOfflineMapItem(5)

        class CreateOfflineMapEstDownloadSize(
            val availableSizeOnDeviceInGBs: Double,
            val estimatedDownloadSizeInMBs: Double,
        ) : CreateOfflineMapItem(6)
    }

    // Each call builds a new, stateless delegate adapter just to create the holder. Any viewType
    // outside 0 to 6 throws IllegalArgumentException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BottomSheetEditableTitleAdapter().onCreateViewHolder(parent)
            1 -> BottomSheetNotesDelegateAdapter().onCreateViewHolder(parent)
            2 -> OfflineMapDetailDelegateAdapter(onQuestionIconClick).onCreateViewHolder(parent)
            3 -> BottomSheetDividerAdapter().onCreateViewHolder(parent)
            4 -> OfflineMapDetailInfoAdapter().onCreateViewHolder(parent)
            5 -> BottomSheetTitleAdapter().onCreateViewHolder(parent)
            6 -> OfflineMapEstDownloadSizeAdapter().onCreateViewHolder(parent)
            else -> throw IllegalArgumentException()
        }
    }

    // The casts below work only because each row's viewType led onCreateViewHolder to build that
    // same holder class.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is CreateOfflineMapItem.CreateOfflineMapTitleItem -> {
                // The title and hint come from fixed string resources. Only the focus callback
                // comes from the item, and it runs the row's onFocused.
                BottomSheetEditableTitleAdapter().onBindViewHolder(
                    holder as BottomSheetItemViewHolder,
                    BottomSheetRecyclerViewEditableTitle(
                        title = asStringWrapper(R.string.edit_offline_map_title_label),
                        hint = asStringWrapper(R.string.offline_map_create_v2_name_map_label),
                        null,
                    ) {
                        item.onFocused()
                    },
                )
            }
            is CreateOfflineMapItem.CreateOfflineMapNotesItem -> {
                // The notes row always starts with empty text, because the item carries no notes.
                BottomSheetNotesDelegateAdapter().onBindViewHolder(
                    holder as BottomSheetItemViewHolder,
                    BottomSheetRecyclerViewNotes(notesText = "".wrap()),
                )
            }
            is CreateOfflineMapItem.CreateOfflineMapDetailItem -> {
                // The same onQuestionIconClick callback used when the holder was created is passed
                // again for binding.
                OfflineMapDetailDelegateAdapter(onQuestionIconClick).onBindViewHolder(holder, item)
            }
            is CreateOfflineMapItem.CreateOfflineMapDividerItem -> {
                BottomSheetDividerAdapter().onBindViewHolder(
                    holder as BottomSheetItemViewHolder,
                    BottomSheetRecyclerViewDivider(),
                )
            }
            is CreateOfflineMapItem.CreateOfflineMapDetailInfoItem -> {
                OfflineMapDetailInfoAdapter().onBindViewHolder(holder, item)
            }
            is CreateOfflineMapItem.CreateOfflineMapDetailCardTitle -> {
                BottomSheetTitleAdapter().onBindViewHolder(
                    holder as BottomSheetItemViewHolder,
                    BottomSheetRecyclerViewTitle(
                        title = asStringWrapper(R.string.offline_map_create_v2_map_detail),
                        null,
                    )
                )
            }
            is CreateOfflineMapItem.CreateOfflineMapEstDownloadSize -> {
                OfflineMapEstDownloadSizeAdapter().onBindViewHolder(holder, item)
            }
        }
    }

    // This value drives onCreateViewHolder, so it must be one of the numbers that method handles.
    override fun getItemViewType(position: Int) = getItem(position).viewType

    // A holder factory and binder for CreateOfflineMapDetailInfoItem rows, used by the outer
    // adapter instead of a real RecyclerView adapter.
    class OfflineMapDetailInfoAdapter {
        fun onCreateViewHolder(
            parent: ViewGroup,
        ): RecyclerView.ViewHolder {
            return OfflineMapDetailInfoViewHolder(parent)
        }

        fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: CreateOfflineMapItem.CreateOfflineMapDetailInfoItem,
        ) {
            (holder as OfflineMapDetailInfoViewHolder).bind(item)
        }

        private class OfflineMapDetailInfoViewHolder(
            parent: ViewGroup,
        ) : RecyclerView.ViewHolder(parent.inflate(R.layout.create_offline_map_detail_info_item)) {
            /**
             * Each findViewById uses a safe call, so a view missing from the layout is skipped
             * rather than failing. The icon, title and text come from resource ids held by the
             * item.
             */
            fun bind(item: CreateOfflineMapItem.CreateOfflineMapDetailInfoItem) {
                itemView
                    .findViewById<ImageView>(OnxR.id.create_offline_detail_info_icon)
                    ?.setImageResource(item.iconId)
                itemView
                    .findViewById<TextView>(OnxR.id.create_offline_detail_info_title)
                    ?.text = getString(item.labelId)
                itemView
                    .findViewById<TextView>(OnxR.id.create_offline_detail_info_text)
                    ?.text = getString(item.textId)
            }
        }
    }

    // A holder factory and binder for CreateOfflineMapEstDownloadSize rows, following the same
    // pattern as OfflineMapDetailInfoAdapter.
    class OfflineMapEstDownloadSizeAdapter {
        fun onCreateViewHolder(
            parent: ViewGroup,
        ): RecyclerView.ViewHolder {
            return OfflineMapEstDownloadSizeViewHolder(parent)
        }

        fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: CreateOfflineMapItem.CreateOfflineMapEstDownloadSize,
        ) {
            (holder as OfflineMapEstDownloadSizeViewHolder).bind(item)
        }

        private class OfflineMapEstDownloadSizeViewHolder(
            parent: ViewGroup,
        ) : RecyclerView.ViewHolder(parent.inflate(R.layout.offline_map_estimated_size_layout)) {
            fun bind(item: CreateOfflineMapItem.CreateOfflineMapEstDownloadSize) {
                itemView.findViewById<MaterialTextView>(OnxR.id.offline_map_est_size_value)?.text =
                    toDownloadingFileSizeString(item.estimatedDownloadSizeInMBs)

                itemView.findViewById<MaterialTextView>(OnxR.id.offline_map_est_size_available_text)?.text =
                    getString(R.string.offline_map_create_available_space, formatGigabyteString(item.availableSizeOnDeviceInGBs))

                // Available space is in GB, the download size in MB
                val isEnoughSpaceAvailable =
                    item.estimatedDownloadSizeInMBs <= (item.availableSizeOnDeviceInGBs * 1000)

                // The colour and text are set on both branches, so a recycled holder never keeps
                // the other state's styling. For example, 2.5 GB available allows up to 2500 MB:
                // an 1800 MB estimate gives grey text with the free space shown, while 3000 MB
                // gives orange text with the not-enough-room message.
                itemView.findViewById<MaterialTextView>(OnxR.id.offline_map_est_size_available_text)?.apply {
                    if (isEnoughSpaceAvailable) {
                        setTextColor(ContextCompat.getColor(itemView.context, R.color.base_grey_darken))
                        text = getString(R.string.offline_map_create_available_space, formatGigabyteString(item.availableSizeOnDeviceInGBs))
                    } else {
                        setTextColor(ContextCompat.getColor(itemView.context, R.color.base_orange))
                        text = getString(R.string.offline_map_create_not_enough_room_on_device)
                    }
                }

                // The box background follows the same check, with the highlighted drawable used
                // only when the estimate is larger than the available space.
                itemView.findViewById<View>(OnxR.id.offline_map_est_size_box)?.background =
                    ContextCompat.getDrawable(itemView.context,
                        if (isEnoughSpaceAvailable) R.drawable.offline_map_est_size_background
                        else R.drawable.offline_map_est_size_background_highlighted
                    )
            }
        }
    }
}
