package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerSearchDisplay
import com.raizlabs.android.dbflow.sql.language.NameAlias

/** Searches the stored layers and layer groups by name, with the tables' aliases its query uses. */
class LayerSearchDaoImpl {
    /** The layers and groups whose names (or their collection's) hold every term, as [fetchLayerSearchDisplays] finds them. */
    fun fetchDisplays(searchTerms: List<String>): List<LayerSearchDisplay> = fetchLayerSearchDisplays(searchTerms)

    companion object {
        val LM: NameAlias = NameAlias.builder("lm").build()
        val CM: NameAlias = NameAlias.builder("cm").build()
        val LCJ: NameAlias = NameAlias.builder("lcj").build()
        val MLCLP: NameAlias = NameAlias.builder("mlclp").build()
        val LGM: NameAlias = NameAlias.builder("lgm").build()
        val LGCJ: NameAlias = NameAlias.builder("lgcj").build()
        val LGLJ: NameAlias = NameAlias.builder("lglj").build()
    }
}
