/*
 * Enter offset of minus the full height, e.g. 800 gives -800.
 */
package com.galrotra.galrotra.account.compose

object MapXSignInContentSlideInFromAbove : (Int) -> Int {
    override fun invoke(fullHeight: Int) = -fullHeight
}
