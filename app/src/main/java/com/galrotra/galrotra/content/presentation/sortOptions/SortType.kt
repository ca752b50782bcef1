package com.galrotra.galrotra.content.presentation.sortOptions

/** The content list's sort options; [id] is the option's name as the analytics events send it. */
enum class SortType(val id: String) {
    TYPE("type"),
    NEW_TO_OLD("new to old"),
    OLD_TO_NEW("old to new"),
    ASCENDING_NAME("ascending name"),
    DESCENDING_NAME("descending name"),
}
