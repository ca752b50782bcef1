/*
 * Fetches the onboarding pages through the GraphQL client on the injected dispatcher and wraps
 * them in OnboardingData, turning any failure except cancellation into a null page list.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.onboarding.OnboardingData
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchOnboardingPagesUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val onboardingApiGraphQL: OnboardingApiGraphQLClient,
) {

    suspend operator fun invoke(): OnboardingData = withContext(ioDispatcher) {
        val onboardingPageData = try {
            val response = onboardingApiGraphQL.fetchOnboardingPages()
            response.data?.onboardingResponse?.onboardingPages
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; other errors are only logged.
            CoroutineUtils.rethrowIfCancelled(ex)
            Timber.e(ex)
            null
        }

        // A null page list is still wrapped, so callers get OnboardingData instead of an exception
        // and must handle missing pages.
        OnboardingData(onboardingPages = onboardingPageData)
    }
}
