package com.galrotra.galrotra.car.v2.screens.builders

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.core.graphics.drawable.IconCompat
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory

/**
 * Builds the rows of the car's lists and menus.
 */
class MenuBuilder(private val carContext: CarContext) {

    /** A row with its title, an optional line below it and icon, tapped with [onClick] when given. */
    fun buildRow(
        title: String,
        subtitle: String? = null,
        @DrawableRes iconId: Int? = null,
        onClick: (() -> Unit)? = null,
    ): Row = Row.Builder().setTitle(title).apply {
        subtitle?.takeIf { it.isNotEmpty() }?.let { addText(it) }
        iconId?.let { setImage(CarIcon.Builder(IconCompat.createWithResource(carContext, it)).build()) }
        onClick?.let { setOnClickListener(it) }
    }.build()

    /** A row for each search category, in their order. */
    fun buildCategories(list: ItemList.Builder, onClick: (CarSearchCategory) -> Unit) {
        CarSearchCategory.entries.forEach { category ->
            list.addItem(buildRow(title = carContext.getString(category.title), onClick = { onClick(category) }))
        }
    }
}
