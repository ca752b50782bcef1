/*
 * Parses landing screen JSON with adapters from a plain Moshi instance and checks the parsed
 * fields, the defaults filled in for absent fields, and the error raised when a required field is
 * missing.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.account.compose.SecondarySignInOptions
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The sign-in landing screen's configuration (JSON), read by its Moshi adapters: its defaults, the
 * sign-in providers it offers, and a configuration that lacks what its kind requires.
 */
class LandingScreenDataTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsEachKindOfLandingScreenWithItsDefaultsAndRefusesOneWithoutItsContent() {
        // All four fields are given here, so none falls back to a default.
        val video = moshi.adapter(LandingScreenData.VideoSignInData::class.java).fromJson(
            """{"videoUrl":"https://example.com/intro.mp4","addFriction":false,"secondarySignInOptions":["GOOGLE","APPLE"],"showSecondarySignInOptionsOnLandingScreen":true}"""
        )!!
        assertEquals("https://example.com/intro.mp4", video.videoUrl)
        assertFalse(video.addFriction)
        assertEquals(listOf(SecondarySignInOptions.GOOGLE, SecondarySignInOptions.APPLE), video.secondarySignInOptions)
        assertTrue(video.showSecondarySignInOptionsOnLandingScreen)

        val valueProps = moshi.adapter(LandingScreenData.SignInValuePropsData::class.java)
            .fromJson("""{"list":["Maps for every state","Offline maps"],"createAccountCtaText":"Join"}""")!!
        assertEquals(listOf("Maps for every state", "Offline maps"), valueProps.list)
        // Friction is on unless the configuration turns it off
        assertTrue(valueProps.addFriction)
        assertEquals("Join", valueProps.createAccountCtaText)
        // Absent secondary options default to an empty list.
        assertEquals(emptyList<SecondarySignInOptions>(), valueProps.secondarySignInOptions)

        // Without videoUrl, Moshi throws JsonDataException; runCatching holds the failure so its
        // type can be checked.
        val missingVideo = runCatching { moshi.adapter(LandingScreenData.VideoSignInData::class.java).fromJson("""{"addFriction":true}""") }
        assertTrue(missingVideo.exceptionOrNull() is JsonDataException)
    }
}
