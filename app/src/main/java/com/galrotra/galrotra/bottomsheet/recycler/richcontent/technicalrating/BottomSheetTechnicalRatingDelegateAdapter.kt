/*
 * Creates and binds the technical-rating row of the bottom sheet. Creating a holder inflates the
 * row layout, and binding hands the item to that holder. The holder shows the rating in the slider
 * and as a text label, and it connects the question icon to the item's onMoreInfo callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.customviews.technicalratingslider.TechnicalRatingSlider
import com.galrotra.galrotra.utils.inflate

import galrotra.hunt.R

class BottomSheetTechnicalRatingDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RichContentTextViewHolder {
        return RichContentTextViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    inner class RichContentTextViewHolder(parent: ViewGroup) :
        BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_technical_rating_item)) {
            override fun bind(item: IBottomSheetRecyclerViewItem) {
                // The cast throws ClassCastException for any other item type, so only
                // BottomSheetRecyclerViewTechnicalRating items may be bound here.
                val richContent = item as BottomSheetRecyclerViewTechnicalRating
                itemView.findViewById<TechnicalRatingSlider>(com.galrotra.galrotra.R.id.rich_content_technical_rating_slider)?.setRating(richContent.rating)
                itemView.findViewById<TextView>(com.galrotra.galrotra.R.id.rich_content_technical_rating_text)?.run {
                    // The rating counts from 1 while the array index counts from 0. A rating of 1
                    // reads element 0, and a rating of 0 or one above the array size throws
                    // ArrayIndexOutOfBoundsException.
                    text = itemView.context.resources.getStringArray(R.array.technical_ratings)[richContent.rating-1]
                }
                // The listener is set again on every bind, so a recycled holder calls the callback
                // of the item it currently shows.
                itemView.findViewById<ImageView>(com.galrotra.galrotra.R.id.rich_content_technical_rating_question)
                    .setOnClickListener { richContent.onMoreInfo.invoke() }
            }
    }
}
