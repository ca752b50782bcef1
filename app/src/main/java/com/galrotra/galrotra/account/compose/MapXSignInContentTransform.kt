/*
 * Picks the transition for swapping sign-in content keyed by a Boolean. New content slides and
 * fades in vertically while old content slides and fades out the opposite way.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

object MapXSignInContentTransform : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // Because false orders before true, this branch runs only on a true-to-false change. Any
        // other change, including false to true, takes the else branch.
        return if (transition.targetState < transition.initialState) {
            // Entering from bottom
            slideInVertically(initialOffsetY = MapXSignInContentSlideInFromBelow) + fadeIn() togetherWith
                    slideOutVertically(targetOffsetY = MapXSignInContentSlideOutToAbove) + fadeOut()
        } else {
            // Entering from top
            slideInVertically(initialOffsetY = MapXSignInContentSlideInFromAbove) + fadeIn() togetherWith
                    slideOutVertically(targetOffsetY = MapXSignInContentSlideOutToBelow) + fadeOut()
        }
    }
}
