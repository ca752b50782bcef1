/*
 * Builds a RouteDto record carrying identity, naming, permission and styling fields. Unlike the
 * other creators, its `create` takes no points and builds no GeoJSON or bounding box.
 */
package com.galrotra.markups.data.dto.creators

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.utils.now
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.RouteDto
import java.util.UUID

object RouteCreator: MultiPointMarkupCreator() {
    /**
     * These match `create`'s parameter defaults. They are read only by the inherited
     * `generateGeoJson`.
     */
    override val defaultWeight: LineWeight = LineWeight.NORMAL
    override val defaultStyle: LineStyle = LineStyle.SOLID
    override val defaultColor: RGBAColor = RGBAColor.PURPLE

    override val geoJsonType: String = "LineString"
    override fun is3D(): Boolean = false

    /**
     * `userUUID` is the only required argument. Every other field has a default.
     */
    fun create(
        userUUID: String,
        uuid: String = UUID.randomUUID().toString(),
        name: String = RouteDto.createDefaultName(),
        notes: String = "",
        isSelected: Boolean = false,
        permissions: MarkupPermissions? = null,
        weight: LineWeight = LineWeight.NORMAL,
        style: LineStyle = LineStyle.SOLID,
        color: RGBAColor = RGBAColor.PURPLE
    ): RouteDto {

        return RouteDto(
            uuid = uuid,
            userUuid = userUUID,
            name = name,
            notes = notes,
            created = now(),
            updated = now(),
            isSelected = isSelected,
            permissions = permissions,

            weight = weight,
            style = style,
            color = color,
        )
    }
}
