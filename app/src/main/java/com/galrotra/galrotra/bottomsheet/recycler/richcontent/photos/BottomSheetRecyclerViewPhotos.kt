/*
 * Wraps a list of viewable photos as one bottom sheet list item and reports PHOTOS as its view
 * type.
 */
package com.galrotra.galrotra.bottomsheet.recycler.richcontent.photos

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.photo.IViewablePhoto

class BottomSheetRecyclerViewPhotos(
    val photos: List<IViewablePhoto>,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.PHOTOS
}
