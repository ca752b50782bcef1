/*
 * Shows which activity types a place supports, as a header above a four-column grid in the bottom
 * sheet. Binding serialises the place's rich-content attributes to JSON, parses them back into a
 * generic map and reads its "data" object. It keeps every configured attribute whose value there
 * is Boolean true, swaps each for its configured list of ActivityType values, and renders them as
 * text-and-icon tiles through an inner adapter and holder.
 */
package com.galrotra.galrotra.bottomsheet.recycler.richcontent.rides

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.toJson
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import galrotra.hunt.R

class BottomSheetActivityTypesDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent)

    inner class ViewHolder(parent: ViewGroup) :
        BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_rides_item)) {

        override fun bind(item: IBottomSheetRecyclerViewItem) = with(itemView) {
            item as BottomSheetRecyclerViewActivities

            // The header text comes from a string resource chosen by the variant config, not from
            // the place.
            val header = context.getString(VariantConfigContract.config.activityTypeHeaderRes)

            // parse the raw attribute json into a map and take its "data" entry
            val listType = object : TypeToken<Map<String, *>>() {}.type
            // The round trip through toJson and Gson turns the attributes into plain maps. A
            // missing or non-map "data" entry leaves map null, so no attribute matches and the
            // grid is empty.
            val map = Gson().run {
                val json = fromJson(item.place.richContentPlaceModel.attributes.toJson(), listType) as Map<*, *>
                val dataMap = json["data"]
                dataMap as? Map<*, *>
            }
            // Example: with data {a: true, b: false, c: "yes"}, where a, b and c are attribute
            // values, only a is kept. The value false fails the check, and "yes" is not a Boolean.
            // The kept attribute's mapped list is flattened in, and an attribute with no mapping
            // is dropped by filterNotNull.
            val activityTypes = VariantConfigContract.config.activityAttributeList.map { attribute ->
                map?.takeIf { it.containsKey(attribute.value) }
                    ?.get(attribute.value)?.let {
                        if ((it as? Boolean) == true) VariantConfigContract.config.attributeToActivityType[attribute] else null
                    }
            }.filterNotNull().flatten()

            findViewById<TextView>(R.id.rich_content_rides_header)?.text = header
            // A new adapter and a new grid layout manager are attached on every bind, so a
            // recycled holder never shows the previous place's types.
            findViewById<RecyclerView>(R.id.rich_content_rides_grid)?.adapter =
                ActivityTypeAdapter(activityTypes)
            findViewById<RecyclerView>(R.id.rich_content_rides_grid)?.layoutManager =
                GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        }

        // Serves a fixed list given at construction, so it needs no change notifications.
        inner class ActivityTypeAdapter(
            private val activityTypes: List<ActivityType>,
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder =
                ActivityTypeViewHolder(parent)

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder as ActivityTypeViewHolder).bind(activityTypes[position])
            }

            override fun getItemCount() = activityTypes.size
        }

        inner class ActivityTypeViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(parent.inflate(R.layout.bottom_sheet_ride_type)) {

            /**
             * The result type is Unit? because the last statement is a safe call, which yields
             * null when the image view is absent.
             */
            fun bind(activityType: ActivityType): Unit? = with(itemView) {
                findViewById<TextView>(R.id.rich_content_ride_type_text)?.text =
                    context.getString(activityType.value)
                findViewById<ImageView>(R.id.rich_content_ride_type_image)?.setBackgroundResource(
                    activityType.icon,
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: BottomSheetItemViewHolder,
        item: IBottomSheetRecyclerViewItem,
    ) {
        holder.bind(item)
    }
}
