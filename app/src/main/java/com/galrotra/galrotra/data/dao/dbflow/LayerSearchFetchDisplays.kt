/*
 * Builds search results as LayerSearchDisplay rows from two queries run in turn on the calling
 * thread, one over layers and one over layer groups. Each query joins to its collection name and
 * uses an inner join to MyLayersCollectionLayerPair to keep only rows listed there. Both queries
 * are filtered by the same terms, and their results are concatenated and sorted.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.galrotra.galrotra.layers.data.LayerSearchDisplay
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.kotlinextensions.andAll
import com.raizlabs.android.dbflow.kotlinextensions.or
import com.raizlabs.android.dbflow.sql.language.SQLite

internal fun fetchLayerSearchDisplays(searchString: List<String>): List<LayerSearchDisplay> {
    // Only layers that have both a LayerCollectionJoin row and a MyLayersCollectionLayerPair row
    // are returned. The outer join keeps a layer whose collection row is missing, with a null
    // collectionName. The withTable qualifiers must match the aliases set by the as calls.
    val select = SQLite.select(
        LayerModel_Table.layerId.distinct().withTable(LayerSearchDaoImpl.LM),
        LayerModel_Table.name.withTable(LayerSearchDaoImpl.LM),
        LayerModel_Table.thumbnailUrl.withTable(LayerSearchDaoImpl.LM),
        CollectionModel_Table.name.withTable(LayerSearchDaoImpl.CM).`as`("collectionName"),
    )
        .from(LayerModel::class.java).`as`("lm")
        .innerJoin(LayerCollectionJoin::class.java).`as`("lcj")
        .on(LayerCollectionJoin_Table.layer_layerId.withTable(LayerSearchDaoImpl.LCJ)
            .eq(LayerModel_Table.layerId.withTable(LayerSearchDaoImpl.LM)))
        .leftOuterJoin(CollectionModel::class.java).`as`("cm")
        .on(LayerCollectionJoin_Table.collection_uniqueCode.withTable(LayerSearchDaoImpl.LCJ)
            .eq(CollectionModel_Table.uniqueCode.withTable(LayerSearchDaoImpl.CM)))
        .innerJoin(MyLayersCollectionLayerPair::class.java).`as`("mlclp")
        .on(MyLayersCollectionLayerPair_Table.layer_layerId.withTable(LayerSearchDaoImpl.MLCLP)
            .eq(LayerModel_Table.layerId.withTable(LayerSearchDaoImpl.LM)))

    // Every term must match either the layer name or the collection name. For example, terms river
    // and map give lm.name LIKE '%%' AND (lm.name LIKE '%river%' OR cm.name LIKE '%river%') AND
    // (the same test for map). The LIKE '%%' seed gives andAll a first operand and drops rows with
    // a null layer name. A % or _ inside a term acts as a wildcard.
    val queryLayerResult = if (searchString.isNotEmpty()) {
        select.where(
            LayerModel_Table.name.withTable(LayerSearchDaoImpl.LM).like("%%").andAll(
                searchString.map {
                    LayerModel_Table.name.withTable(LayerSearchDaoImpl.LM).like("%$it%")
                        .or(
                            CollectionModel_Table.name.withTable(LayerSearchDaoImpl.CM).like("%$it%"),
                        )
                },
            ),
        )
    } else {
        // With no terms there is no WHERE clause, so every joined layer row is returned.
        select
    }

    // Member layers are joined with outer joins, so a group with no layers still appears. A group
    // with several layers gives one row per layer, but DISTINCT applies to the whole selected row
    // and merges rows that share the same group and collection name.
    val selectGroups = SQLite.select(
        LayerGroupModel_Table.uniqueCode.distinct().withTable(LayerSearchDaoImpl.LGM),
        LayerGroupModel_Table.name.withTable(LayerSearchDaoImpl.LGM),
        LayerGroupModel_Table.thumbnailUrl.withTable(LayerSearchDaoImpl.LGM),
        CollectionModel_Table.name.withTable(LayerSearchDaoImpl.CM).`as`("collectionName"),
    ).from(LayerGroupModel::class.java).`as`("lgm")
        .innerJoin(LayerGroupCollectionJoin::class.java).`as`("lgcj")
        .on(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode.withTable(LayerSearchDaoImpl.LGCJ)
            .eq(LayerGroupModel_Table.uniqueCode.withTable(LayerSearchDaoImpl.LGM)))
        .leftOuterJoin(CollectionModel::class.java).`as`("cm")
        .on(LayerGroupCollectionJoin_Table.collection_uniqueCode.withTable(LayerSearchDaoImpl.LGCJ)
            .eq(CollectionModel_Table.uniqueCode.withTable(LayerSearchDaoImpl.CM)))
        .innerJoin(MyLayersCollectionLayerPair::class.java).`as`("mlclp")
        .on(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.withTable(LayerSearchDaoImpl.MLCLP)
            .eq(LayerGroupModel_Table.uniqueCode.withTable(LayerSearchDaoImpl.LGM)))
        .leftOuterJoin(LayerGroupLayerJoin::class.java).`as`("lglj")
        .on(
            LayerGroupModel_Table.uniqueCode.withTable(LayerSearchDaoImpl.LGM)
                .eq(
                    LayerGroupLayerJoin_Table.group_uniqueCode.withTable(
                        LayerSearchDaoImpl.LGLJ,
                    ),
                ),
        )
        .leftOuterJoin(LayerModel::class.java).`as`("lm")
        .on(
            LayerGroupLayerJoin_Table.layer_layerId.withTable(LayerSearchDaoImpl.LGLJ)
                .eq(
                    LayerModel_Table.layerId.withTable(LayerSearchDaoImpl.LM),
                ),
        )

    // Uses the same rule as the layer query, except that a term may also match a member layer's
    // name. All terms are tested against one joined row, so two terms that each match only a
    // different member layer do not select the group.
    val queryLayerGroupResult = if (searchString.isNotEmpty()) {
        selectGroups.where(
            LayerGroupModel_Table.name.withTable(LayerSearchDaoImpl.LGM).like("%%").andAll(
                searchString.map {
                    LayerGroupModel_Table.name.withTable(LayerSearchDaoImpl.LGM).like("%$it%")
                        .or(
                            LayerModel_Table.name.withTable(LayerSearchDaoImpl.LM).like("%$it%"),
                        )
                        .or(
                            CollectionModel_Table.name.withTable(LayerSearchDaoImpl.CM).like("%$it%"),
                        )
                },
            ),
        )
    } else {
        selectGroups
    }

    val result = arrayListOf<LayerSearchDisplay>()
    result.addAll(
        queryLayerResult.queryCustomList(LayerSearchDisplay::class.java),
    )

    result.addAll(
        queryLayerGroupResult.queryCustomList(
            LayerSearchDisplay::class.java,
        ),
    )

    // The sort interleaves layers and groups, ordering ascending by missingRights and breaking
    // ties by displayName.
    return result.sortedWith(compareBy<LayerSearchDisplay> { it.missingRights }.thenBy { it.displayName })
}
