package com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived

/** How the user rates a finished navigation, [rating] from 1 to 5. */
enum class NavigationRating(val rating: Int) {
    VERY_DISSATISFIED(1),
    DISSATISFIED(2),
    NEUTRAL(3),
    SATISFIED(4),
    VERY_SATISFIED(5),
}

/** What went wrong, as the survey offers it; [item] is what is sent. */
enum class SurveyOption(val item: String) {
    ROUTE("route"),
    DIRECTIONS("directions"),
    OTHER_("other"),
}
