/*
 * Writes the MarkupRepository and ViewerRepository fields of a SetContentFilterActivity; each
 * method sets one field on its own, so the two may be called in either order.
 */
package com.galrotra.galrotra.content;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;

public final class SetContentFilterActivity_MembersInjector {
  public static void injectMarkupRepository(SetContentFilterActivity instance,
      MarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }

  public static void injectViewerRepository(SetContentFilterActivity instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
