/*
 * Builds an alert dialog that shows the layer names passed in the "LayerNames" argument as a
 * bulleted list, above a footer with one highlighted, tappable phrase. onCreateDialog inflates the
 * layout, fills both text views and returns the built dialog. Tapping the phrase dismisses the
 * dialog and forwards the tap to whichever parent fragment or activity implements the nested
 * listener, which getInteractionListener finds.
 */
package com.galrotra.galrotra.offline.create

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galrotra.galrotra.utils.toBulletedList
import galrotra.hunt.R

/**
 * A Fragment with an alert style dialog that displays layers in a bulleted list
 * The fragment has an onIncludedLayersDialogFragmentInteractionListener and clickable text leading to my layers through the listener
 * Client owners should have their activity or parent fragment implement the interface
 */
class IncludedLayersDialogFragment: DialogFragment() {

    /**
     * Implemented by the host that should react when the footer link is tapped.
     */
    interface OnIncludedLayersDialogFragmentInteractionListener {
        fun onVisitToMyLayers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val redDialogLayout = LayoutInflater.from(context).inflate(R.layout.fragment_included_layers_dialog, null, false)
        val builder = AlertDialog.Builder(requireContext(), R.style.DarkDialog)
        builder.setView(redDialogLayout)
        builder.setPositiveButton("Ok") { _, _ -> dismiss()}
        // With no arguments or no such key, an empty list is bulleted, so the list view shows no
        // layers.
        val layerNames = arguments?.getStringArrayList("LayerNames") ?: listOf<String>()
        val bulletedLayers = layerNames.toBulletedList(requireContext())
        redDialogLayout.findViewById<TextView>(R.id.included_layers_dialog_layer_list)?.text = bulletedLayers

        val linkedTextString = getString(R.string.create_offline_map_included_layers_footer_clickable_phrase)
        val spannableString = SpannableString(getString(R.string.create_offline_map_included_layers_footer, linkedTextString))
        // The span range covers the phrase as it sits inside the formatted footer. For example, a
        // 9-character phrase found at index 20 gives the range 20 to 29.
        val spannableStart = spannableString.indexOf(linkedTextString)
        val spannableEnd = spannableStart + linkedTextString.length



        val linkSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.app_theme_color))

        val myLayersLink = object : ClickableSpan() {
            override fun onClick(view: View) {
                dismiss()
                getInteractionListener()!!.onVisitToMyLayers()
            }

            // Skipping the default link styling leaves no underline and no link color, so the
            // foreground color span on the same range alone colors the phrase.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(linkSpan, spannableStart, spannableEnd, 0)
        spannableString.setSpan(myLayersLink, spannableStart, spannableEnd, 0)
        redDialogLayout.findViewById<TextView>(R.id.included_layers_dialog_footer)?.apply {
            // Without this movement method, the text view would not pass taps to the clickable
            // span.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }

        return builder.create()
    }

    //The fragment can implement the listener in different ways, but this function should be all that is needed for the listener callback to work
    private fun getInteractionListener(): OnIncludedLayersDialogFragmentInteractionListener? {
        // The parent fragment is checked before the activity, so it wins when both implement the
        // listener. The result is null when neither does.
        return when {
            parentFragment != null && parentFragment is OnIncludedLayersDialogFragmentInteractionListener -> {
                parentFragment as OnIncludedLayersDialogFragmentInteractionListener
            }
            activity != null && activity is OnIncludedLayersDialogFragmentInteractionListener -> {
                activity as OnIncludedLayersDialogFragmentInteractionListener
            }
            else -> null
        }
    }
}
