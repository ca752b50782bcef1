/*
 * Exposes one static provide method that always returns true, taking no input.
 */
package com.galrotra.galrotra.featurequery.comments;

public final class CommentsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
