/*
 * Shows one onboarding page whose label, description, illustration and card background arrive as
 * resource ids in the fragment arguments. newInstance packs the four ids into a Bundle, onCreate
 * reads them into fields, onCreateView inflates the page layout, and onActivityCreated fills the
 * views, so the fields are set before any view is populated. The description resource is a format
 * string that receives the theme color and is then parsed as HTML.
 */
package com.galrotra.galrotra.account.onboard

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import galrotra.hunt.R
import com.galrotra.galrotra.R as AppR

/**
 * Each fragment includes an illustration image and explanatory text about one of the app features.
 */
class OnboardItemFragment : Fragment() {
    /**
     * Each id stays null only when the fragment has no arguments, because getInt returns 0 for a
     * missing key rather than null.
     */
    private var label: Int? = null
    private var description: Int? = null
    private var picture: Int? = null
    private var bg: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        label = arguments?.getInt(KEY_LABEL)
        description = arguments?.getInt(KEY_DESCRIPTION)
        picture = arguments?.getInt(KEY_PICTURE)
        bg = arguments?.getInt(KEY_BG)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Generic layout to inflate fragment container.
        return inflater.inflate(R.layout.fragment_onboard_item, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is the one onCreateView returned; the label is applied only when arguments were
        // present.
        if (label != null) view!!.findViewById<AppCompatTextView>(AppR.id.onboard_label)
            ?.setText(label!!)
        // Masking with 0xFFFFFF drops the alpha byte, so a theme color of 0xFF3366CC formats as
        // "#3366CC".
        val context: Context = getContext()!!
        // Theme color as "#RRGGBB", passed into the description string.
        val bgColorStringName = "#%06X".format(
            0xFFFFFF and ContextCompat.getColor(
                context,
                R.color.app_theme_color
            )
        )
        // API 24 and newer take the FROM_HTML_MODE_LEGACY flag, while older versions use the
        // single-argument fromHtml on the same formatted string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            view!!.findViewById<TextView>(AppR.id.onboard_description)
                ?.setText(
                    Html.fromHtml(
                        getString(description!!, bgColorStringName),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
        else view!!.findViewById<TextView>(AppR.id.onboard_description)?.setText(
            Html.fromHtml(
                getString(description!!, bgColorStringName)
            )
        )
        // The picture id goes to the phone illustration and bg becomes the card's background
        // drawable.
        view!!.findViewById<ImageView>(AppR.id.onboard_mobile_image)
            ?.setImageResource(picture!!)
        view!!.findViewById<ImageView>(AppR.id.onboard_card_bg2)?.setBackgroundResource(bg!!)
    }

    companion object {
        val KEY_LABEL = "label"
        val KEY_DESCRIPTION = "description"
        val KEY_PICTURE = "picture"
        val KEY_BG = "background"
        /**
         * Parameters come in the order label, picture, bg, description, which differs from the
         * order the keys are written, so callers must pass ids positionally in this order.
         */
        fun newInstance(
            label: Int,
            picture: Int,
            bg: Int,
            description: Int
        ): OnboardItemFragment {
            val args = Bundle()
            args.putInt(KEY_LABEL, label)
            args.putInt(KEY_PICTURE, picture)
            args.putInt(KEY_DESCRIPTION, description)
            args.putInt(KEY_BG, bg)
            val fragment = OnboardItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
