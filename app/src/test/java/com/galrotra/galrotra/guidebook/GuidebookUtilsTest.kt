/*
 * Checks the display values of a guidebook entry: it uses the publisher's name, description and
 * logo where they are set, and falls back to the guide's own name, description and cover photo
 * otherwise.
 */
package com.galrotra.galrotra.guidebook

import com.galrotra.galrotra.guidebook.util.displayDescription
import com.galrotra.galrotra.guidebook.util.displayImageUrl
import com.galrotra.galrotra.guidebook.util.displayName
import com.galrotra.supergraph.fragment.GuideModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** A guidebook entry shows its publisher's name, description and logo, else the guide's own. */
class GuidebookUtilsTest {
    /**
     * A guide with no publisher (the last argument is null), so all three display values fall back
     * to the guide's own.
     */
    private val guide = GuideModel("Wasatch Tours", "Routes of the Wasatch", GuideModel.CoverPhoto("cover.jpg"), null)

    @Test
    fun `a guide shows its publisher's name, description and logo, and its own where the publisher gives none`() {
        assertEquals(listOf("Wasatch Tours", "Routes of the Wasatch", "cover.jpg"), guide.let { listOf(it.displayName, it.displayDescription, it.displayImageUrl) })

        // The publisher gives a name and a logo but a null description, so only the description
        // falls back to the guide's.
        val published = guide.copy(publisher = GuideModel.Publisher("Alpine Press", null, GuideModel.Logo("logo.png")))
        assertEquals(listOf("Alpine Press", "Routes of the Wasatch", "logo.png"), published.let { listOf(it.displayName, it.displayDescription, it.displayImageUrl) })
    }
}
