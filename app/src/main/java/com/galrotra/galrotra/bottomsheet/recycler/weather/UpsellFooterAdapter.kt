/*
 * Renders an UpsellFooterItem as a Compose bottom-page upsell banner in a bottom sheet
 * RecyclerView row. It follows the same create, bind and click path as UpsellBannerAdapter, but
 * with a different composable and string resource. It reuses UpsellBannerLayoutBinding, so its row
 * inflates the same layout as the banner row.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.UpsellBannerLayoutBinding
import com.galrotra.galrotra.purchase.upselloverview.UpsellBottomPageBannerDisplay
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBannerListener
import com.galrotra.galrotra.purchase.upsells.ui.UpsellBottomPageBanner
import com.galrotra.ui.compose.theme.BrandTheme

class UpsellFooterAdapter : BottomSheetDelegateAdapter {
    class UpsellFooterViewHolder(private val binding: UpsellBannerLayoutBinding) :
        BottomSheetItemViewHolder(binding.root) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // Casting fails with ClassCastException for any item that is not an UpsellFooterItem,
            // and onBindViewHolder also casts the holder before calling bind.
            val footerItem = item as UpsellFooterItem
            val listener = object : UpsellBannerListener {
                override fun onUpgradeClicked(source: String) {
                    footerItem.upgradeClicked.invoke(source)
                }
            }
            // Each bind calls setContent again, which replaces the earlier composition, so a
            // recycled row drops the listener of the item it showed before.
            binding.banner.setContent {
                BrandTheme {
                    UpsellBottomPageBanner(UpsellBottomPageBannerDisplay(R.string.upsell_property_extended), listener)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UpsellBannerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UpsellFooterViewHolder(binding)
    }
    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        (holder as UpsellFooterViewHolder).bind(item as UpsellFooterItem)
    }
}
