/*
 * Drives a multi-page onboarding flow. The page list comes from the repository and is held in
 * hasOnboardingPages, and a one-based current page number picks the page that every page lookup,
 * button text and analytics event refers to. Screens push state in through setters such as
 * setCurrentPageIndex, activatePrimaryButton and onFeatureSelected, and they observe read-only
 * views of the private mutable flows. State selection combines the subscription and the chosen
 * states into a badge and a screen state, turning the primary button on or off as a side effect.
 * Server-driven selector choices live in the repository's selectionAnalytics list, keyed by
 * analyticsId, and processUserSelections saves them to the profile; page-specific getters read the
 * current page number when called, so setCurrentPageIndex must run first for the page shown.
 */
package com.galrotra.galrotra.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.OnboardingFlowCompleted
import com.galrotra.analyticsevents.external.OnboardingFlowInitiated
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.AccountRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.profile.ExitMethod
import com.galrotra.galrotra.account.profile.OriginActivitySelector
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.customviews.spinner.ONXSpinnerItem
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.marketing.MarketingEvent.OnboardingActivitySelectorExited
import com.galrotra.galrotra.marketing.MarketingEvent.OnboardingStepCompletedEvent
import com.galrotra.galrotra.marketing.MarketingEvent.OnboardingStepViewedEvent
import com.galrotra.galrotra.milestones.data.MilestoneChecklistRepository
import com.galrotra.galrotra.onboarding.compose.OnboardingServerDrivenSelectorState
import com.galrotra.galrotra.onboarding.compose.SelectionAnalytics
import com.galrotra.galrotra.onboarding.compose.StateSelectionBadgeState
import com.galrotra.galrotra.onboarding.compose.StateSelectionScreenState
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.usecase.OnboardingAutosubscribeButtonExplanationUseCase
import com.galrotra.galrotra.onboarding.usecase.OnboardingPurchaseButtonStateUseCase
import com.galrotra.galrotra.purchase.data.useCases.RegionCollectionUseCase
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.galrotra.sync.AccountProcessingState
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.trials.SetupUserSubscriptionAndLayersUseCase
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.purchase.Subscription
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

/**
 * Members of OnboardingViewModelFeatureFlagDelegate that this class does not override are
 * forwarded to featureFeatureDelegate through Kotlin class delegation.
 */
class OnboardingViewModel(
    private val repo: OnboardingRepository,
    private val synchronizer: Synchronizer,
    private val send: SendAnalyticsEventUseCase,
    private val accountRepository: AccountRepository,
    private val profileRepository: ProfileRepository,
    private val userRepo: UserRepository,
    internal val milestoneChecklistRepository: MilestoneChecklistRepository,
    private val featureFeatureDelegate: OnboardingViewModelFeatureFlagDelegate,
    internal val setupUserSubscriptionAndLayersUseCase: SetupUserSubscriptionAndLayersUseCase,
    private val regionCollectionUseCase: RegionCollectionUseCase,
    private val onboardingAutosubscribeButtonExplanationUseCase: OnboardingAutosubscribeButtonExplanationUseCase,
    private val onboardingPurchaseButtonStateUseCase: OnboardingPurchaseButtonStateUseCase,
) : ViewModel(), OnboardingViewModelFeatureFlagDelegate by featureFeatureDelegate {
    //******* Onboarding Data *******

    val hasOnboardingPages = repo.hasOnboardingPages.transform { onboardingData ->
        OnboardingViewModelSpecialInlinedMap12<OnboardingData?>(this).emit(onboardingData)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    //******* UI Elements *******

    private val _activatePrimaryButton = MutableStateFlow(true)
    /**
     * Starts as true, so the primary button is on until a screen or the badge logic turns it off.
     */
    val activatePrimaryButton = _activatePrimaryButton.asStateFlow()

    /**
     * null means no secondary button text; hideSecondaryButton writes null back here.
     */
    private val _secondaryButtonText = MutableStateFlow<String?>(null)
    val secondaryButtonText = _secondaryButtonText.asStateFlow()

    /**
     * Starts as an empty string rather than null, unlike the secondary text.
     */
    private val _primaryButtonText = MutableStateFlow<String?>("")
    val primaryButtonText = _primaryButtonText.asStateFlow()
    /**
     * Replaces the text outright; null is accepted.
     */
    fun setPrimaryButtonText(text: String?) = _primaryButtonText.update { text }

    private val _upperButtonConfig = MutableStateFlow<SecondaryButtonConfig?>(null)
    val upperButtonConfig = _upperButtonConfig.asStateFlow()
    /**
     * Holds the config for the upper button; setSecondaryButtonConfig writes it together with the
     * secondary text.
     */
    fun setUpperButtonConfig(config: SecondaryButtonConfig?) = _upperButtonConfig.update { config }

    /**
     * Read straight from the explanation use case, which updateExplanationPrice and
     * updateExplanationLevel feed.
     */
    val primaryButtonExplanationPrice = onboardingAutosubscribeButtonExplanationUseCase.primaryButtonExplanationPrice
    private val primaryButtonExplanationLevel = onboardingAutosubscribeButtonExplanationUseCase.primaryButtonExplanationLevel
    private val _primaryButtonExplanationText = MutableStateFlow<String?>(null)
    val primaryButtonExplanationText = _primaryButtonExplanationText.asStateFlow()
    /**
     * The explanation text is set by the screen directly, apart from the price and level held in
     * the use case.
     */
    fun setPrimaryButtonExplanationText(s: String?) = _primaryButtonExplanationText.update { s }

    /**
     * No replay: a page number emitted while nothing collects is dropped, so collectors must
     * subscribe before pageAdvanced is called.
     */
    private val _pageAdvancedFrom = MutableSharedFlow<Int>()
    val pageAdvancedFrom = _pageAdvancedFrom.asSharedFlow()

    /**
     * Internal so other code in the module can emit; like the flow above it keeps no replay.
     */
    internal val _advancePage = MutableSharedFlow<Boolean>()
    val advancePage = _advancePage.asSharedFlow()

    /**
     * null until dismissOnboarding runs, then true; nothing here resets it, so a late collector
     * still sees the dismissal.
     */
    private val _dismissOnboarding = MutableStateFlow<Boolean?>(null)
    val dismissOnboarding = _dismissOnboarding.asStateFlow()

    /**
     * Read once from the repository at construction; the setter is private and this class never
     * reassigns it.
     */
    var isInDemoMode = repo.isInDemoMode
        private set

    // Lets the user skip auto-subscribe
    private val _skipAutoSubscribe = MutableSharedFlow<Boolean>()
    /**
     * Exposed as the MutableSharedFlow itself, so holders can also emit; skipAutoSubscribe() emits
     * true here, and with no collector the value is lost.
     */
    var skipAutoSubscribe = _skipAutoSubscribe
        private set

    /**
     * Starts false; exposed below as the mutable flow, so holders of skipSoftlanding can change it
     * as well.
     */
    internal val _skipSoftlanding = MutableStateFlow(false)
    var skipSoftlanding = _skipSoftlanding
        private set

    /**
     * Fed into the state selector screen state as isLoading; processSelectedStateForUser sets it
     * to true.
     */
    private val _showProgressIndicator = MutableStateFlow(false)
    private var showProgressIndicator = _showProgressIndicator.asStateFlow()

    /**
     * One-based: page 1 is index 0 of the page list. Every lookup subtracts one, and
     * dismissOnboarding resets it to 1.
     */
    private val _nonZeroIndexedCurrentPage = MutableStateFlow(1)
    private val nonZeroIndexedCurrentPage = _nonZeroIndexedCurrentPage.asStateFlow()

    /**
     * Passed to the state selector screen state; nothing in this class changes it from 0.
     */
    private val _totalPages = MutableStateFlow(0)
    private val totalPages = _totalPages.asStateFlow()

    // Standard trial text
    internal val _standardTrialText = MutableStateFlow<StandardTrialTextValue?>(null)
    /**
     * Filled by the collector that fetchTrialText starts.
     */
    val standardTrialText = _standardTrialText.asStateFlow()

    // Error display
    val startRetrialError = setupUserSubscriptionAndLayersUseCase.processStartRetrialError

    // Account Section
    fun isElite() = setupUserSubscriptionAndLayersUseCase.userSubscription.value?.let { Subscription.hasEliteAccess(it) } ?: false

    /**
     * Evaluated once when the view model is built, so a later subscription change does not update
     * it; a null subscription gives false.
     */
    val isPremiumMultiState = setupUserSubscriptionAndLayersUseCase.userSubscription.value?.let { Subscription.hasPremiumMultiStateAccess(it) } ?: false
    val selectedStates = setupUserSubscriptionAndLayersUseCase.selectedStates

    // ------------- State Section ---------------

    val subscriptionFlow = setupUserSubscriptionAndLayersUseCase.subscriptionLiveData.asFlow()
    /**
     * Recomputes the badge whenever the subscription or the selected-state set emits, and sets the
     * primary button as a side effect of each evaluation.
     */
    private val _badgeText = combine(subscriptionFlow, selectedStates) { subscription, set ->
        if (!set.isNullOrEmpty()) {
            // Branches are tried in order, so elite access wins over the multi-state, premium and
            // trial checks; a subscription matching none gives no badge and leaves the button
            // alone.
            when {
                Subscription.hasEliteAccess(subscription) -> {
                    // The set is known to be non-empty here, so this always passes true.
                    activatePrimaryButton(set.isNotEmpty())
                    StateSelectionBadgeState(
                        description = if (subscription.isEliteTrial) R.string.elite_trial_badge else R.string.elite_badge,
                        title = R.string.elite_states
                    )
                }

                Subscription.hasPremiumMultiStateAccess(subscription) -> {
                    // With states A and B the button turns on and both names are passed; with only
                    // A it stays off and only A's name is passed.
                    activatePrimaryButton(set.size == 2)
                    StateSelectionBadgeState(
                        description = R.string.premium_two_state,
                        substitutionArgs = if (set.size == 2) listOf(set.firstOrNull()?.name ?: "", set.lastOrNull()?.name ?: "")
                        else listOf(set.firstOrNull()?.name ?: "")
                    )
                }

                // Reached only when neither elite nor multi-state access holds; only the first
                // state's name is shown.
                subscription.isPremium -> {
                    activatePrimaryButton(set.isNotEmpty())
                    StateSelectionBadgeState(
                        description = R.string.premium_single_state,
                        substitutionArgs = listOf(set.firstOrNull()?.name ?: "")
                    )
                }

                // Trial and premium use the same button rule and differ only in the description
                // string.
                subscription.isTrial -> {
                    activatePrimaryButton(set.isNotEmpty())
                    StateSelectionBadgeState(
                        description = R.string.trial_single_state,
                        substitutionArgs = listOf(set.firstOrNull()?.name ?: "")
                    )
                }

                else -> null
            }
        } else {
            // A null or empty set yields no badge and leaves the primary button as it was.
            null
        }
    }.stateIn(viewModelScope, SharingStarted.forViewModel, null)
    val badgeText = _badgeText

    /**
     * Kept while the view model lives; it is an empty list until the region use case emits.
     */
    private val stateItems = regionCollectionUseCase.newStateSelectorItems.stateIn(
        viewModelScope, SharingStarted.forViewModel, emptyList()
    )

    //----------Selection flow
    val firstSelectedState = setupUserSubscriptionAndLayersUseCase.selectedState
    val secondSelectedState = setupUserSubscriptionAndLayersUseCase.selectedSecondState
    /**
     * processStates emits its failures here; with no collector at that moment they are dropped.
     */
    internal val _userSubscriptionAndLayersError = MutableSharedFlow<Throwable>()
    val userSubscriptionAndLayersError = _userSubscriptionAndLayersError.asSharedFlow()
    val userSelectedStateResponseSuccess = setupUserSubscriptionAndLayersUseCase.userSelectedStateResponseSuccess

    /**
     * The six-flow combine passes its values as an array, so each index below must match the order
     * of the flows given; reordering one without the other fails the casts at run time. Until all
     * six flows have emitted, the initial state with null lists and page 0 is shown.
     */
    @Suppress("UNCHECKED_CAST")
    val onboardingStateSelectorScreenState = combine(
        showProgressIndicator,
        getStateSelectorWithImageData(),
        stateItems,
        selectedStates,
        nonZeroIndexedCurrentPage,
        totalPages
    ) { values ->
        StateSelectionScreenState(
            isLoading = values[0] as Boolean,
            stateSelectorWithImageData = values[1] as ONXResult<StateSelectorWithImageValue>?,
            stateList = values[2] as List<ONXSpinnerItem>,
            selectedStates = values[3] as Set<CollectionModel>,
            selectedPage = values[4] as Int,
            totalPages = values[5] as Int
        )
    }
        .stateIn(
            viewModelScope, SharingStarted.forViewModel, StateSelectionScreenState(
                stateSelectorWithImageData = null,
                stateList = null,
                selectedStates = null,
                selectedPage = 0,
                totalPages = 0
            )
        )

    // -----------------------Server Driven Selector state----------------------

    // Selected features per selector screen, keyed by analyticsId
    private val selectedFeatures = repo.selectionAnalytics

    /**
     * Recomputed only when selectedFeatures emits, reading hasOnboardingPages.value at that
     * moment. The first page whose key is ONBOARDING_SELECTOR supplies the analyticsId that picks
     * which screen's selections are shown.
     */
    val serverDrivenSelectorState = selectedFeatures.map { analytics ->
        val selection = hasOnboardingPages.value?.pages?.find {
            it.key == OnboardingPageTypes.ONBOARDING_SELECTOR.key
        }?.body?.onOnboardingSelection
        val analyticsIdToFind = selection?.analyticsId

        // isPrimaryButtonEnabled needs every recorded screen to have a selection: with screens
        // A={x} and B={} it is false. With no recorded screens, all() returns true.
        OnboardingServerDrivenSelectorState(
            analytics.find { it.analyticsId == analyticsIdToFind }?.selectedFeatures ?: emptySet(),
            isPrimaryButtonEnabled = analytics.all { it.selectedFeatures.isNotEmpty() },
            selection = selection,
        )
    }

    // --------------Auto-subscribe secondary button state----------------
    val autoSubSecondaryButtonConfigFlow = repo.autoSubSecondaryButtonConfigFlow

    // ------------------------Onboarding general timeline and comparison screen state------------------------
    val onboardingTimelineScreenState = hasOnboardingPages.map {
        // Re-evaluated each time the page data emits, using the page number current at that
        // moment; a change of page number alone does not re-run it. It gives null unless that page
        // is a trial timeline.
        getOnboardingTimelineConfigForPage()
    }
    val onboardingProductComparisonState = hasOnboardingPages.map {
        // Works like the timeline state, but for a product comparison page.
        getOnboardingProductComparisonConfigForPage()
    }

    // Keys of the onboarding pages received from the server, in display order
    fun getCurrentPageListKeys() = hasOnboardingPages.value?.pages?.map {
        // null when no page data has arrived yet.
        it.key
    }

    /**
     * Sets the value inside a coroutine on viewModelScope rather than directly.
     */
    fun setSecondaryButtonText(text: String?) {
        viewModelScope.launch {
            _secondaryButtonText.value = text
        }
    }

    /**
     * Sets the loading flag read by the state selector screen state.
     */
    fun setShowProgressIndicator(showProgress: Boolean) =
        _showProgressIndicator.update { showProgress }

    /**
     * Takes a zero-based index and stores it one-based: index 0 becomes page 1.
     */
    fun setCurrentPageIndex(zeroIndexCurrentPage: Int) {
        viewModelScope.launch {
            _nonZeroIndexedCurrentPage.value = zeroIndexCurrentPage + 1
            // Runs after the update, so the viewed event reports the newly shown page.
            sendStepViewedEvent()
        }
    }

    fun pageAdvanced(previousPageNumber: Int) {
        viewModelScope.launch {
            // Suspends until each current collector has taken the value; with none, it is dropped.
            _pageAdvancedFrom.emit(previousPageNumber)
        }
    }

    /**
     * skipSoftlanding defaults to false; both arguments go on to advanceToNextOnboardingPageSteps
     * with their order swapped.
     */
    fun advanceToNextOnboardingPage(skipSoftlanding: Boolean = false, onboardingStepAction: String?) {
        viewModelScope.launch {
            advanceToNextOnboardingPageSteps(onboardingStepAction, skipSoftlanding)
        }
    }

    /**
     * Runs its steps in order: signal dismissal, leave demo mode, reset to page 1 and set the
     * synchronizer's account state to IDLE.
     */
    fun dismissOnboarding() {
        viewModelScope.launch {
            _dismissOnboarding.emit(true)
            repo.dismissDemoMode()
            // Resetting to 1 makes a later run of onboarding start from the first page.
            _nonZeroIndexedCurrentPage.update { 1 }
            synchronizer.accountProcessingState = AccountProcessingState.IDLE
        }
    }

    /**
     * Maps the one-based page number to a page key, giving an empty string when no pages are
     * loaded or the number is out of range.
     */
    private fun getCurrentlyDisplayedPageType() = getCurrentPageListKeys()
        ?.getOrNull(_nonZeroIndexedCurrentPage.value - 1) ?: ""

    /**
     * Indexes with get, not getOrNull, so once pages exist the current page number must lie within
     * the list; gives null only when no pages are loaded.
     */
    private fun getOnboardingResponseBodyForCurrentPage() = hasOnboardingPages.value
        ?.pages?.get(_nonZeroIndexedCurrentPage.value - 1)?.body

    /**
     * Falls back to a fixed placeholder id when the current page is not a server selector or has
     * no selection body.
     */
    private fun getAnalyticsIdForServerSelectorConfig() =
        getOnboardingServerSelectorConfigForPage()?.onOnboardingSelection?.analyticsId
            ?: "ServerSelectorAnalyticsUnavailable"

    fun skipAutoSubscribe() {
        viewModelScope.launch {
            _skipAutoSubscribe.emit(true)
        }
    }

    fun onboardingStarted() {
        // Sends the flow-initiated event only; no state changes.
        send(OnboardingFlowInitiated)
    }

    fun onboardingDismissed() {
        // Tells the repository first, then logs completion.
        repo.onboardingDismissed()
        send(OnboardingFlowCompleted)
    }

    fun fetchStateSelectorFeatureFlag() {
        // Calls the two-argument overload with this view model's scope and repository.
        fetchStateSelectorFeatureFlag(viewModelScope, repo)
    }

    /**
     * Called by the badge combine on each recompute as well as by screens; the last write wins.
     */
    fun activatePrimaryButton(isActive: Boolean) {
        viewModelScope.launch {
            _activatePrimaryButton.value = isActive
        }
    }

    fun maybeShowWelcomeScreen() {
        viewModelScope.launch {
            accountRepository.maybeShowWelcomeScreen()
        }
    }

    /**
     * The fetch and the collection run as two separate coroutines, so collection may start before
     * the fetch ends.
     */
    fun maybeShowMilestoneChecklist() {
        viewModelScope.launch {
            milestoneChecklistRepository.fetchMilestoneChecklist()
        }
        viewModelScope.launch {
            // Collected for as long as viewModelScope lives; a valid checklist is set to show on the
            // next launch. Each call adds another collector.
            milestoneChecklistRepository.hasValidChecklist.collect(OnboardingViewModelMaybeShowMilestoneChecklist21<Boolean>(this@OnboardingViewModel))
        }
    }

    /**
     * As in maybeShowMilestoneChecklist, the fetch and the collector run as separate coroutines;
     * the collector lasts as long as viewModelScope, and each call adds another.
     */
    fun fetchTrialText() {
        viewModelScope.launch {
            repo.fetchStandardTrialText()
        }

        viewModelScope.launch {
            repo.standardTrialTextValue.collect(OnboardingViewModelFetchTrialText21<StandardTrialTextValue>(this@OnboardingViewModel))
        }
    }

    // Notification permission analytics
    fun notificationsPermissionSeen() {
        // onboarding_step is the one-based page number, e.g. "2" on the second page.
        send(
            AnalyticsEvent(
                "onboarding_notification_viewed",
                "onboarding_step" to nonZeroIndexedCurrentPage.value.toString()
            )
        )
    }

    /**
     * Shares the event name with the accepted case; only the action value tells them apart.
     */
    fun notificationsPermissionDenied() {
        send(
            AnalyticsEvent(
                "onboarding_notification_exited",
                "onboarding_step" to nonZeroIndexedCurrentPage.value.toString(),
                "action" to "rejected"
            )
        )
    }

    fun notificationsPermissionAccepted() {
        send(
            AnalyticsEvent(
                "onboarding_notification_exited",
                "onboarding_step" to nonZeroIndexedCurrentPage.value.toString(),
                "action" to "accepted"
            )
        )
    }

    /**
     * True when any loaded page is a trial timeline, whatever the current page; false before pages
     * load.
     */
    fun isExtendedPaywallExperience() = hasOnboardingPages.value?.pages?.firstOrNull {
        it.key == OnboardingPageTypes.TRIAL_TIMELINE.key
    } != null

    /**
     * Turns the loading indicator on before delegating; nothing here turns it off again.
     */
    fun processSelectedStateForUser() {
        _showProgressIndicator.value = true
        this.setupUserSubscriptionAndLayersUseCase.processSelectedStateForUser()
    }

    /**
     * stepAction is sent unchanged as step_action and as the legacy exit method.
     */
    fun sendStepCompletedEvent(stepAction: String) {
        val currentPage = getCurrentlyDisplayedPageType()

        // On the server selector screen the analyticsId is the step_name, otherwise the page key
        val stepType = if (currentPage == OnboardingPageTypes.ONBOARDING_SELECTOR.key) {
            getAnalyticsIdForServerSelectorConfig()
        } else {
            currentPage
        }

        // Activities are sorted so the selection string does not depend on tap order; selector
        // pages report feature ids for that screen, and other pages report nothing.
        val stepSelections = if (currentPage == OnboardingPageTypes.ACTIVITY_SELECTOR.key) {
             profileRepository.selectedActivities.value.sorted()
         } else if (currentPage == OnboardingPageTypes.ONBOARDING_SELECTOR.key) {
             getSelectedFeaturesForCurrentSelectionScreen(stepType)
         } else {
             emptyList()
         }

        // Zero-based, unlike the viewed event: on page 3 step_order is "2" here but "3" in
        // sendStepViewedEvent.
        val stepOrder = _nonZeroIndexedCurrentPage.value - 1

        // Selections are joined with a bare comma, e.g. "a,b".
        send(
            OnboardingStepCompletedEvent(
                "step_name" to stepType,
                "step_order" to stepOrder.toString(),
                "step_action" to stepAction,
                "step_selection" to stepSelections.joinToString(",")
            )
        )

        // Legacy activity selector exit event
        if (stepType == OnboardingPageTypes.ACTIVITY_SELECTOR.key) {
            // Runs only when stepType equals the activity selector key, which on any page other
            // than the server selector means that the activity selector is shown.
            val activityListEventName = handleVerticalSpecificBehavior({ "selected_species" }, { "selected_ride" }, { "" }, { "" })
            val eventName = handleVerticalSpecificBehavior(
                { "onboarding_species_selector_exited" },
                { "onboarding_ride_selector_exited" },
                { "" },
                { "" }
            )
            // The legacy list uses the default ", " separator, so a and b become "a, b", and an
            // empty selection is sent as the text "null".
            logLegacyUserExitedActivitySelection(
                AnalyticsData(
                    origin = OriginActivitySelector.ONBOARDING,
                    onboardingStep = stepOrder,
                    eventName = eventName,
                    exitMethod = stepAction,
                    activityListEventName = activityListEventName,
                    activityList = if (stepSelections.isNotEmpty()) stepSelections.joinToString() else "null"
                )
            )
        }
    }

    fun sendStepViewedEvent() {
        // One-based, so the first page reports step_order "1".
        val onboardingStep = _nonZeroIndexedCurrentPage.value
        // The step name is empty when pages are missing or the number is out of range.
        val stepName = getCurrentPageListKeys()?.getOrNull(onboardingStep - 1) ?: ""

        send(
            OnboardingStepViewedEvent(
                "step_name" to stepName,
                "step_order" to onboardingStep.toString()
            )
        )
    }

    /**
     * Writing null to the text is how the button is hidden.
     */
    fun hideSecondaryButton() {
        setSecondaryButtonText(null)
    }

    fun logLegacyUserExitedActivitySelection(data: AnalyticsData) {
        // Only eventName and exitMethod reach the event; the other AnalyticsData fields are not
        // sent here.
        send(OnboardingActivitySelectorExited(data.eventName, ExitMethod(data.exitMethod)))
    }

    fun userExitedActivitySelectionOutsideOfOnboarding(
        origin: OriginActivitySelector,
        activityListEventName: String,
        activityExitEventName: String
    ) {
        // Sorted, then made a set, which drops duplicates and keeps the sorted order.
        val activities =
            profileRepository.selectedActivities.value.sorted().toSet()
        val activitiesForEventString = if (activities.isNotEmpty()) {
            activities.joinToString()
        } else {
            "null"
        }
        // Sent with no onboarding step and an empty exit method, since this runs outside
        // onboarding.
        logLegacyUserExitedActivitySelection(
            AnalyticsData(
                origin = origin,
                onboardingStep = null,
                eventName = activityExitEventName,
                exitMethod = "",
                activityListEventName = activityListEventName,
                activityList = activitiesForEventString
            )
        )
    }

    /**
     * Each call launches another collector that lasts as long as viewModelScope.
     */
    fun processStates() {
        viewModelScope.launch {
            // collectLatest cancels the processing for an older subscription when a newer one
            // arrives.
            subscriptionFlow.collectLatest { subscription ->
                if (isPremiumOrEliteOrTrials(subscription)) {
                    // Failures are caught and emitted on the error flow instead of ending the
                    // collector.
                    runCatching {
                        setupUserSubscriptionAndLayersUseCase.processSelectedStateForUser()
                    }.onFailure { _userSubscriptionAndLayersError.emit(it) }
                }
            }
        }
    }

    /**
     * Tests five flags: trial, premium, premium trial, premium multi-state and premium multi-state
     * trial; any one of them makes it true.
     */
    internal fun isPremiumOrEliteOrTrials(currentSubscription: Subscription) =
        currentSubscription.isTrial || currentSubscription.isPremium || currentSubscription.isPremiumTrial ||
            currentSubscription.isPremiumMultiState || currentSubscription.isPremiumMultiStateTrial

    // ---------------State Selector--------------------------

    fun onStateSelectV2(item: ONXSpinnerItem) {
        // Passes on only the collection model of the tapped item.
        setupUserSubscriptionAndLayersUseCase.onStateSelectV2(item.collectionModel)
    }

    /** A trial takes one state: the primary button is on once one is chosen. */
    fun handleTrialUser(states: Set<CollectionModel>?) = activatePrimaryButton(!states.isNullOrEmpty())

    /** Elite takes any number of states: the primary button is on once one is chosen. */
    fun handleEliteUser(states: Set<CollectionModel>?) = activatePrimaryButton(!states.isNullOrEmpty())

    /** A two-state membership takes two states: the primary button is on with exactly two. */
    fun handlePremiumMultiStateUser(states: Set<CollectionModel>?) = activatePrimaryButton(states?.size == 2)

    /** A one-state membership takes one state: the primary button is on once one is chosen. */
    fun handlePremiumSingleStateUser(states: Set<CollectionModel>?) = activatePrimaryButton(!states.isNullOrEmpty())

    fun searchFor(searchQuery: String) {
        // Forwards the query to the region use case, which feeds the stateItems list.
        regionCollectionUseCase.searchFor(searchQuery)
    }

    fun fetchCollections() {
        regionCollectionUseCase.fetchCollections()
    }

    /**
     * Saves one entry for each screen in selectedFeatures: its analyticsId with the set of its
     * selected feature ids. With no recorded screens, nothing is saved.
     */
    fun processUserSelections() {
        selectedFeatures.value.forEach {
            val analyticsId = it.analyticsId
            val selectedFeatureIds = it.selectedFeatures.map { feature -> feature.id }.toSet()
            profileRepository.saveUserSelections(analyticsId, selectedFeatureIds)
        }
    }

    /**
     * Suspends for the repository fetch; the pages arrive through hasOnboardingPages.
     */
    suspend fun fetchShowOnboardingFragment() {
        repo.fetchOnboardingPages()
    }

    fun showMockOnboardingExperience() {
        viewModelScope.launch {
            // Mock pages go through the same repository flow as fetched ones.
            repo.emitMockOnboardingPages()
        }
    }

    fun updateExplanationPrice(value: String?) {
        onboardingAutosubscribeButtonExplanationUseCase.setPrice(value)
    }

    fun updateExplanationLevel(level: Subscription.Level?) {
        onboardingAutosubscribeButtonExplanationUseCase.setLevel(level)
    }

    /**
     * null unless the current page is a trial timeline.
     */
    fun getOnboardingTimelineConfigForPage() =
        if (getCurrentlyDisplayedPageType() == OnboardingPageTypes.TRIAL_TIMELINE.key) {
            getOnboardingResponseBodyForCurrentPage()?.onOnboardingTrialTimeline
        } else {
            null
        }

    fun getTimelinePrimaryButtonText() = getOnboardingTimelineConfigForPage()?.ctaText

    /**
     * null unless the current page is a product comparison.
     */
    fun getOnboardingProductComparisonConfigForPage() =
        if (getCurrentlyDisplayedPageType() == OnboardingPageTypes.PRODUCT_COMPARISON.key) {
            getOnboardingResponseBodyForCurrentPage()?.onOnboardingComparisonChart
        } else {
            null
        }

    /**
     * Returns the whole page body rather than one fragment, so callers pick onOnboardingSelection
     * themselves.
     */
    fun getOnboardingServerSelectorConfigForPage() =
        if (getCurrentlyDisplayedPageType() == OnboardingPageTypes.ONBOARDING_SELECTOR.key) {
            getOnboardingResponseBodyForCurrentPage()
        } else {
            null
        }

    /**
     * null when the current page is not a comparison page or its config has no text.
     */
    fun getComparisonScreenPrimaryButtonText() = getOnboardingProductComparisonConfigForPage()?.ctaText

    /**
     * Toggles or sets one feature for the selector screen shown now, and returns at once when the
     * current page is not a server selector.
     */
    fun onFeatureSelected(feature: OnboardingResponseQuery.Feature) {
        val currentConfig = getOnboardingServerSelectorConfigForPage()?.onOnboardingSelection ?: return
        val mutable = selectedFeatures.value.toMutableList()

        // Get SelectionAnalytics object for the current screen being displayed via analyticsId
        val index = mutable
            .indexOfFirst { it.analyticsId == currentConfig.analyticsId }
        // The screen's entry is removed here and added back at the end, so the edited screen moves
        // to the end of the list.
        val copy = if (index != -1) {
            mutable.removeAt(index)
                .copy()
        } else {
            // A screen tapped for the first time starts with an empty selection.
            SelectionAnalytics(analyticsId = currentConfig.analyticsId, emptySet())
        }

        // Actually update features selected in case tapped feature should be added to or removed from
        // selectedFeatures list in SelectionAnalytics object for this onboarding screen
        val updatedFeatures = if (currentConfig.selectionMode == MultiselectOption.MULTI) {
            // Multi-select toggles: tapping x when {x, y} is selected leaves {y}, and tapping z
            // gives {x, y, z}.
            val mutableFeatures = copy.selectedFeatures.toMutableSet()
            if (mutableFeatures.contains(feature)) {
                mutableFeatures.remove(feature)
            } else {
                mutableFeatures.add(feature)
            }
            mutableFeatures
        } else {
            // Single-select replaces the selection with the tapped feature, so tapping the
            // selected feature again keeps it selected.
            mutableSetOf(feature)
        }

        // Finally, set the updated value on the main flow state
        mutable.add(copy.copy(selectedFeatures = updatedFeatures))
        // Writes a new list, so collectors of serverDrivenSelectorState see the change.
        selectedFeatures.update { mutable }
    }

    private fun getSelectedFeaturesForCurrentSelectionScreen(analyticsId: String) =
        selectedFeatures.value.find { it.analyticsId == analyticsId }?.selectedFeatures?.map { it.id } ?: emptyList()

    /**
     * The use case turns the config into a text and a config, and both are written so the two
     * buttons stay in step.
     */
    fun setSecondaryButtonConfig(autousbSkipButtonConfig: SecondaryButtonConfig) = with(onboardingPurchaseButtonStateUseCase.getSecondaryPurchaseButtonResult(autousbSkipButtonConfig)) {
        setSecondaryButtonText(this.text)
        setUpperButtonConfig(this.config)
    }

    fun setLegacyPurchaseButtonText(
        state: AutoSubscribeState,
        showBottomSheet: Boolean
    ) {
        // The use case picks the text from the auto-subscribe state and whether a bottom sheet
        // shows.
        setPrimaryButtonText(
            onboardingPurchaseButtonStateUseCase.getPurchaseButtonText(state, showBottomSheet)
        )
    }

    /**
     * Suspends for the repository fetch; the result is exposed through
     * autoSubSecondaryButtonConfigFlow.
     */
    suspend fun fetchAutoSubSkipButtonConfig() {
        repo.fetchAutoSubSkipButtonConfig()
    }

    fun startSync() {
        // Delegates to the synchronizer; dismissOnboarding later sets its account state to IDLE.
        synchronizer.startSync()
    }

    fun sendOnboardingInitiatedAccountEvent() {
        viewModelScope.launch {
            // Waits for the first non-null user and sends one event; a null email is sent as an
            // empty string.
            userRepo.currentUserFlow.filterNotNull().first().let { user ->
                send(
                    AnalyticsEvent.AccountEvent.OnboardingInitiated(
                        user.userId,
                        user.email.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Bundles the fields for the legacy activity selector exit event; onboardingStep is null
     * outside onboarding.
     */
    data class AnalyticsData(
        val origin: OriginActivitySelector,
        val onboardingStep: Int?,
        val eventName: String,
        val exitMethod: String,
        val activityListEventName: String,
        val activityList: String
    )

    companion object
}
