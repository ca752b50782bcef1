/*
 * Exit offset of minus the full height, ending content above.
 */
package com.galrotra.galrotra.account.compose

object MapXSignInContentSlideOutToAbove : (Int) -> Int {
    override fun invoke(fullHeight: Int) = -fullHeight
}
