/*
 * Holds a manager's current markup and an optional string to restore.
 */
package com.galrotra.galrotra.markups

abstract class AbstractMarkupManager<T : Markup> {
    var currentMarkup: T? = null
    var objectToRestore: String? = null
}
