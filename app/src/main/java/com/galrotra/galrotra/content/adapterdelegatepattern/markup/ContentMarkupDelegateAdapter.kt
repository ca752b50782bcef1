/*
 * Binds each markup row of the content list from a ContentRecyclerViewMarkup item by setting its
 * texts and tap handlers, then starting two asynchronous lookups whose results are handled on the
 * main thread. The photo view's tag holds the uuid of the markup the row currently shows, so a
 * photo lookup that finishes after the row was recycled for another markup is ignored. The
 * multi-select Single decides which state the check box shows and which callback it reports taps
 * to.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.markup

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentItemViewHolder
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.utils.getCreatedDateTime_Option2
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The markup rows of My Content's list: the markup's name and creation time, its first photo
 * where it has one, a box that shows it on the map (or, in select mode with multi-select on, checks it), a tap that opens it and the
 * ellipsis menu.
 */
class ContentMarkupDelegateAdapter(
    private val isContentV2MultiSelect: Single<Boolean>,
    private val showMarkupEllipsisMenuCallback: (Markup) -> Unit,
    private val onSelectUnselectClickedCallback: (Markup, Boolean) -> Unit,
    private val onMarkupClickedCallback: (Markup) -> Unit,
    private val onCheckUncheckClickedCallback: (Markup, Boolean) -> Unit,
    markupRepository: MarkupRepository,
) : ContentDelegateAdapter {

    /**
     * Being an inner class, each holder reads the adapter's callbacks and multi-select flag
     * directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ContentMarkupViewHolder = ContentMarkupViewHolder(parent)

    override fun onBindViewHolder(holder: ContentItemViewHolder, item: ContentRecyclerViewItem) {
        // The holder does the binding and expects a ContentRecyclerViewMarkup item.
        holder.bind(item)
    }

    inner class ContentMarkupViewHolder(parent: ViewGroup) :
        ContentItemViewHolder(parent.inflate(R.layout.content_markup_item)) {

        override fun bind(item: ContentRecyclerViewItem) {
            // Any other item kind throws ClassCastException here, so only markup rows may reach
            // this adapter.
            val markup = (item as ContentRecyclerViewMarkup).markup
            itemView.findViewById<TextView>(R.id.content_v2_markup_item_name)?.text = markup.name
            itemView.findViewById<TextView>(R.id.content_v2_markup_item_created_date)?.text =
                markup.getCreatedDateTime_Option2()
            itemView.findViewById<View>(R.id.content_v2_markup_item_root)?.setOnClickListener {
                onMarkupClickedCallback(markup)
            }
            itemView.findViewById<View>(R.id.content_v2_markup_item_options)?.setOnClickListener {
                showMarkupEllipsisMenuCallback(markup)
            }
            val photo = itemView.findViewById<ImageView>(R.id.content_v2_markup_item_photo)
            // Hidden first, so a recycled row never keeps the previous markup's photo; it shows
            // again only once this markup's photo arrives.
            photo?.visibility = View.GONE
            // Records which markup this row now holds; the check below compares against it when
            // the photos arrive.
            photo?.tag = markup.uuid
            // The photo query runs on the io scheduler and its result is handled on the main
            // thread.
            PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup(markup.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = { photos ->
                    // A recycled row shows the photo of the markup it holds now only.
                    val first = photos.firstOrNull()
                    if (photo != null && first != null && photo.tag == markup.uuid) {
                        photo.visibility = View.VISIBLE
                        // Only the first photo returned is shown.
                        first.loadImage(itemView.context, photo)
                    }
                })
            val checkBox = itemView.findViewById<CheckBox>(R.id.content_v2_markup_item_checkbox)
            // The multi-select flag arrives asynchronously; until it does, the box keeps the state
            // and listener left by the row's last bind.
            isContentV2MultiSelect.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onSuccess = { isMultiSelect ->
                // The listener goes before the state is set, so only taps report back.
                checkBox?.setOnCheckedChangeListener(null)
                if (isMultiSelect && item.isInSelectMode) {
                    // With multi-select on and the list in select mode, the box shows the row's
                    // checked state and reports taps as check or uncheck.
                    checkBox?.isChecked = item.isChecked
                    checkBox?.setOnCheckedChangeListener { _, isChecked -> onCheckUncheckClickedCallback(markup, isChecked) }
                } else {
                    // Otherwise the box shows the markup's isSelected flag and reports taps
                    // through the select callback.
                    checkBox?.isChecked = markup.isSelected
                    checkBox?.setOnCheckedChangeListener { _, isSelected -> onSelectUnselectClickedCallback(markup, isSelected) }
                }
            })
        }
    }
}
