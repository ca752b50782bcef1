/*
 * Sets up two horizontal pickers for a multi-point markup, one for its line style and one for its
 * line weight. It keeps their adapters so it can read the current choices and recolor them. Each
 * setup method builds an adapter seeded from the markup's color and current value, shows the
 * recycler and stores the adapter. On a selection, the chosen value is written back to the markup
 * before the caller's listener runs.
 */
package com.galrotra.galrotra.markups

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.galrotra.markups.line.LineTypeItemAdapter
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.galrotra.galrotra.utils.AppConstants.LineType
import com.galrotra.galrotra.utils.AppConstants.LineWeight

class MarkupLineTypesPickerImpl {

    var lineStyleItemAdapter: LineTypeItemAdapter<LineStyle>? = null
    var lineWeightItemAdapter: LineTypeItemAdapter<LineWeight>? = null

    val selectedLineStyle: LineStyle?
        get() = lineStyleItemAdapter?.selectedLineType

    val selectedLineWeight: LineWeight?
        get() = lineWeightItemAdapter?.selectedLineType

    /**
     * Does nothing for a picker whose setup has not run yet.
     */
    fun setLineTypeColors(color: Int) {
        lineStyleItemAdapter?.setLineColors(color)
        lineWeightItemAdapter?.setLineColors(color)
    }

    fun setupLineStyleItemRecycler(
        recycler: RecyclerView?,
        markup: MultiPointMarkup,
        listener: () -> Unit
    ) {
        // With a null recycler no adapter is built and any earlier one stays.
        recycler?.let { recyclerView ->
            LineTypeItemAdapter(
                lineTypes = LineStyle.values().asList(),
                lineColor = markup.color.toAndroidColor(),
                initialLineType = markup.style,
                selectedItemListener = {
                    lineStyleItemAdapter?.selectedLineType?.let {
                        // A null selection skips both the markup update and the listener.
                        markup.style = it
                        listener()
                    }
                }
            ).also {
                setupRecyclerView(recyclerView, it)
                // Calling setup again replaces the stored adapter, so selected values come from
                // the newest one.
                lineStyleItemAdapter = it
            }
        }
    }

    fun setupLineWeightItemRecycler(
        recycler: RecyclerView?,
        markup: MultiPointMarkup,
        listener: () -> Unit
    ) {
        recycler?.let { recyclerView ->
            LineTypeItemAdapter(
                lineTypes = LineWeight.values().asList(),
                lineColor = markup.color.toAndroidColor(),
                initialLineType = markup.weight,
                selectedItemListener = {
                    lineWeightItemAdapter?.selectedLineType?.let {
                        markup.weight = it
                        listener()
                    }
                }
            ).also {
                setupRecyclerView(recyclerView, it)
                lineWeightItemAdapter = it
            }
        }
    }

    private fun <T : LineType> setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: LineTypeItemAdapter<T>
    ) {
        // Setup also makes the recycler visible.
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter as RecyclerView.Adapter<*>?
    }
}
