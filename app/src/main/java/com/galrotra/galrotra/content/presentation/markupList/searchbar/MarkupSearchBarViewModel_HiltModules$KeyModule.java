/*
 * Returns a fixed true from provide, with no input and no state.
 */
package com.galrotra.galrotra.content.presentation.markupList.searchbar;

public final class MarkupSearchBarViewModel_HiltModules$KeyModule {
    public static boolean provide() {
        return true;
    }
}
