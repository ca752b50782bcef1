/*
 * Inflates the buttons row and shows the two flags of an OfflineMapsV3Button. The offline flag
 * drives the go-offline switch's MotionLayout state, selection and label, and offline together
 * with canDownloadMap decides whether the new-map button looks enabled.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.galrotra.galrotra.R.id as appId
import com.galrotra.galrotra.offline.recycler.button.OfflineMapsV3Button
import com.galrotra.galrotra.utils.getString
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class OfflineMapsV3ButtonViewHolder(parent: ViewGroup) :
    OfflineMapsV3ItemViewHolder(parent.inflate(R.layout.layout_offline_map_item_buttons)) {

    override fun bind(item: OfflineMapsV3RecyclerViewItem) {
        (item as OfflineMapsV3Button).also {
            toggleOfflineSwitch(it.offline)
            toggleNewOfflineMapButton(it.offline, it.canDownloadMap)
        }
    }

    private fun toggleOfflineSwitch(offline: Boolean) {
        val switchButton = itemView.findViewById<View>(R.id.offline_maps_v3_go_offline_button) as MotionLayout
        val text = switchButton.findViewById<View>(R.id.offline_map_go_offline_text) as TextView
        // offline=true moves the switch to its start state, deselected and labelled go_offline.
        // False moves it to its end state, selected and labelled offline. The delegate passes
        // isSelected on click.
        if (offline) {
            switchButton.transitionToStart()
            switchButton.isSelected = false
            text.text = getString(R.string.go_offline)
        } else {
            switchButton.transitionToEnd()
            switchButton.isSelected = true
            text.text = getString(R.string.offline)
        }
    }

    private fun toggleNewOfflineMapButton(offline: Boolean, canDownloadMap: Boolean) {
        // Skipped when the layout has no such view. The button is activated and fully opaque only
        // when both flags are true; for example, offline=true and canDownloadMap=false give alpha
        // 0.5.
        itemView.findViewById<View>(appId.offline_maps_v3_new_button)?.let {
            it.isActivated = offline && canDownloadMap
            it.alpha = if (it.isActivated) 1f else 0.5f
        }
    }
}
