/*
 * Builds a product purchase card: setProduct inflates one layout, fills in the title and
 * description, then switches the top (price) and bottom (info) sections between single and
 * multiple arrangements. It does this by applying ConstraintSets to those sections. Each price
 * TextView it fills is remembered under its store SKU, so maybeUpdatePriceText can later rewrite
 * that price in place. setProduct must run first; until then the SKU map is empty and updates do
 * nothing. The single-item ConstraintSets are captured from the inflated layout before any set is
 * applied, so both arrangements stay available.
 */
package com.galrotra.galrotra.customviews.purchasecard

import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galrotra.galrotra.R
import com.galrotra.galrotra.purchase.Product
import com.galrotra.galrotra.purchase.ProductStoreInfo
import java.lang.ref.WeakReference

/**
 * PurchaseCard
 *
 * A card with purchase information and call to action
 * Card contains a top and bottom layout.
 * Top layout contains a title and either one or two prices (depending on the number of items passed)
 * Bottom layout contains additional information (depending on the number of items passed)
 * and a button with a call to action
 */
class PurchaseCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Inflated with a null parent, so the root's XML layout params are not kept; setProduct
     * assigns MATCH_PARENT width and WRAP_CONTENT height itself.
     */
    private val root: View by lazy { LayoutInflater.from(context).inflate(R.layout.purchase_flow_card, null) }
    private val topLayout: ConstraintLayout by lazy { root.findViewById(R.id.purchase_card_top) }
    private val bottomLayout: ConstraintLayout by lazy { root.findViewById(R.id.purchase_card_bottom) }

    /**
     * The multiple-item sets are loaded from separate layout resources. The single-item sets are
     * snapshots of the inflated layout's own constraints.
     */
    private val multiplePriceConstraintSet: ConstraintSet = ConstraintSet()
    private val singlePriceConstraintSet: ConstraintSet = ConstraintSet()
    private val multipleInfoConstraintSet: ConstraintSet = ConstraintSet()
    private val singleInfoConstraintSet: ConstraintSet = ConstraintSet()

    /**
     * Maps a SKU to the TextView showing its price, plus a flag that is true when that view shows
     * the secondary, "or"-prefixed price.
     */
    private val productSkuToPriceMap: MutableMap<String, Pair<WeakReference<TextView>, Boolean>> = mutableMapOf()

    fun setProduct(product: Product, onChooseClick: () -> Unit) {
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Cloning the single sets from topLayout and bottomLayout must happen before formatPrices
        // or formatAdditionalInfo apply another set, or the snapshot would hold the changed
        // constraints.
        multiplePriceConstraintSet.clone(context, R.layout.purchase_card_top_multiprice)
        singlePriceConstraintSet.clone(topLayout)
        multipleInfoConstraintSet.clone(context, R.layout.purchase_card_bottom_multiple_info)
        singleInfoConstraintSet.clone(bottomLayout)

        (root.findViewById<View>(R.id.purchase_card_title) as TextView).text = product.name
        (root.findViewById<View>(R.id.purchase_card_description) as TextView).text = product.description

        formatAdditionalInfo(product.additionalInfo)

        formatPrices(product.storeInfos)

        // Called after the sections are formatted. The choose button listener is attached
        // afterwards.
        addView(root)

        root.findViewById<View>(R.id.purchase_card_choose).setOnClickListener { onChooseClick() }
        root.requestLayout()
    }

    /**
     * Does nothing if the SKU was never registered or its TextView has been garbage collected.
     * Otherwise the text is rebuilt with the same formatting chosen in formatPrices.
     */
    fun maybeUpdatePriceText(sku: String, price: String) {
        productSkuToPriceMap[sku]?.let { (weakRef, isSecondary) ->
            weakRef.get()?.let { textView ->
                textView.text = if (isSecondary) {
                    formatSecondaryPrice(price)
                } else {
                    formatMainPrice(price)
                }
            }
        }
    }

    private fun formatPrices(storeInfos: List<ProductStoreInfo>) {
        // With an empty list neither branch runs, so the price views keep their layout defaults
        // and no SKU is registered. With more than two entries, only the first two are shown.
        if (storeInfos.size == 1) {
            singlePriceConstraintSet.applyTo(topLayout)

            val mainPriceText = root.findViewById<TextView?>(R.id.purchase_card_main_price)
            mainPriceText?.let { textView ->
                textView.text = formatMainPrice(storeInfos[0].price)
            }
            // Registered even when the view lookup returned null. The weak reference then yields
            // null, and later updates for this SKU are skipped.
            productSkuToPriceMap[storeInfos[0].sku] = Pair(WeakReference<TextView>(mainPriceText), false)
        } else if (storeInfos.size >= 2) {
            multiplePriceConstraintSet.applyTo(topLayout)

            val mainPriceText = root.findViewById<TextView?>(R.id.purchase_card_main_price)
            mainPriceText?.let { textView ->
                textView.text = formatMainPrice(storeInfos[0].price)
            }
            productSkuToPriceMap[storeInfos[0].sku] = Pair(WeakReference<TextView>(mainPriceText), false)

            root.findViewById<TextView>(R.id.purchase_card_secondary_price).let { textView ->
                textView.text = formatSecondaryPrice(storeInfos[1].price)
                // If both entries share one SKU, this entry replaces the main one, so later
                // updates reach only the secondary view.
                productSkuToPriceMap[storeInfos[1].sku] = Pair(WeakReference(textView), true)
            }
        }
    }

    private fun formatMainPrice(price: String): CharSequence = price

    /**
     * For example, "$4.99" becomes "or $4.99". The span covers indices 0 to 2, which is just "or",
     * so only that word takes the PurchasePriceSpan style.
     */
    private fun formatSecondaryPrice(price: String): CharSequence {
        val text = SpannableString("or $price")
        text.setSpan(TextAppearanceSpan(context, R.style.PurchasePriceSpan), 0, 2, 0)
        return text
    }

    /**
     * Format additional info.
     *
     * Here is where we fork the logic for presenting either a bulleted or a non-bulleted layout
     * depending on the amount of data we have to offer
     */
    private fun formatAdditionalInfo(additionalInfo: List<String>) {
        // With no info, the bottom layout keeps whatever constraints it was inflated with.
        if (additionalInfo.isEmpty()) {
            return
        }

        val infoContext = ContextThemeWrapper(context, R.style.PurchaseCardInfoText)
        val infoLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.purchase_card_info_margin)
        // One LayoutParams instance is shared by every info TextView created below, and it carries
        // a top margin.
        infoLayoutParams.setMargins(0, bottomMargin, 0, 0)

        /**
         * Add views
         *
         * @param range the indices of the info items to create views for
         * @param array the array the created views are written into
         */
        fun addViews(range: IntRange, array: Array<TextView>) {
            val innerBottomMargin = resources.getDimensionPixelSize(R.dimen.purchase_text_padding)

            range.forEach { index ->
                val infoItemText = SpannableString(additionalInfo[index])
                array[index] = TextView(infoContext).apply {
                    layoutParams = infoLayoutParams
                    text = infoItemText
                    includeFontPadding = false
                    // The padding separates stacked items. It is left off the last item and off
                    // index 3, the last item in the bulleted list. With 6 items, indices 0, 1, 2
                    // and 4 get padding, and 3 and 5 do not.
                    if (index != range.last && index != ADDITIONAL_INFO_LIMIT - 1) {
                        setPadding(0, 0, 0, innerBottomMargin)
                    }
                }
            }
        }

        // Set layout for a single item
        if (additionalInfo.size == 1) {
            singleInfoConstraintSet.applyTo(bottomLayout)
            (root.findViewById<View>(R.id.purchase_card_info_single) as TextView).text = additionalInfo[0]
        } else if (additionalInfo.size <= ADDITIONAL_INFO_LIMIT) {
            // Set bullets for up to four items
            val infoViews = Array(ADDITIONAL_INFO_LIMIT) { _ ->
                TextView(infoContext)
            }
            // The array starts with four empty TextViews and only the existing indices are
            // replaced. With 2 items, two filled views and two empty ones are added below.
            addViews(additionalInfo.indices, infoViews)

            multipleInfoConstraintSet.applyTo(bottomLayout)

            findViewById<LinearLayout?>(R.id.purchase_card_info_overflow)?.visibility = GONE

            root.findViewById<LinearLayout?>(R.id.purchase_card_info_multiple)?.apply {
                for (i in 0 until ADDITIONAL_INFO_LIMIT) {
                    val infoText = infoViews[i]
                    addView(infoText)
                }
            }
        } else {
            // Set overflow layout for more than four items
            val infoViews = Array(additionalInfo.size) { _ ->
                TextView(infoContext)
            }

            addViews(additionalInfo.indices, infoViews)

            // With 6 items, indices 0 to 3 fill the bulleted list and indices 4 to 5 go to the
            // overflow list.
            val prefixViews = infoViews.sliceArray(0..ADDITIONAL_INFO_LIMIT - 1)
            val overflowViews = infoViews.sliceArray(ADDITIONAL_INFO_LIMIT..additionalInfo.lastIndex)

            multipleInfoConstraintSet.applyTo(bottomLayout)

            root.findViewById<LinearLayout?>(R.id.purchase_card_info_multiple)?.let {
                prefixViews.forEach { infoView ->
                    it.addView(infoView)
                }
            }
            root.findViewById<LinearLayout?>(R.id.purchase_card_info_overflow)?.let {
                overflowViews.forEach { infoView ->
                    it.addView(infoView)
                }
            }
        }
    }

    companion object {
        /**
         * The number of info items shown in the bulleted list. Items beyond it go to the overflow
         * container.
         */
        val ADDITIONAL_INFO_LIMIT = 4
    }
}
