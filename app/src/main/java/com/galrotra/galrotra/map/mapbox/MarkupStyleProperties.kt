package com.galrotra.galrotra.map.mapbox

import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * The look of the markup lines on the legacy Mapbox map, as [com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties]
 * gives it on the newer one: the colour each feature carries ("color"), solid, dashed or dotted.
 */
class MarkupStyleProperties {
    fun lineProperties(): Array<PropertyValue<*>> = arrayOf(
        PropertyFactory.lineColor(Expression.get(COLOR)),
        PropertyFactory.lineWidth(LINE_WIDTH),
        PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
    )

    fun dashedLineProperties(): Array<PropertyValue<*>> = arrayOf(PropertyFactory.lineDasharray(arrayOf(3f, 2f)))

    fun dottedLineProperties(): Array<PropertyValue<*>> = arrayOf(PropertyFactory.lineDasharray(arrayOf(0.5f, 1.5f)))

    fun solidOutlineProperties(): Array<PropertyValue<*>> = lineProperties() + PropertyFactory.lineDasharray(arrayOf(1f, 0f))

    private companion object {
        const val COLOR = "color"
        const val LINE_WIDTH = 4f
    }
}
