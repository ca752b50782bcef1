/*
 * Kinds of trackable actions, each with the type string sent in records.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

enum class UserActionType(val type: String) {
    VIEW("ViewAction")
}
