/*
 * Builds the bottom navigation texts end to end from a feature flag's config. For each config, a
 * throwaway APK holding a splits.yaml asset is written. The split provider reads that asset
 * through a context whose assets come from the APK. The config repository parses the flag's config
 * with Moshi, and the view model keeps the texts it is handed. Each call builds its own
 * preferences, viewer repository and providers, so the two tests share only the application.
 */
package com.galrotra.galrotra.bottomnavigation

import android.content.ContextWrapper
import android.content.res.AssetManager
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.settings.EmployeeSettings_Factory
import com.galrotra.galrotra.split.SplitSDKProvider_Factory
import com.galrotra.testing.awaitOnMainLooper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bottom navigation's texts from the bottom_nav_text flag's config, as the bottom navigation hands them on. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationConfigRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFlagsConfigGivesTheTrailCamerasHeader() {
        // The Kotlin literal becomes {\"trailCams\": \"Cameras\"} in the YAML double-quoted
        // scalar. YAML reads that as {"trailCams": "Cameras"}, whose trailCams field is expected
        // to be "Cameras".
        assertEquals("Cameras", bottomNavText("{\\\"trailCams\\\": \\\"Cameras\\\"}")?.trailCams)
    }

    @Test
    fun aConfigThatIsNotJsonGivesNoTexts() {
        // Unquoted keys and values are not JSON, so the view model's texts are expected to stay
        // null.
        assertNull(bottomNavText("{trailCams: Cameras}"))
    }

    /** The texts that the bottom navigation gets from the bottom_nav_text flag with [config]. */
    private fun bottomNavText(config: String): BottomNavigationTextData? {
        // The split client's localhost mode reads a flag's config only from splits.yaml among the app's assets
        val apk = File(app.cacheDir, "flags.apk")
        // use() closes the zip, which finishes the archive before the asset manager opens the
        // file.
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("assets/splits.yaml"))
            // One flag entry with treatment "on". The config is inserted raw between double
            // quotes, so any quotes inside it must already be escaped for YAML, as in the first
            // test.
            zip.write("- bottom_nav_text:\n    treatment: \"on\"\n    config: \"$config\"\n".toByteArray())
        }
        // This asset manager reads only the new APK, so assets/splits.yaml resolves to the file
        // just written.
        val assets = AssetManager().apply { addAssetPath(apk.path) }
        // Only getAssets is overridden; everything else comes from the application.
        val context = object : ContextWrapper(app) {
            override fun getAssets(): AssetManager = assets
        }
        val preferences = PreferencesDatasource_Factory.newInstance(app)
        val viewerRepository = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
        // Only the split provider gets the wrapped context, so only its asset reads see the
        // written splits.yaml.
        val splitSdkProvider = SplitSDKProvider_Factory.newInstance(
            context, EmployeeSettings_Factory.newInstance(preferences, viewerRepository), viewerRepository,
        )
        // The factory takes providers rather than instances, and get() builds the view model from
        // them.
        val viewModel = BottomNavigationViewModel_Factory.create({ app }, { viewerRepository }).get()
        val configRepository = BottomNavigationConfigRepository(splitSdkProvider, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())

        // Each text the repository emits is forwarded to setBottomNavText, and the read below
        // takes the value the view model holds afterwards.
        awaitOnMainLooper { configRepository.bottomNavMenuText.collect(viewModel::setBottomNavText) }
        return viewModel.bottomNavText.value
    }
}
