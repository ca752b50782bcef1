/*
 * Shows a bottom sheet item's photos. The delegate inflates a display-only photos layout, and each
 * bind hands the item's photo list to the ViewOnlyPhotosDisplayView inside it.
 */
package com.galrotra.galrotra.bottomsheet.recycler.richcontent.photos

import android.view.ViewGroup
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.customviews.markupphotocomponent.ViewOnlyPhotosDisplayView
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class BottomSheetPhotosDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RichContentPhotosViewHolder =
        RichContentPhotosViewHolder(parent)

    class RichContentPhotosViewHolder(
        parent: ViewGroup,
    ) : BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_display_only_photos)) {
        override fun bind(item: IBottomSheetRecyclerViewItem) = with(itemView) {
            // This is a hard cast: any item that is not BottomSheetRecyclerViewPhotos throws
            // ClassCastException here.
            item as BottomSheetRecyclerViewPhotos
            findViewById<ViewOnlyPhotosDisplayView>(R.id.bottom_sheet_display_only_photos_view)
                .setupByPhotoList(item.photos)
        }
    }

    override fun onBindViewHolder(
        holder: BottomSheetItemViewHolder,
        item: IBottomSheetRecyclerViewItem,
    ) {
        // All binding work happens in the holder, which keeps this delegate stateless.
        holder.bind(item)
    }
}
