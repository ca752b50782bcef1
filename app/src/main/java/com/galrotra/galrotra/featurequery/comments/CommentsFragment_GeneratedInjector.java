/*
 * Declares one method that receives a CommentsFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.comments;

public interface CommentsFragment_GeneratedInjector {
  void injectCommentsFragment(CommentsFragment commentsFragment);
}
