package com.galrotra.galrotra

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.work.Configuration
import com.cloudinary.android.signed.SignatureProvider
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.identity.identityLoginUseCase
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
import com.galrotra.identity.activity.CancelAuthActivity
import com.galrotra.identity.activity.CompleteAuthActivity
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
        // The browser sign-in's return screens take their login use case from the app as they start
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = when (activity) {
                is CompleteAuthActivity -> activity.identityLoginUseCase = identityLoginUseCase()
                is CancelAuthActivity -> activity.identityLoginUseCase = identityLoginUseCase()
                else -> Unit
            }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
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
