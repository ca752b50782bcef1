/*
 * A () -> Unit callback that does nothing when invoked.
 */
package com.galrotra.galrotra.markups

object SaveMarkupToServerAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
