/*
 * Builds My Content's markup repository, sync and user lookup from the app's own classes over the
 * test application, with identity disabled. Preferences, identity, the content database and the
 * user repository are made at once. The server clients, the viewer and everything built on them
 * are lazy, so nothing reads the server setting or stores the viewer until first touched. close
 * releases the database and the identity fixture.
 */
package com.galrotra.testing

import android.app.Application
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfo
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient

/**
 * My Content's repositories and sync as the app joins them, for the stored viewer, with identity
 * off; the server clients are made on first use, so a test can point the server setting first.
 */
internal class ContentFixture(private val app: Application) : AutoCloseable {
    val preferences = PreferencesDatasource(app)
    val identity = IdentityFixture(app, identityEnabled = false)
    val database = ContentItemDataModule().providesUserCreatedContentDatabase(app)
    val xgps by lazy { XgpsApiModule.provideXgpsAPI(OkHttpClient(), app) }
    /**
     * First use writes the default viewer uuid into preferences before the repository that reads
     * it is built.
     */
    val viewers by lazy { storedViewerRepository(app, preferences) }
    val userId by lazy { GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewers)) }
    /**
     * Each collection of currentUserFlow emits one UserInfo. getCurrentUser resolves userId only
     * at that moment, so building users touches neither identity nor the viewer store.
     */
    val users = object : UserRepository {
        override val currentUserFlow = flow { emit(getCurrentUser()) }
        override fun getCurrentUser() = UserInfo(userId = userId())
    }
    val legacy by lazy { MarkupRepository(database, DatabaseManager(), AppWaypointIcons(), users, xgps) }
    val repository by lazy { legacyWrapperMarkupRepository(app, legacy, UserCreatedContentRepository(database), users) }
    /**
     * The synchronizer shares the lazily made API client and the viewer repository with the markup
     * repository, so whichever is used first creates them.
     */
    val synchronizer by lazy {
        Synchronizer(
            xgps, XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences, viewers, EmployeeSettings(preferences, viewers),
            XgpsApiModule.provideRouteAPIV1(OkHttpClient(), app), app,
        )
    }

    override fun close() {
        database.close()
        identity.close()
    }
}
