package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.data.api.APIGrantsAcceptRequest
import com.galrotra.galrotra.sharing.data.api.APIShareLink
import com.galrotra.galrotra.sharing.data.api.APISharesCreateData
import com.galrotra.galrotra.sharing.data.api.APISharesCreateRequest
import com.galrotra.galrotra.sharing.data.api.APISharesCreateResponse
import com.galrotra.galrotra.sharing.data.api.SharingApi
import com.galrotra.galrotra.sharing.data.api.grants.GrantsAcceptErrorModel
import com.galrotra.galrotra.sharing.data.api.grants.GrantsAcceptException
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.ShareInfo
import com.galrotra.galrotra.sharing.domain.ShareLink
import com.galrotra.galrotra.sharing.domain.SharedEntity
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import okhttp3.RequestBody
import retrofit2.HttpException
import java.util.concurrent.ConcurrentHashMap

/**
 * The shares of the user's content: share links, the users content is shared with (kept by
 * entity), and taking access away.
 */
class SharingRepository(
    val xgpsAPI: XgpsAPI,
    val sharingApi: SharingApi,
) {
    private val cache = ConcurrentHashMap<String, List<SharedWithUser>>()
    private val _shareInfo = MutableStateFlow<ReceivedShareInfo?>(null)

    /** The share the user received last. */
    val shareInfo: StateFlow<ReceivedShareInfo?> = _shareInfo.asStateFlow()

    /** A user's public profile from the server, as an account. */
    suspend fun fetchUserPublicProfileById(userId: String): OtherAccountInfo =
        xgpsAPI.getPublicProfileForUserId(userId).let { OtherAccountInfo(userId, it.firstName, it.lastName, it.photoUrl) }

    fun setShareInfo(info: ReceivedShareInfo?) {
        _shareInfo.value = info
    }

    val sharedWithUsersCache: Map<String, List<SharedWithUser>> get() = cache

    fun updateSharedWithUsersCache(shareEntityUuid: String, users: List<SharedWithUser>) {
        cache[shareEntityUuid] = users
    }

    /** Makes a share link; a refusal of the service throws. */
    suspend fun createSharingLink(body: RequestBody): APISharesCreateResponse? {
        val response = sharingApi.createShare(body)
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()
    }

    suspend fun fetchSharedUsersFromGrants(
        shareType: String,
        shareEntityUuid: String,
        includeCollaborators: Boolean,
    ): List<SharedWithUser> = sharingApi.fetchGrants(shareType, shareEntityUuid, includeCollaborators).data
        .map { fetchSharedUserFromGrant(this, it) }

    /** Takes the users' access to the content away, all at once; the content's users are fetched again next time. */
    suspend fun unshareContentWithSelectedUsers(
        contentId: String,
        contentType: String,
        sharedWithUsers: List<SharedWithUser>,
        optIn: Boolean,
    ) {
        coroutineScope {
            unshareContentWithSelectedUsers(sharedWithUsers, this@SharingRepository, contentType, contentId, optIn).awaitAll()
        }
        cache.remove(contentId)
    }

    suspend fun fetchSharedUsersForLocationSharingMembers(members: Set<LocationSharingMember>): List<SharedWithUser> =
        coroutineScope { fetchSharedUsersForLocationSharingMembers(members, this@SharingRepository) }

    /** Gives each recipient's grant on the shared entity [declaredShareRole]; a refusal throws. */
    suspend fun updateRoleForUserGrants(
        shareExchangeUuid: String,
        sharedEntityType: SharedEntityType,
        declaredShareRole: ShareRole,
        recipients: List<SharedWithUser>,
    ) {
        recipients.forEach { user ->
            val response = sharingApi.updateGrant(
                sharedEntityType.name, shareExchangeUuid, "user", user.uuid, APIShareLink(role = declaredShareRole),
            )
            if (!response.isSuccessful) throw HttpException(response)
        }
        cache.remove(shareExchangeUuid)
    }

    /** The share of [entity], or null when it is not shared; a refusal of the service throws. */
    suspend fun fetchShare(entity: SharedEntity): APISharesCreateData? {
        val response = sharingApi.fetchShare(entity.type.name, entity.identifier)
        if (response.code() == 404) return null
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()?.data
    }

    /**
     * The share [shareId] names, as the receiver of its link reads it. A share the service refuses
     * or doesn't give (one whose link can't be read) is a failed result.
     */
    fun fetchShare(shareId: String): Flow<Result<ShareInfo>> = flow {
        emit(
            runCatching {
                val response = sharingApi.fetchShareById(shareId)
                if (!response.isSuccessful) throw HttpException(response)
                val data = response.body()?.data ?: throw IllegalArgumentException("Share ID $shareId invalid")
                ShareInfo(
                    shareId = data.id.ifEmpty { shareId },
                    shareSenderId = data.from,
                    link = data.link?.let { ShareLink(it.role, it.url) },
                    entities = data.entities.map { SharedEntity(it.identifier, it.type) },
                )
            }.onFailure { CoroutineUtils.rethrowIfCancelled(it) },
        )
    }

    /** Makes the shared entity's link grant [newRole]; the service's answer, or its refusal. */
    suspend fun updateRoleForShare(
        shareExchangeUuid: String,
        sharedEntityType: SharedEntityType,
        newRole: ShareRole,
    ): Result<APISharesCreateResponse> = runCatching {
        val response = sharingApi.updateShare(
            sharedEntityType.name, shareExchangeUuid, APISharesCreateRequest(link = APIShareLink(role = newRole)),
        )
        if (!response.isSuccessful) throw HttpException(response)
        response.body() ?: APISharesCreateResponse()
    }.onFailure { CoroutineUtils.rethrowIfCancelled(it) }

    /**
     * Accepts the share [shareId] names and keeps what it gives as the received share. A share the
     * service refuses (one that can't be read, or one not meant for this user) throws
     * [GrantsAcceptException.ServerError] with the service's answer.
     */
    suspend fun buildAndSaveShareInfoFromGrant(shareId: String): ReceivedShareInfo {
        val response = sharingApi.acceptGrants(APIGrantsAcceptRequest(shareId))
        if (!response.isSuccessful) {
            val error = response.errorBody()?.string()?.let {
                runCatching { errorJson.decodeFromString(GrantsAcceptErrorModel.serializer(), it) }.getOrNull()
            }
            throw GrantsAcceptException.ServerError(response.code(), error)
        }
        val grant = response.body()?.data?.firstOrNull() ?: throw GrantsAcceptException.NoGrant(shareId)
        val shareType = when (grant.entity.type) {
            SharedEntityType.MARKUP -> ShareType.MARKUP
            SharedEntityType.ROUTE -> ShareType.ROUTE
            SharedEntityType.COLLECTION -> ShareType.COLLECTION
            SharedEntityType.LANDAREA -> ShareType.LANDAREA
            SharedEntityType.LOCATION_TRACKER_SESSION -> ShareType.LOCATION_SESSION
            SharedEntityType.UNKNOWN -> throw GrantsAcceptException.NoGrant(shareId)
        }
        return ReceivedShareInfo(
            shareId = shareId,
            shareType = shareType,
            shareSenderId = grant.from,
            locationSessionId = if (shareType == ShareType.LOCATION_SESSION) grant.entity.identifier else "",
        ).also { setShareInfo(it) }
    }

    private companion object {
        val errorJson = Json { ignoreUnknownKeys = true }
    }
}
