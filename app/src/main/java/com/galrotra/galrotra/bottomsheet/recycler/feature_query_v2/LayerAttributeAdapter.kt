/*
 * Shows layer attributes as title/value rows in a ListAdapter that diffs items by object identity
 * and rebinds a row when its name or value changes. A value that fully matches Android's web-URL
 * pattern is replaced by a tappable link with a fixed label and a leading link icon. Any other
 * value is shown as plain text. Row views are reused, so the plain branch clears the icon and link
 * handling that an earlier URL row may have left behind.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R.id
import com.galrotra.galrotra.featurequery.LayerAttribute
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class LayerAttributeAdapter : ListAdapter<LayerAttribute, LayerAttributeAdapter.LayerAttributeViewHolder>(
    object : DiffUtil.ItemCallback<LayerAttribute>() {
        override fun areItemsTheSame(oldItem: LayerAttribute, newItem: LayerAttribute): Boolean {
            // This uses identity, not equality, so a list rebuilt from new attribute objects
            // counts as all-new items even when their contents match.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: LayerAttribute, newItem: LayerAttribute): Boolean {
            return oldItem.displayName == newItem.displayName &&
                    oldItem.displayValue == newItem.displayValue
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerAttributeViewHolder {
        return LayerAttributeViewHolder(parent.inflate(R.layout.feature_query_layer_attribute_item, false))
    }

    override fun onBindViewHolder(holder: LayerAttributeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class LayerAttributeViewHolder(eachView: View) : RecyclerView.ViewHolder(eachView) {
        fun bind(item: LayerAttribute) {
            // The plain value is set first and is overwritten below only for URLs, which also
            // resets any link text left from a reused row.
            itemView.findViewById<TextView>(id.layer_attribute_title)?.text = item.displayName
            itemView.findViewById<TextView>(id.layer_attribute_value)?.text = item.displayValue
            // matches() requires the whole value to be a URL, so a sentence that merely contains a
            // link stays plain text.
            if (Patterns.WEB_URL.matcher(item.displayValue).matches()) {
                val tv = itemView.findViewById<TextView>(id.layer_attribute_value)
                with(tv) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_link, 0, 0, 0)
                    // The spans cover the whole label from 0 to its length, and the raw value
                    // becomes the link target, so the row shows the label, not the address.
                    text = SpannableString(context.getString(R.string.feature_query_visit_website)).apply {
                        setSpan(TextAppearanceSpan(context, R.style.ONX_TextAppearance_Body2), 0, length, 0)
                        setSpan(object : URLSpan(item.displayValue) {
                            // This keeps URLSpan's click behaviour but removes its underline, and
                            // the color comes from the separate ForegroundColorSpan.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }, 0, length, 0)
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_theme_color)), 0, length, 0)
                    }
                    // Without LinkMovementMethod, taps on the URLSpan would do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                // This clears the drawable and movement method that a reused URL row may still
                // carry.
                val tv = itemView.findViewById<TextView>(id.layer_attribute_value)
                tv?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                tv?.movementMethod = null
            }
        }
    }
}
