/*
 * Creates and binds the row that shows the select-mode toggle, the filter counts and the checked
 * count. The adapter only inflates the holder and passes each item on to it. The inner holder uses
 * the constructor's Single and callbacks directly. On each bind, the select controls are set once
 * the Single emits on the main thread, while the clear-filters link, counts and selection text are
 * set at once. Clicks report back through toggleSelectMode, refreshFilter and
 * maybeDeleteCheckedMarkups, which leave the actual state changes to the caller.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.multiselect

import android.graphics.Paint
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentItemViewHolder
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.galrotra.utils.inflate

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import galrotra.hunt.R as HuntR

class ContentSelectAndFilterCountItemDelegateAdapter(
    private val isContentV2MultiSelect: Single<Boolean>,
    private val toggleSelectMode: (Boolean) -> Unit,
    private val refreshFilter: () -> Unit,
    private val maybeDeleteCheckedMarkups: () -> Unit,
) : ContentDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): ContentSelectAndFilterCountItemViewHolder {
        return ContentSelectAndFilterCountItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ContentItemViewHolder, item: ContentRecyclerViewItem) {
        holder.bind(item)
    }

    /**
     * Declared inner so the holder can reach the adapter's Single and callbacks.
     */
    inner class ContentSelectAndFilterCountItemViewHolder(parent: ViewGroup) : ContentItemViewHolder(
        parent.inflate(HuntR.layout.content_select_and_filter_item)
    ) {
        override fun bind(item: ContentRecyclerViewItem) {
            with(itemView) {
                // This cast throws ClassCastException if any other item type reaches this holder.
                item as ContentRecyclerViewSelectAndFilterCountItem

                // The Single is subscribed again on every bind, and these controls change only
                // when it emits, so they can update after the rest of bind has run.
                isContentV2MultiSelect.observeOn(AndroidSchedulers.mainThread()).subscribeBy { isContentV2MultiSelect ->
                    // content-v2-multi-select
                    if (isContentV2MultiSelect) {
                        findViewById<Button>(R.id.content_v2_select)?.apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                // Passes the opposite of the flag captured at bind time; the row
                                // shows the new mode only once an item with that flag is bound.
                                toggleSelectMode(!item.isInSelectMode)
                            }
                        }
                        // This group of select-mode controls is shown only while select mode is
                        // on.
                        findViewById<Group>(R.id.content_v2_select_item_select_mode_enabled)?.apply {
                            visibility = if (item.isInSelectMode) View.VISIBLE else View.GONE
                        }
                        findViewById<Button>(R.id.content_v2_select)?.apply {
                            // The activated state and the label both follow isInSelectMode, with
                            // the "done" text shown while selecting.
                            isActivated = item.isInSelectMode
                            text = if (item.isInSelectMode) {
                                itemView.context.getString(HuntR.string.content_select_mode_done)
                            } else {
                                itemView.context.getString(HuntR.string.content_select_mode)
                            }
                        }
                        findViewById<Button>(R.id.content_v2_select_item_delete_selected)?.apply {
                            setOnClickListener {
                                // Deleting, and any confirmation before it, is left to the
                                // callback.
                                maybeDeleteCheckedMarkups()
                            }
                        }
                        findViewById<Button>(R.id.content_v2_select_item_share_selected)?.apply {
                            setOnClickListener {
                                Toast.makeText(itemView.context, "Coming Soon!", Toast.LENGTH_LONG).show()
                            }
                        }
                    } else {
                        // With the feature off only the toggle button is hidden; the select-mode
                        // group keeps whatever visibility it already had.
                        findViewById<Button>(R.id.content_v2_select)?.visibility = View.GONE
                    }
                    // content-v2-multi-select
                }

                findViewById<TextView>(R.id.content_v2_clear_filters_button)?.apply {
                    // ORs in the underline flag so the paint's other flags are kept.
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                findViewById<TextView>(R.id.content_v2_clear_filters_button)?.apply {
                    setOnClickListener {
                        // Writes the unfiltered ContentFilter as JSON into the default preferences
                        // on an io thread, then calls refreshFilter on the main thread; errors are
                        // dropped, so refreshFilter is skipped on failure.
                        Completable.create { emitter ->
                            itemView.context.defaultPreferences.edit()
                                .putString(
                                    itemView.context.getString(HuntR.string.pref_content_filter),
                                    ContentFilter.unfiltered().toJson()
                                )
                                .apply()

                            // apply() queues the disk write, so completion here means the
                            // in-memory preferences hold the cleared filter, not that it is saved.
                            emitter.onComplete()
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { },
                                onComplete = { refreshFilter() },
                            )
                    }
                    // The link is hidden when nothing is filtered out: 10 of 10 hides it, and 7 of
                    // 10 shows it.
                    visibility = if (item.filtered == item.total) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                findViewById<Group>(R.id.fragment_my_content_filter_listing_count)?.apply {
                    visibility = View.VISIBLE
                }

                val countOnMap = findViewById<TextView>(R.id.content_v2_filter_listing_on_count)?.apply {
                    text = item.filtered.toString()
                }
                context?.let {
                    // The count is white when every item passes the filter and uses the theme
                    // colour when some are filtered out.
                    countOnMap?.setTextColor(ContextCompat.getColor(it, if (item.filtered == item.total) android.R.color.white else HuntR.color.app_theme_color))
                }

                findViewById<TextView>(R.id.content_v2_filter_listing_total_count)?.apply {
                    text = itemView.context.getString(HuntR.string.filter_listing_total_count, item.total)
                }

                findViewById<TextView>(R.id.content_v2_select_item_selected)?.apply {
                    // The span colours as many leading characters as the count has digits, so 12
                    // colours characters 0 and 1, which matches the number only when the formatted
                    // text starts with it.
                    text = if (item.checkedCount == 0) {
                        itemView.context.getString(HuntR.string.content_none_selected)
                    } else {
                        SpannableString(itemView.context.getString(HuntR.string.content_number_selected, item.checkedCount)).apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(itemView.context, HuntR.color.app_theme_color)),
                                0,
                                item.checkedCount.toString().length,
                                0
                            )
                        }
                    }
                }
            }
        }
    }
}
