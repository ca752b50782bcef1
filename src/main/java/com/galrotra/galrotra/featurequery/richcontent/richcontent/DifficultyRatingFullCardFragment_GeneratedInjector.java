/*
 * Declares a single method that receives a DifficultyRatingFullCardFragment instance and returns
 * nothing at all.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent;

public interface DifficultyRatingFullCardFragment_GeneratedInjector {
  void injectDifficultyRatingFullCardFragment(
      DifficultyRatingFullCardFragment difficultyRatingFullCardFragment);
}
