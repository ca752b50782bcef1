/*
 * Renders an UpsellBannerItem as a Compose banner inside a bottom sheet RecyclerView row.
 * onCreateViewHolder inflates the banner layout and wraps it in an UpsellBannerViewHolder.
 * onBindViewHolder casts the holder and the item and calls bind, which sets the Compose content on
 * the binding's banner view. A click in the banner goes through an UpsellBannerListener into the
 * item's upgradeClicked callback, with the source string passed on unchanged.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.UpsellBannerLayoutBinding
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBanner
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBannerListener
import com.galrotra.ui.compose.theme.BrandTheme

class UpsellBannerAdapter : BottomSheetDelegateAdapter {
    class UpsellBannerViewHolder(private val binding: UpsellBannerLayoutBinding) :
        BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException if any other item type reaches this holder, so
            // the holder relies on being bound only to UpsellBannerItem instances.
            val bannerItem = item as UpsellBannerItem
            // upgradeClicked is read only when a click happens, not at bind time.
            val listener = object : UpsellBannerListener {
                override fun onUpgradeClicked(source: String) {
                    bannerItem.upgradeClicked.invoke(source)
                }
            }
            // setContent replaces the composition each time bind runs, so a recycled holder shows
            // a banner wired to the newest item's listener rather than the previous one.
            binding.banner.setContent {
                BrandTheme {
                    UpsellBanner(
                        UpsellOverviewBannerDisplay(
                            title = R.string.upsell_weather_data
                        ),
                        listener = listener,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)
                    )
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UpsellBannerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UpsellBannerViewHolder(binding)
    }
    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        (holder as UpsellBannerViewHolder).bind(item as UpsellBannerItem)
    }
}
