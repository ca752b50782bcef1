/*
 * Returns a fixed true from its single static provide method, which takes no input and keeps no
 * state.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels;

public final class FavoriteSnotelViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
