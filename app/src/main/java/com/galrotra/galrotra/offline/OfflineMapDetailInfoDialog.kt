/*
 * A bottom sheet that shows offline map detail items in a vertical RecyclerView. The constructor
 * inflates the binding, sets it as content and attaches the adapter. Callers then push rows with
 * setDetailInfoItems. After resetAdapter drops the field, later submissions do nothing, although
 * the RecyclerView keeps the adapter it was given.
 */
package com.galrotra.galrotra.offline

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.galrotra.databinding.OfflineMapDetailInfoBinding
import com.galrotra.galrotra.offline.create.OfflineMapDetailInfoItem
import com.galrotra.galrotra.offline.create.OfflineMapDetailInfoItemAdapter

class OfflineMapDetailInfoDialog(context: Context) : BottomSheetDialog(context) {
    private var _viewBinding: OfflineMapDetailInfoBinding? = null
    private val viewBinding: OfflineMapDetailInfoBinding get() = _viewBinding!!
    private var mapDetailInfoAdapter: OfflineMapDetailInfoItemAdapter? = null

    init {
        val h = context.resources.displayMetrics.heightPixels
        // The peek height is 90% of the screen height, so the sheet opens nearly full. For
        // example, a 2000-pixel-tall display gives a peek of 1800 pixels.
        behavior.peekHeight = (h * 0.9).toInt()
        mapDetailInfoAdapter = OfflineMapDetailInfoItemAdapter()
        _viewBinding = OfflineMapDetailInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root, null)
        with(viewBinding.mapDetailInfoRecyclerview) {
            layoutManager = LinearLayoutManager(context)
            adapter = mapDetailInfoAdapter
        }
    }

    fun setDetailInfoItems(detailInfoItems: List<OfflineMapDetailInfoItem>) {
        mapDetailInfoAdapter?.submitList(detailInfoItems)
    }

    fun resetAdapter() {
        mapDetailInfoAdapter = null
    }

    companion object {
    }
}
