/*
 * Exit offset equal to the full height, so content leaves downward.
 */
package com.galrotra.galrotra.account.compose

object MapXSignInContentSlideOutToBelow : (Int) -> Int {
    override fun invoke(fullHeight: Int) = fullHeight
}
