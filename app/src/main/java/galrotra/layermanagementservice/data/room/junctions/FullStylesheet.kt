package galrotra.layermanagementservice.data.room.junctions

import androidx.room.Embedded
import androidx.room.Relation
import galrotra.layermanagementservice.data.room.entities.StylesheetEntity
import galrotra.layermanagementservice.data.room.entities.StylesheetLayerEntity
import galrotra.layermanagementservice.data.room.entities.StylesheetSourceEntity
import galrotra.layermanagementservice.domain.Stylesheet

data class FullStylesheet(
    @Embedded private val stylesheetEntity: StylesheetEntity,

    @Relation(
        parentColumn = "stylesheet_id",
        entityColumn = "stylesheet_id",
        entity = StylesheetSourceEntity::class
    )
    private val stylesheetSources: List<StylesheetSourceEntity>,

    @Relation(
        parentColumn = "stylesheet_id",
        entityColumn = "stylesheet_id",
        entity = StylesheetLayerEntity::class
    )
    private val stylesheetLayers: List<StylesheetLayerEntity>
) {
    fun toDto(): Stylesheet {
        // Sources and layers keep the order Room returned them in, and a stylesheet with no
        // children gives empty lists rather than null.
        return Stylesheet(
            name = stylesheetEntity.name,
            version = stylesheetEntity.version,
            stylesheetId = stylesheetEntity.stylesheetId,
            zoom = stylesheetEntity.zoom,
            center = stylesheetEntity.center,
            sources = stylesheetSources.map { source -> source.toDomain() },
            layers = stylesheetLayers.map { layer -> layer.toDomain() }
        )
    }
}
