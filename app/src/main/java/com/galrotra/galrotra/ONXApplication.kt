package com.galrotra.galrotra

import android.app.Application
import androidx.work.Configuration
import com.cloudinary.android.signed.SignatureProvider
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.GetAdvertisingIdUseCase
import com.galrotra.galrotra.account.usecases.InitFeatureControlDeviceClientUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.components.APIComponent
import com.galrotra.galrotra.dagger.components.DaggerAPIComponent
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.marketing.firebase.FirebaseAnalyticsProvider
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.work.ONXWorkerFactory
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import com.raizlabs.android.dbflow.config.FlowManager
import galrotra.featurecontrol.data.FeatureControlRepository
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The app's Application class, named in the manifest. It builds the Dagger graph that the
 * activities, fragments and workers take their objects from, and injects itself from it.
 * WorkManager builds the app's workers through [ONXWorkerFactory].
 */
open class ONXApplication : Application(), YellowstoneApplication, Configuration.Provider {
    override val currentVerticalColors = DefaultColors

    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var cloudinarySignatureProvider: SignatureProvider
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var firebaseAnalyticsProvider: FirebaseAnalyticsProvider

    /** The app's graph; `Application.apiComponent` reads it. */
    lateinit var apiComponent: APIComponent
        private set

    /** The app's feature flags client, which the start initialises for this device. */
    val featureControlRepository by lazy { FeatureControlRepository(SplitClientProviderImpl(this)) }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(ONXWorkerFactory(this)).build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        FlowManager.init(this)
        apiComponent = DaggerAPIComponent.factory().create(this)
        apiComponent.inject(this)
        appCoroutineScope.launch {
            InitFeatureControlDeviceClientUseCase(
                this@ONXApplication, APIDatasource(this@ONXApplication, OkHttpClient()), featureControlRepository,
                GetAdvertisingIdUseCase(this@ONXApplication, Dispatchers.IO),
            )()
        }
    }

    companion object {
        /** The running application, for code that needs the app's context outside a screen. */
        lateinit var instance: ONXApplication
            private set
    }
}
