package com.galrotra.analyticsevents.external

/**
 * Hands each event to the repository, which emits it to whoever follows the sent events (the
 * event debug overlay).
 */
class SendAnalyticsEventUseCaseImpl(
    private val analyticsEventRepository: AnalyticsEventRepository
) : SendAnalyticsEventUseCase {
    override fun invoke(event: AnalyticsEvent) {
        analyticsEventRepository.onEventSent(event)
    }
}
