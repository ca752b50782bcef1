/*
 * Enter offset equal to the full height, starting content below.
 */
package com.galrotra.galrotra.account.compose

object MapXSignInContentSlideInFromBelow : (Int) -> Int {
    override fun invoke(fullHeight: Int) = fullHeight
}
