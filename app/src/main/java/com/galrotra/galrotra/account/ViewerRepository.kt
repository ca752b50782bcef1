package com.galrotra.galrotra.account

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.identity.sdk.internal.jwtClaims
import com.galrotra.purchase.Subscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * The signed-in user (the viewer) and their membership, as sign-in stored them: the viewer and
 * the subscription in the "viewer" preferences, the login token (a JWT naming the viewer) in the
 * app's settings ([PreferencesDatasource]). [forceReloadNow] reads them again after they change.
 */
class ViewerRepository(
    private val application: Application,
    private val preferencesDatasource: PreferencesDatasource,
    private val apiDatasource: APIDatasource,
) {
    private val preferences: SharedPreferences
        get() = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val _viewer = MutableStateFlow(readViewer())
    private val _subscription = MutableStateFlow(readSubscription())
    private val _subscriptionLiveData = MutableLiveData(_subscription.value)

    // Callers read these both as properties and through their getters.
    val viewer: Viewer
        @JvmName("viewer") get() = _viewer.value

    fun getViewer(): Viewer = viewer

    /** The viewer, and each one that [forceReloadNow] reads after it. */
    val viewerFlow: StateFlow<Viewer> = _viewer.asStateFlow()

    val subscription: Subscription?
        @JvmName("subscription") get() = _subscription.value

    fun getSubscription(): Subscription? = subscription

    val subscriptionFlow: StateFlow<Subscription?>
        @JvmName("subscriptionFlow") get() = _subscription.asStateFlow()

    fun getSubscriptionFlow(): StateFlow<Subscription?> = subscriptionFlow

    val subscriptionLiveData: LiveData<Subscription?> = _subscriptionLiveData

    val loginToken: String
        @JvmName("loginToken") get() = getLoginTokenBlocking()

    fun getLoginToken(): String = loginToken

    fun getLoginTokenBlocking(): String = preferencesDatasource.getLoginTokenFlowable().blockingFirst()

    fun getUserId(): String = viewer.uuid

    fun getSubscriptionOrBasic(): Subscription =
        subscription ?: Subscription.Companion.Builder(Subscription.Type.BASIC).build()

    fun isViewerAPayingOrTrialUser(): Boolean = subscription?.isBasic == false

    /** Signed in with a token, and the account has not expired. */
    fun getIsViewerStatusGood(): Boolean =
        viewer.uuid.isNotEmpty() && loginToken.isNotEmpty() && !viewer.isExpired()

    /** Reads the stored viewer and subscription again and hands them to whoever follows them. */
    fun forceReloadNow() {
        _viewer.value = readViewer()
        _subscription.value = readSubscription()
        _subscriptionLiveData.postValue(_subscription.value)
    }

    suspend fun fetchProfilePictureAsync(): String? = viewer.photoUrl

    fun fetchAccountInfo(): Flow<AccountInfo?> = flow { emit(viewer.fetchAccountInfo().blockingGet()) }

    /** The viewer whom the login token's claims name (its subject, until its expiry), else the stored one. */
    private fun readViewer(): Viewer = with(preferences) {
        val claims = jwtClaims(getLoginTokenBlocking())
        Viewer(
            uuid = claims["sub"] ?: getString(KEY_UUID, null).orEmpty(),
            email = getString(KEY_EMAIL, null),
            firstName = getString(KEY_FIRST_NAME, null),
            lastName = getString(KEY_LAST_NAME, null),
            photoUrl = getString(KEY_PHOTO_URL, null),
            isGuest = getBoolean(KEY_GUEST, false),
            isAdministrator = getBoolean(KEY_ADMINISTRATOR, false),
            isGisAdmin = getBoolean(KEY_GIS_ADMIN, false),
            isSupportAdmin = getBoolean(KEY_SUPPORT_ADMIN, false),
            expiresAt = claims["exp"]?.toLongOrNull()?.times(1000) ?: if (contains(KEY_EXPIRES_AT)) getLong(KEY_EXPIRES_AT, 0) else null,
        )
    }

    /** Null until sign-in stores a level; an unknown level counts as basic. */
    private fun readSubscription(): Subscription? {
        val level = preferences.getString(KEY_LEVEL, null) ?: return null
        val type = Subscription.Level.entries.firstOrNull { it.name == level }
            ?.takeIf { it != Subscription.Level.BASIC }
            ?.let { Subscription.Type.MEMBERSHIP(it) } ?: Subscription.Type.BASIC
        return Subscription.Companion.Builder(type)
            .inTrialPeriod(preferences.getBoolean(KEY_TRIAL_PERIOD, false))
            .inIntroOfferPeriod(preferences.getBoolean(KEY_INTRO_OFFER_PERIOD, false))
            .build()
    }

    companion object {
        const val PREFERENCES_NAME = "viewer"
        const val KEY_UUID = "uuid"
        const val KEY_EMAIL = "email"
        const val KEY_FIRST_NAME = "first_name"
        const val KEY_LAST_NAME = "last_name"
        const val KEY_PHOTO_URL = "photo_url"
        const val KEY_GUEST = "is_guest"
        const val KEY_ADMINISTRATOR = "is_administrator"
        const val KEY_GIS_ADMIN = "is_gis_admin"
        const val KEY_SUPPORT_ADMIN = "is_support_admin"
        const val KEY_EXPIRES_AT = "expires_at"
        const val KEY_LEVEL = "subscription_level"
        const val KEY_TRIAL_PERIOD = "subscription_trial_period"
        const val KEY_INTRO_OFFER_PERIOD = "subscription_intro_offer_period"
    }
}
