/*
 * Keeps an in-memory store of markups keyed by uuid and answers queries on it: counts, the
 * selected ones, the newest, per-type counts, and lookups by id or type. reset replaces the whole
 * store, upsert adds or overwrites entries, updateVisibility stores changed copies, and the remove
 * methods drop entries.
 */
package com.galrotra.galrotra.content.data.repository.displayedmarkups.impl

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.copyMarkup
import com.galrotra.galrotra.content.data.repository.displayedmarkups.api.MarkupTypeVisibilityGrouping

class CachedMarkups {
  private val markupStore = HashMap<String, Markup>()

  fun count() = markupStore.size

  /**
   * "Visible" here means isSelected is true.
   */
  fun visible() = markupStore.values.filter { it.isSelected }

  fun mostRecent() = markupStore.values.maxByOrNull { it.created }

  /**
   * Yields one grouping per MarkupType except ROUTE, in entries order, holding that type's total
   * and selected counts; three markups of a type with one selected give (type, 3, 1).
   */
  fun markupGroupAttributes() =
    buildList {
      MarkupType
        .entries
        .forEach { type ->
          val markupVisibilityState = when (type) {
            MarkupType.ROUTE -> null
            else -> markupStore.values.count { it.type == type }.let { totalCount ->
              val visibleCount = markupStore.values.count { it.type == type && it.isSelected }
              MarkupTypeVisibilityGrouping(type, totalCount, visibleCount)
            }
          }

          markupVisibilityState?.let { nonNullMarkupVisibilityState ->
            this.add(nonNullMarkupVisibilityState)
          }
        }
    }

  fun reset(markups: List<Markup>) {
    markupStore.clear()
    // Entries sharing a uuid collapse to the last one in the list.
    markupStore.putAll(markups.map { it.uuid to it })
  }

  fun findById(uuid: String) = markupStore[uuid]

  fun findById(uuids: List<String>) = uuids.mapNotNull { uuid -> markupStore[uuid] }

  fun findByType(type: MarkupType): List<Markup> = when (type) {
    // NONE means every type, so all stored markups are returned.
    MarkupType.NONE -> markupStore.values.toList()
    else -> markupStore.values.filter { markup -> markup.type == type }
  }

  fun upsert(markup: Markup) {
    markup.apply {
      // Drops the geometry entry from the geoJson of the markup passed in, before it is stored.
      geoJson.remove("geometry")
    }.also { markup ->
      markupStore[markup.uuid] = markup
    }
  }

  fun upsert(markups: List<Markup>) {
    markups.forEach { markup ->
      markup.apply {
        geoJson.remove("geometry")
      }.also {
        markupStore[markup.uuid] = markup
      }
    }
  }

  /**
   * Unknown uuids are skipped, so the result holds only the updated copies now in the store.
   */
  fun updateVisibility(markupUUIDs: Set<String>, visible: Boolean): List<Markup> =
    markupUUIDs.mapNotNull { uuid ->
      markupStore[uuid]?.copyMarkup(visible = visible)?.also {
        markupStore[it.uuid] = it
      }
    }

  fun removeByMarkups(markups: List<Markup>) {
    markups.forEach { markup ->
      markupStore.remove(markup.uuid)
    }
  }

  fun remove(markup: Markup) {
    markupStore.remove(markup.uuid)
  }

  fun removeByUUID(uuids: List<String>) {
    uuids.forEach { uuid ->
      markupStore.remove(uuid)
    }
  }
}
