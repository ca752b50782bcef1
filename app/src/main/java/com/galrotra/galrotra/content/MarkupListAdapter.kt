/*
 * Renders one scrolling list that mixes markup rows, collapsible section headers, a single list
 * header with select, filter, sort and sync controls, and a row listing who content is shared
 * with. Lists given to the adapter are diffed with MarkupListItem.DiffCallback. getItemViewType
 * turns each item's subtype into a ViewType ordinal, and onCreateViewHolder passes that int to
 * newInstance to build the matching holder. The base bind then casts the item to that holder's own
 * type. The adapter keeps no checked, expanded or filter state of its own: every tap goes out
 * through the single onEvent callback, and what is shown comes only from the items submitted next.
 */
package com.galrotra.galrotra.content

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.customviews.sharing.SharedWithRowComponent
import com.galrotra.galrotra.databinding.ListItemMarkupBinding
import com.galrotra.galrotra.databinding.ListItemMarkupListHeaderBinding
import com.galrotra.galrotra.databinding.ListItemMarkupSectionHeaderBinding
import com.galrotra.galrotra.markups.MarkupIconColors
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.galrotra.utils.loadImage
import galrotra.hunt.R

/**
 * itemsAreSelectable is fixed for the adapter's lifetime and is handed to every markup row holder,
 * where it chooses between showing the checkbox and showing the ellipsis button.
 */
class MarkupListAdapter(
    private val itemsAreSelectable: Boolean = false,
    private val onEvent: (MarkupListEvent) -> Unit
) : ListAdapter<MarkupListItem, MarkupListAdapter.MarkupListItemViewHolder>(MarkupListItem.DiffCallback) {

    init {
        // Called in init, before any RecyclerView can register as an observer, because
        // RecyclerView rejects a change to stable ids once the adapter has observers.
        setHasStableIds(true)
    }

    /**
     * Each stable id is the hashCode of the item's id widened to Long. Two items whose ids hash
     * alike, even items of different subtypes, therefore get the same stable id.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is MarkupListItem.MarkupSectionHeaderItem -> item.id.hashCode().toLong()
            is MarkupListItem.MarkupItem -> item.id.hashCode().toLong()
            is MarkupListItem.MarkupListHeaderItem -> item.id.hashCode().toLong()
            is MarkupListItem.SharedWithComponentItem -> item.id.hashCode().toLong()
        }
    }

    /**
     * Only the ordinals are used as view type ints, both here and in newInstance. Reordering the
     * entries changes the numbers but keeps both sides in step.
     */
    enum class ViewType {
        MARKUP_SECTION_HEADER_ITEM,
        MARKUP_ITEM,
        MARKUP_LIST_HEADER_ITEM,
        SHARED_WITH_COMPONENT_ITEM,
    }

    /**
     * An exhaustive when over the item subtypes, so adding a subtype fails to compile until it is
     * mapped here. For example, a MarkupItem maps to MARKUP_ITEM, ordinal 1.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MarkupListItem.MarkupSectionHeaderItem -> ViewType.MARKUP_SECTION_HEADER_ITEM
        is MarkupListItem.MarkupItem -> ViewType.MARKUP_ITEM
        is MarkupListItem.MarkupListHeaderItem -> ViewType.MARKUP_LIST_HEADER_ITEM
        is MarkupListItem.SharedWithComponentItem -> ViewType.SHARED_WITH_COMPONENT_ITEM
    }.ordinal

    /**
     * viewType is the ordinal from getItemViewType; newInstance turns it back into a concrete
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MarkupListItemViewHolder.newInstance(parent, viewType, itemsAreSelectable, onEvent)

    override fun onBindViewHolder(holder: MarkupListItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Common base, so the adapter can handle one holder type while each subclass binds its own
     * item subtype.
     */
    abstract class MarkupListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: MarkupListItem) {
            // Dispatches on the holder's runtime class. The cast throws ClassCastException if an
            // item reaches the wrong holder, which only the getItemViewType and newInstance
            // pairing prevents. SharedWithComponentItemViewHolder is only nested inside
            // MarkupListHeaderItemViewHolder and does not extend it, so the earlier branch never
            // catches it.
            when (this) {
                is MarkupItemViewHolder -> bind(item as MarkupListItem.MarkupItem)
                is MarkupSectionHeaderItemViewHolder -> bind(item as MarkupListItem.MarkupSectionHeaderItem)
                is MarkupListHeaderItemViewHolder -> bind(item as MarkupListItem.MarkupListHeaderItem)
                is MarkupListHeaderItemViewHolder.SharedWithComponentItemViewHolder -> bind(item as MarkupListItem.SharedWithComponentItem)
            }
        }

        class MarkupItemViewHolder(
            private val binding: ListItemMarkupBinding,
            private val itemsAreSelectable: Boolean,
            private val onEvent: (MarkupListEvent) -> Unit
        ) : MarkupListItemViewHolder(binding.root) {

            fun bind(item: MarkupListItem.MarkupItem) {
                // Checkbox
                binding.markupCheckbox.visibility = if (itemsAreSelectable) VISIBLE else GONE

                // Ellipsis button
                binding.markupEllipsisButton.visibility = if (itemsAreSelectable) GONE else VISIBLE

                // Eyeball toggle
                binding.eyeballButton.visibility = if (!item.isVisible) VISIBLE else GONE
                // Each click listener captures the item from this bind, and rebinding replaces it,
                // so a recycled row reports its current item. The type is lowercased before
                // parsing, and a null type is passed through as null.
                binding.eyeballButton.setOnClickListener { onEvent(MarkupListEvent.EyeballClicked(item.id, MarkupType.fromString(item.type?.lowercase()))) }

                // Title, subtitle
                binding.markupTitle.text = item.title.value(binding.root.context)
                binding.markupSubtitle.text = item.subtitle.value(binding.root.context)

                // checked state
                binding.markupCheckbox.setOnCheckedChangeListener(null)
                // The listener is removed before isChecked is set, so restoring a recycled row's
                // state does not fire a spurious CheckChanged. It is attached again straight
                // after.
                binding.markupCheckbox.isChecked = item.isChecked
                binding.markupCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    onEvent(MarkupListEvent.CheckChanged(isChecked, item.id, MarkupType.fromString(item.type?.lowercase())))
                }

                // thumbnail
                binding.markupIconContainer.visibility = if (item.thumbnail is MarkupThumbnail.MarkupIconResources) VISIBLE else GONE
                // If the thumbnail is neither subtype, both containers stay hidden and the when
                // below changes nothing.
                binding.markupPhotosContainer.visibility = if (item.thumbnail is MarkupThumbnail.MarkupPhotosResources) VISIBLE else GONE
                when (item.thumbnail) {
                    is MarkupThumbnail.MarkupIconResources -> {
                        // The background tint comes from the border colour through
                        // MarkupIconColors.secondaryColor, while the border itself uses that
                        // colour directly.
                        binding.markupIconBackground.imageTintList = ColorStateList.valueOf(MarkupIconColors.secondaryColor(item.thumbnail.borderColor.androidColor(binding.root.context), binding.root.context))
                        binding.markupIconBorder.imageTintList = ColorStateList.valueOf(item.thumbnail.borderColor.androidColor(itemView.context))
                        binding.markupIcon.setImageResource(item.thumbnail.iconRes)
                    }
                    is MarkupThumbnail.MarkupPhotosResources -> {
                        // With no preview, the pending or finished Glide load is cleared, so a
                        // recycled view does not keep or later receive the previous row's photo.
                        if (item.thumbnail.previewImage == null) Glide.with(binding.markupPhotoPreview).clear(binding.markupPhotoPreview)
                        item.thumbnail.previewImage?.let {
                            binding.markupPhotoPreview.loadImage(
                                it,
                                true,
                                binding.root.resources.getDimensionPixelSize(R.dimen.content_collection_detail_image_corner_radius)
                            )
                        }

                        binding.markupPhotoCount.text = item.thumbnail.photoCount.toString()
                        // The badge only appears for more than one photo. For example, 1 photo
                        // hides it, while 3 shows "3".
                        binding.markupPhotoCount.visibility = if (item.thumbnail.photoCount > 1) VISIBLE else GONE
                    }
                }

                // ellipsis button click
                binding.markupEllipsisButton.setOnClickListener { onEvent(MarkupListEvent.EllipsisClicked(item.id, MarkupType.fromString(item.type?.lowercase()))) }

                // clickable entire row
                binding.root.setOnClickListener {
                    // The whole row reports OnClickEvent, apart from the child buttons that have
                    // their own listeners.
                    onEvent(MarkupListEvent.OnClickEvent(item.id, MarkupType.fromString(item.type?.lowercase())))
                }

                // Shared folder image
                binding.markupShareFolderImage.visibility = if (item.isInSharedFolder) VISIBLE else GONE

                // Share info group
                val userInfo = item.authorInfo
                // A null authorInfo hides the whole share group. Otherwise every field is
                // rewritten, so no data from a recycled row remains.
                if (userInfo != null) {
                    binding.markupShareInfoGroup.visibility = VISIBLE
                    userInfo.displayPhoto(binding.root.context, binding.markupShareProfileImage)

                    // An empty name clears the text rather than leaving the previous row's "shared
                    // by" line.
                    if (userInfo.displayName.isNotEmpty()) {
                        binding.markupShareSharedBy.text = binding.root.context.getString(R.string.share_my_content_shared_by, userInfo.displayName)
                    } else binding.markupShareSharedBy.text = ""
                } else binding.markupShareInfoGroup.visibility = GONE
            }
        }

        class MarkupSectionHeaderItemViewHolder(
            private val binding: ListItemMarkupSectionHeaderBinding,
            private val onEvent: (MarkupListEvent) -> Unit
        ) : MarkupListItemViewHolder(binding.root) {

            fun bind(item: MarkupListItem.MarkupSectionHeaderItem) {
                binding.sectionHeaderTitle.text = item.title.value(binding.root.context)
                binding.sectionHeaderSubtext.text = item.subtext.value(binding.root.context)
                // isSelected only shows the expanded state. A click just sends the header id, and
                // the arrow changes only when a list with a toggled isExpanded is submitted.
                binding.sectionHeaderExpandCollapse.isSelected = item.isExpanded
                binding.sectionHeaderExpandCollapse.setOnClickListener {
                    onEvent(MarkupListEvent.SectionHeaderClicked(item.id))
                }
            }
        }

        class MarkupListHeaderItemViewHolder(
            private val binding: ListItemMarkupListHeaderBinding,
            private val onEvent: (MarkupListEvent) -> Unit
        ) : MarkupListItemViewHolder(binding.root) {

            fun bind(item: MarkupListItem.MarkupListHeaderItem) {
                // Same detach, set, reattach order as the markup checkbox, so binding does not
                // emit OnlyOnMap.
                binding.markupsShowMapOnlySwitch.setOnCheckedChangeListener(null)
                binding.markupsShowMapOnlySwitch.isChecked = item.onlyOnMapChecked
                binding.markupsShowMapOnlySwitch.setOnCheckedChangeListener { _, isChecked ->
                    onEvent(MarkupListEvent.OnlyOnMap(isChecked))
                }

                binding.selectAllToggle.isChecked = item.selectAllChecked
                // A click listener is used instead of a checked-change listener, so setting
                // isChecked during bind emits nothing. The event reads isChecked at click time.
                binding.selectAllToggle.setOnClickListener {
                    onEvent(MarkupListEvent.SelectAllClicked(binding.selectAllToggle.isChecked))
                }

                binding.filterSelector.setOnClickListener {
                    onEvent(MarkupListEvent.FilterClicked)
                }

                // Both the plain selector and the expanded group with a count open the filter;
                // filterCount decides which one is visible.
                binding.filterExpandedGroup.setOnClickListener {
                    onEvent(MarkupListEvent.FilterClicked)
                }

                binding.sortSelector.setOnClickListener {
                    onEvent(MarkupListEvent.SortOptionClicked)
                }

                // Fills the count text from item.count and item.total.
                binding.listingCount.text = binding.root.context.getString(R.string.content_listing_count, item.count, item.total)

                // INVISIBLE rather than GONE keeps the space of the hidden control, so the row
                // does not shift when select mode changes.
                if (item.showSelect) {
                    binding.selectAllToggle.visibility = INVISIBLE
                    binding.selectButton.visibility = VISIBLE
                } else {
                    binding.selectAllToggle.visibility = VISIBLE
                    binding.selectButton.visibility = INVISIBLE
                }

                binding.selectButton.setOnClickListener {
                    onEvent(MarkupListEvent.SelectModeClicked)
                }

                // With no sync status, all five sync views are hidden.
                if (item.syncStatus == null) {
                    binding.resyncBg.visibility = GONE
                    binding.resyncSelector.visibility = GONE
                    binding.resyncProgress.visibility = GONE
                    binding.offlineIndicator.visibility = GONE
                    binding.resyncStatus.visibility = GONE
                } else {
                    item.syncStatus.let {
                        binding.resyncBg.visibility = VISIBLE
                        binding.resyncStatus.visibility = VISIBLE
                        binding.resyncStatus.text = it.message.value(binding.root.context)
                        // Offline shows the resync button but disabled, with no progress. Online,
                        // the progress replaces the button while syncing.
                        if (it.isOffline) {
                            binding.offlineIndicator.visibility = VISIBLE
                            binding.resyncSelector.visibility = View.VISIBLE
                            binding.resyncSelector.isEnabled = false
                            binding.resyncProgress.visibility = View.GONE
                        } else {
                            binding.offlineIndicator.visibility = View.GONE
                            binding.resyncSelector.visibility = if (it.isSyncing) View.GONE else View.VISIBLE
                            binding.resyncSelector.isEnabled = true
                            binding.resyncProgress.visibility = if (it.isSyncing) View.VISIBLE else View.GONE
                        }

                        // A tap swaps the button for the progress at once, before the event is
                        // sent. The next bind resets both from isSyncing.
                        binding.resyncSelector.setOnClickListener {
                            binding.resyncSelector.visibility = GONE
                            binding.resyncProgress.visibility = VISIBLE
                            onEvent(MarkupListEvent.ResyncClicked)
                        }
                    }
                }

                // For example, a filterCount of 2 hides the plain selector and shows the expanded
                // group reading "2".
                if (item.filterCount > 0) {
                    binding.filterSelector.visibility = INVISIBLE
                    binding.filterExpandedGroup.visibility = VISIBLE
                    binding.filterExpandedCount.text = item.filterCount.toString()
                } else {
                    binding.filterSelector.visibility = VISIBLE
                    binding.filterExpandedGroup.visibility = GONE
                }

                // This block must stay after the filter block: a limited list forces
                // filterSelector to GONE even if filterCount made it visible. The else branch
                // leaves filterSelector as the filter block set it.
                if (item.limitedList) {
                    binding.bulkActionsDivider1.visibility = GONE
                    binding.bulkActionsDivider2.visibility = GONE
                    binding.markupsShowMapOnlySwitchGroup.visibility = GONE
                    binding.filterSelector.visibility = GONE
                    binding.sortSelector.visibility = GONE
                } else {
                    binding.bulkActionsDivider1.visibility = VISIBLE
                    binding.bulkActionsDivider2.visibility = VISIBLE
                    binding.markupsShowMapOnlySwitchGroup.visibility = VISIBLE
                    binding.sortSelector.visibility = VISIBLE
                }
            }

            /**
             * The row is a custom view used as both the item view and its "binding", so it has no
             * inflated layout.
             */
            class SharedWithComponentItemViewHolder(
                private val binding: SharedWithRowComponent,
                private val onEvent: (MarkupListEvent) -> Unit
            ) : MarkupListItemViewHolder(binding) {

                fun bind(item: MarkupListItem.SharedWithComponentItem) {
                    // setup fills the row with the shared users, and recyclerClicked registers the
                    // callback that reports SharedWithClicked.
                    binding.setup(item.sharedUsers)
                    binding.recyclerClicked {
                        onEvent(MarkupListEvent.SharedWithClicked)
                    }
                }
            }
        }

        companion object {
            /**
             * Layouts are inflated without attaching, because RecyclerView attaches item views
             * itself. Any viewType not matched, including MARKUP_ITEM's ordinal, builds a markup
             * row holder. The shared-with row is built from the context alone.
             */
            fun newInstance(parent: ViewGroup, viewType: Int, itemsAreSelectable: Boolean, onEvent: (MarkupListEvent) -> Unit) =
                when (viewType) {
                    ViewType.MARKUP_SECTION_HEADER_ITEM.ordinal -> MarkupSectionHeaderItemViewHolder(
                        ListItemMarkupSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onEvent
                    )
                    ViewType.MARKUP_LIST_HEADER_ITEM.ordinal -> MarkupListHeaderItemViewHolder(
                        ListItemMarkupListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        onEvent
                    )
                    ViewType.SHARED_WITH_COMPONENT_ITEM.ordinal -> MarkupListHeaderItemViewHolder.SharedWithComponentItemViewHolder(
                        SharedWithRowComponent(parent.context),
                        onEvent
                    )
                    else -> MarkupItemViewHolder(
                        ListItemMarkupBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        itemsAreSelectable,
                        onEvent
                    )
                }
        }
    }
}
