package com.galrotra.galrotra.content.contentlist.filters.rules

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.contentlist.providers.areMyContentTypesSupported
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.markups.data.entity.Markup

/**
 * One rule of a content list: which content it takes (a folder, content types), how it filters
 * (shared content, waypoint attributes, text, the map's viewport), sorts and groups it, and which
 * groups are collapsed.
 */
sealed class Rule {
    /** The content of one folder (collection); [showCollaborationInfo] when it is shared with others. */
    data class Collection(val collectionId: String, val showCollaborationInfo: Boolean = false) : Rule()

    /** The content of the given types (markup types). */
    data class ContentType(val contentType: List<Any>) : Rule() {
        fun matchesAnyIn(types: () -> List<Any>): Boolean = types().let { supported -> contentType.any { it in supported } }
    }

    data class SortByAge(val ascending: Boolean) : Rule()

    data class SortByAlpha(val ascending: Boolean) : Rule()

    data object GroupByType : Rule()

    data object GroupByAge : Rule()

    /** Content by who shared it: its author's uuid when someone else shared it, else null. */
    data class SharedContent(val sharingType: ShareFiltering) : Rule() {
        fun matches(userUUID: String?): Boolean = when (sharingType) {
            ShareFiltering.NoSharedContent -> userUUID == null
            ShareFiltering.OnlySharedContent -> userUUID != null
            is ShareFiltering.SpecificSharedContent ->
                userUUID != null && (sharingType.isAllSharedAuthors() || userUUID in sharingType.authorUUIDs)
        }
    }

    /** Waypoints with a photo (when [hasPhoto]), of one of [colors] and [iconTypes] (all when null or empty). */
    data class WaypointAttributes(
        val hasPhoto: Boolean = false,
        val colors: Set<RGBAColor>? = null,
        val iconTypes: Set<String>? = null,
    ) : Rule() {
        fun matches(hasPhoto: Boolean, icon: String, color: RGBAColor?): Boolean =
            (!this.hasPhoto || hasPhoto) &&
                (colors.isNullOrEmpty() || color in colors) &&
                (iconTypes.isNullOrEmpty() || icon in iconTypes)
    }

    /** Content within the map's visible extent. */
    data class ViewportBounds(val viewportExtent: ONXBoundingBox) : Rule()

    /** Content whose name or author contains [text], ignoring case. */
    data class TextSearch(val text: String) : Rule() {
        fun matchesAny(string1: String?, string2: String?): Boolean =
            listOfNotNull(string1, string2).any { it.contains(text, ignoreCase = true) }
    }

    /** The content of a private property (a land area): its markups and its routes' ids. */
    data class PrivatePropertyBounds(val propertyInfo: PrivatePropertyInfo) : Rule() {
        data class PrivatePropertyInfo(val content: Content)

        data class Content(val markups: List<Markup> = emptyList(), val routes: List<String> = emptyList())
    }

    /** The keys of the groups shown collapsed. */
    data class CollapsedGroups(val collapsedGroups: List<Any?>) : Rule()
}

/** Which shared content a list shows. */
sealed class ShareFiltering {
    data object NoSharedContent : ShareFiltering()

    data object OnlySharedContent : ShareFiltering()

    /** Content shared by the given authors; by any author when none is given. */
    data class SpecificSharedContent(val authorUUIDs: List<String> = emptyList()) : ShareFiltering() {
        fun isAllSharedAuthors(): Boolean = authorUUIDs.isEmpty()
    }
}

fun ShareFiltering.takeIfSpecificSharedContent(): ShareFiltering.SpecificSharedContent? =
    this as? ShareFiltering.SpecificSharedContent

/** The rules a content list is shown with, one of each kind. */
data class RuleList(val rules: List<Rule> = emptyList()) : Iterable<Rule> {
    override fun iterator(): Iterator<Rule> = rules.iterator()
}

fun RuleList.toList(): List<Rule> = rules

fun List<Rule>.toRuleList(): RuleList = RuleList(this)

/** The list with [added] in place of the rules of the same kinds. */
fun RuleList.add(added: List<Rule>): RuleList =
    RuleList(rules.filterNot { rule -> added.any { it::class == rule::class } } + added)

/** The content types a type filter stands for: every type of content for [MarkupType.NONE]. */
fun MarkupType.toTypeFilterList(): List<Any> = if (this == MarkupType.NONE) {
    MarkupType.entries.filter { it != MarkupType.NONE }
} else {
    listOf(this)
}

fun List<MarkupType>.toTypeFilterList(): List<Any> = flatMap { it.toTypeFilterList() }.distinct()

/** Whether these rules ask for content of one of [supportedTypes] (or of a folder). */
fun List<Rule>.areMyContentTypesSupported(supportedTypes: List<Any>): Boolean = toRuleList().areMyContentTypesSupported(supportedTypes)
