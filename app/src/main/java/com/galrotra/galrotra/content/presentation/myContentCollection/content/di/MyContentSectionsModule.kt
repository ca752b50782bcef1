/*
 * Supplies the fixed array of My Content sections that the fragment injects.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.di

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.LandAreasEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.PrivateLandsEntry
import com.galrotra.galrotra.content.presentation.myContentCollection.content.AllMyContentRowEntry
import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry
import com.galrotra.galrotra.content.presentation.myContentCollection.content.markupContent.MyContentMarkupCollectionEntry
import dagger.Module
import dagger.Provides

/** My Content's sections in their order: all markups, each kind's row, the land areas, the saved private lands. */
@Module
object MyContentSectionsModule {
    /**
     * The markup collection entry comes from the graph through its inject constructor, and the
     * other three are built here. The method has no scope annotation, so each injection gets a new
     * array with new entries.
     */
    @Provides
    fun provideMyContentSections(myContentMarkupCollectionEntry: MyContentMarkupCollectionEntry): Array<MyContentEntry> =
        arrayOf(AllMyContentRowEntry(), myContentMarkupCollectionEntry, LandAreasEntry(), PrivateLandsEntry())
}
