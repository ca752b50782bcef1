/*
 * Models each text section of a backcountry card as one subclass carrying its body text and
 * whether it opens expanded, and converts any of them to ONXAccordionData for display. The
 * conversion picks the section's title resource by subclass, and only exit directions build their
 * title when it is read, from the content type. Only Description and AccessIssues let the caller
 * choose the starting expansion; every other section starts collapsed.
 */
package com.galrotra.backcountry.common.ui.model

import com.galrotra.backcountry.R
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.common.StringGetter
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.ui.compose.customcomposables.ONXAccordionData

/**
 * The text sections of a backcountry card, each under its own title.
 */
sealed class BackcountryAccordionItem(val text: String, val initiallyExpanded: Boolean = false) {
    class Description(text: String, initiallyExpanded: Boolean) : BackcountryAccordionItem(text, initiallyExpanded)

    class NeedToKnow(text: String) : BackcountryAccordionItem(text)

    class GettingThere(text: String) : BackcountryAccordionItem(text)

    /** How to leave the content, whose kind ("Zone", "Route") the title names. */
    class ExitDirections(text: String, val contentType: StringWrapper) : BackcountryAccordionItem(text)

    class Hazards(text: String) : BackcountryAccordionItem(text)

    /**
     * Like Description, this takes its starting expansion from the caller instead of the collapsed
     * default.
     */
    class AccessIssues(text: String, initiallyExpanded: Boolean) : BackcountryAccordionItem(text, initiallyExpanded)

    class History(text: String) : BackcountryAccordionItem(text)

    class FloraAndFauna(text: String) : BackcountryAccordionItem(text)

    class Overview(text: String) : BackcountryAccordionItem(text)

    class Pros(text: String) : BackcountryAccordionItem(text)

    class Cons(text: String) : BackcountryAccordionItem(text)

    class TrailRunningTips(text: String) : BackcountryAccordionItem(text)
}

/**
 * The when is used as an expression over a sealed class, so adding a subclass fails to compile
 * until it gets a title here. ExitDirections builds a StringGetter so that its content type,
 * itself a StringWrapper, is resolved with the same receiver as the outer format string at the
 * moment the title is read.
 */
fun BackcountryAccordionItem.toONXAccordionData() = ONXAccordionData(
    title = when (this) {
        is BackcountryAccordionItem.Description -> R.string.backcountry_accordion_description.asStringWrapper()
        is BackcountryAccordionItem.NeedToKnow -> R.string.backcountry_accordion_need_to_know.asStringWrapper()
        is BackcountryAccordionItem.GettingThere -> R.string.backcountry_accordion_getting_there.asStringWrapper()
        is BackcountryAccordionItem.ExitDirections -> StringGetter { getString(R.string.backcountry_accordion_exit_directions, contentType.value(this)) }
        is BackcountryAccordionItem.Hazards -> R.string.backcountry_accordion_hazards.asStringWrapper()
        is BackcountryAccordionItem.AccessIssues -> R.string.backcountry_accordion_access_issues.asStringWrapper()
        is BackcountryAccordionItem.History -> R.string.backcountry_accordion_history.asStringWrapper()
        is BackcountryAccordionItem.FloraAndFauna -> R.string.backcountry_accordion_flora_and_fauna.asStringWrapper()
        is BackcountryAccordionItem.Overview -> R.string.backcountry_accordion_overview.asStringWrapper()
        is BackcountryAccordionItem.Pros -> R.string.backcountry_accordion_pros.asStringWrapper()
        is BackcountryAccordionItem.Cons -> R.string.backcountry_accordion_cons.asStringWrapper()
        is BackcountryAccordionItem.TrailRunningTips -> R.string.backcountry_accordion_trail_running_tips.asStringWrapper()
    },
    body = text,
    initiallyExpanded = initiallyExpanded,
)
