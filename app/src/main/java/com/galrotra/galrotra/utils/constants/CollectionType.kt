package com.galrotra.galrotra.utils.constants

/** The kinds of layer collection: a state's layers or the nationwide ones. */
enum class CollectionType(val value: String) {
    STATE("state"),
    NATIONAL("national");

    companion object {
        /** "state" is STATE; any other type string is NATIONAL. */
        fun fromString(value: String): CollectionType = if (value.equals(STATE.value, ignoreCase = true)) STATE else NATIONAL

        /** The name analytics events report for a collection type. */
        fun getName(type: CollectionType): String = type.value
    }
}
