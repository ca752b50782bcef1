package com.galrotra.galrotra.account

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.galrotra.analyticsevents.external.AnalyticsEventRepositoryImpl
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCaseImpl
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment
import com.galrotra.galrotra.account.createaccount.CreateAccountResponse
import com.galrotra.galrotra.account.identity.identityRepository
import com.galrotra.galrotra.account.login.LoginFragment
import com.galrotra.galrotra.account.onboard.OnboardFragment
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.databinding.ActivityAccountBinding
import com.galrotra.galrotra.retrofit.response.APIUpdateUserResponse
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.saveToken
import com.galrotra.identity.sdk.internal.identityFlow
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The account screen that hosts sign-in and account creation: the onboarding slides first (the
 * identity landing screen where identity sign-in is on), whose Log in opens the sign-in screen
 * (with the e-mail, password and toolbar choice of its intent) and whose Get started the create
 * account screen, each screen switching to the other, and the activity done once the user signed
 * in or has an account (a guest's too), whose login token it keeps.
 */
class AccountActivity : BaseActivity(), OnboardFragment.OnOnboardFragmentInteractionListener,
    LoginFragment.OnLoginFragmentInteractionListener, CreateAccountFragment.OnCreateAccountFragmentInteractionListener,
    GeneratedComponentManager<Any> {
    @Inject lateinit var viewerRepository: ViewerRepository

    private val featureControl get() = (application as ONXApplication).featureControlRepository

    /** The landing screen's [AccountViewModel], as the app's Hilt graph would make it; any other plainly. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        val plain = SavedStateViewModelFactory(application, this, intent?.extras)
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (modelClass != AccountViewModel::class.java) plain.create(modelClass, extras) else modelClass.cast(
                    AccountViewModel(
                        application, application.identityRepository(), FetchTreatmentWithConfigUseCase(featureControl),
                        AndroidConnectivityUtils(this@AccountActivity, getSystemService(ConnectivityManager::class.java), Dispatchers.IO, appCoroutineScope),
                        SendAnalyticsEventUseCaseImpl(AnalyticsEventRepositoryImpl()),
                    )
                )!!
        }
    }

    /** The activity's part of the app's Hilt graph: the landing screen's injected field. */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this

            override fun build(): FragmentComponent = object : FragmentComponent, GeneratedComponent, SignInFragment_GeneratedInjector {
                override fun injectSignInFragment(signInFragment: SignInFragment) =
                    SignInFragment_MembersInjector.injectApiDatasource(signInFragment, APIDatasource(application, OkHttpClient()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
        val binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.accountToolbar)
        if (savedInstanceState == null) {
            show(OnboardFragment.newIntance())
            // With identity sign-in on (its flag, once the flags are read), the landing screen in its place
            lifecycleScope.launchWhenStarted {
                featureControl.treatmentPlanUpdatedAt.first()
                if (FetchOnOffTreatmentUseCase(featureControl).identityFlow().first() && isStillOnLanding()) show(SignInFragment())
            }
        }
    }

    private val showToolbar: Boolean? get() = intent.extras?.getBoolean(KEY_SHOW_TOOLBAR)

    private fun isStillOnLanding(): Boolean {
        val current = supportFragmentManager.findFragmentById(R.id.account_fragment_container)
        return current !is LoginFragment && current !is CreateAccountFragment
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.account_fragment_container, fragment).commit()
    }

    override fun onLogin(listContainer: View) =
        show(LoginFragment.newInstance(intent.getStringExtra(EMAIL_KEY), intent.getStringExtra(PASSWORD_KEY), showToolbar))

    override fun onCreateAccount(listContainer: View) = show(CreateAccountFragment.newInstance(null, null, showToolbar))

    override fun onNewUser(transitionElements: List<View>, email: String?, password: String?) =
        show(CreateAccountFragment.newInstance(email, password, showToolbar))

    override fun onUserHasAccount(elementsToAnimate: List<View>, loginEmail: String?, loginPassword: String?) =
        show(LoginFragment.newInstance(loginEmail, loginPassword, showToolbar))

    override fun onUserLogin(response: LoginResponse) = signedIn(response, isGuest = false)

    override fun onUserRegister(response: CreateAccountResponse) = signedIn(response, isGuest = false)

    override fun onGuestUserRegister(response: CreateAccountResponse) = signedIn(response, isGuest = true)

    override fun onUpdateGuestUserAccount(response: APIUpdateUserResponse) = finish()

    /** Keeps the answer's login token where the app reads it and takes the viewer it names. */
    private fun signedIn(token: Token, isGuest: Boolean) {
        saveToken(token)
        getSharedPreferences(ViewerRepository.PREFERENCES_NAME, MODE_PRIVATE).edit().putBoolean(ViewerRepository.KEY_GUEST, isGuest).apply()
        viewerRepository.forceReloadNow()
        finish()
    }

    companion object {
        /** Arguments of the sign-in and create account screens it hosts: the e-mail and password to fill in, and whether they show their toolbar. */
        const val EMAIL_KEY = "email"
        const val PASSWORD_KEY = "password"
        const val KEY_SHOW_TOOLBAR = "show_toolbar"
    }
}
