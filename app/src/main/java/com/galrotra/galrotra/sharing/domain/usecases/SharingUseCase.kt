/*
 * Resolves an incoming share and creates outgoing share links, using the sharing repository for
 * network and storage and sending an analytics event on each path. Resolving first fetches the
 * share once and checks any location-tracker entities against the beta flag and the locally stored
 * session ID. It then builds the share info either from the grant or from the fetched data,
 * reports it, and stores it. Link creation runs on the IO dispatcher and turns a missing request
 * body or response into an exception that reaches the caller.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.github.guepardoapps.kulid.ULID
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.data.api.APISharesCreateResponse
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.exceptions.SharingException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * Use cases intended to support sharing features
 */
class SharingUseCase(
    private val sharingAnalyticsUseCase: SharingAnalyticsUseCase,
    private val sharingRepository: SharingRepository,
    private val buildReceivedShareInfoUseCase: BuildReceivedShareInfoUseCase,
    private val buildShareLinkRequestBodyUseCase: BuildShareLinkRequestBodyUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val locationSharingRepository: LocationSharingRepository,
) {

    /**
     * Resolve a share entity, either by fetching it from the API given a share exchange id, or accepting the share given a grant
     */
    @Suppress("ReturnCount")
    suspend fun resolveShareEntity(
        shareId: String,
        saveShareAfterAccept: Boolean,
        isLocationSharingBetaReceiveEnabled: Boolean,
    ): ReceivedShareInfo {
        // A failed or empty fetch gives null here, which skips the location checks and leaves only
        // the grant path able to succeed.
        val fetchedShareInfo = sharingRepository.fetchShare(shareId).firstOrNull()?.getOrNull()
        fetchedShareInfo?.let { shareInfo ->
            shareInfo.entities.filter { it.type == SharedEntityType.LOCATION_TRACKER_SESSION }.forEach {
                // The stored session ID is read again for each location-tracker entity, not once
                // for the whole share.
                val localSessionId = locationSharingRepository.restoreSessionId()
                if (isLocationSharingBetaReceiveEnabled) {
                    // There is no else branch, so an entity passes only when its ID differs and no
                    // local session is stored; for example, a local null with entity "abc" does
                    // not throw.
                    when {
                        it.identifier == localSessionId -> {
                            Log.d("Already sharing location with same session ID: $localSessionId", tag = "OnXLocationSharing")
                            throw SharingException.JoinSameSession()
                        }

                        localSessionId.isNotNullNorBlank() -> {
                            Log.d("Already sharing location with session ID: $localSessionId", tag = "OnXLocationSharing")
                            throw SharingException.JoinExistingSession()
                        }
                    }
                } else {
                    Log.d("Location sharing disabled", tag = "OnXLocationSharing")
                    // With the beta flag off, any location-tracker entity aborts resolution,
                    // whatever saveShareAfterAccept is.
                    throw IllegalArgumentException("Location sharing disabled")
                }
            }
        }

        // When saveShareAfterAccept is false, the repository builds and saves the info from the
        // grant; when it is true, the fetched share must exist or the call fails.
        val shareInfo = if (!saveShareAfterAccept) {
            sharingRepository.buildAndSaveShareInfoFromGrant(shareId)
        } else {
            fetchedShareInfo?.let {
                buildReceivedShareInfoUseCase(it)
            } ?: throw IllegalArgumentException("Share ID $shareId invalid")
        }

        // Analytics and storage run only once shareInfo exists, so every earlier throw leaves the
        // stored share info unchanged.
        sharingAnalyticsUseCase.sendShareLinkReceivedAnalyticsEvent(shareInfo)
        sharingRepository.setShareInfo(shareInfo)

        return shareInfo
    }

    /**
     * Create a sharing link given the provided payload
     */
    suspend fun createSharingLink(
        payload: SharePayload,
        shareId: String = ULID.random(),
    ): APISharesCreateResponse = withContext(ioDispatcher) {
        val requestBody = buildShareLinkRequestBodyUseCase(payload, shareId).firstOrNull()
        // Both a null request body and a null repository response become the same RuntimeException
        // inside this Result.
        runCatching {
            sharingRepository.createSharingLink(
                requestBody ?: throw RuntimeException("Invalid share payload"),
            ) ?: throw RuntimeException("Invalid share payload")
        }.onFailure {
            CoroutineUtils.rethrowIfCancelled(it)
            Timber.e(it)
        }.also {
            sharingAnalyticsUseCase.sendShareLinkRequestedEvent(payload, shareId)
        }.getOrElse {
            Timber.e(it)
            throw it
        }
    }
}
