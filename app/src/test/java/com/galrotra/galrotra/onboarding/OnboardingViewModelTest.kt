/*
 * Builds a complete OnboardingViewModel from real repositories and use cases, pointed at two local
 * servers. GraphQLStandInServer answers the pages query, and RestStandInServer, whose URL goes
 * into the default preferences, answers collection requests. Each test fetches pages or
 * collections and drives the model through its public calls, or through fragments hosted in
 * Robolectric activities and clicked with the Compose rule. It then polls the main looper until
 * the model's flows or live values settle. Analytics events collect in sent, choices land in
 * shared preferences, and chosen states land in the My Layers table, and the tests read all three
 * back.
 */
package com.galrotra.galrotra.onboarding

import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.createaccount.AccountRepository
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDaoImpl
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.managestates.MultiStateSelectionFragmentV2
import com.galrotra.galrotra.layers.v2.data.LayersRepositoryImpl
import com.galrotra.galrotra.milestones.data.MilestoneChecklistRepository
import com.galrotra.galrotra.milestones.data.room.MilestoneChecklistDatabase
import com.galrotra.galrotra.onboarding.compose.StateSelectionBadgeState
import com.galrotra.galrotra.onboarding.usecase.FetchOnboardingPagesUseCase
import com.galrotra.galrotra.onboarding.usecase.OnboardingAutosubscribeButtonExplanationUseCase
import com.galrotra.galrotra.onboarding.usecase.OnboardingPurchaseButtonStateUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.purchase.data.useCases.RegionCollectionUseCase
import com.galrotra.galrotra.retrofit.RouteAPIV1
import com.galrotra.galrotra.retrofit.graphql.onboarding.OnboardingApiGraphQLClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer_Factory
import com.galrotra.galrotra.trials.SetupUserSubscriptionAndLayersUseCase
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.latestOf
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import galrotra.featurecontrol.domain.FetchOnOffTreatmentUseCase
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.onboarding.fragments.OnboardingProductComparisonFragment
import com.galrotra.galrotra.onboarding.fragments.OnboardingTrialTimelineFragment
import com.galrotra.testing.HiltViewModelsActivity
import android.view.View
import android.widget.Button
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import com.galrotra.testing.endCompositions

/**
 * The onboarding flow's view model: the server's pages, the choices on a selector page with the
 * events of each step, and the states chosen for the membership with their layers.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    /**
     * An empty Compose rule: the screens come from fragments in the activities built below, and
     * the rule only finds and clicks their nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val graphql = GraphQLStandInServer()
    private val apollo = ApolloClient.Builder().serverUrl(graphql.url).build()
    private val rest = RestStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val sent = mutableListOf<AnalyticsEvent>()
    private val preferences = PreferencesDatasource(app)
    /**
     * In memory, so nothing persists between tests; it is closed last in close.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, MilestoneChecklistDatabase::class.java).build()

    // The view models' store: cleared at the end, so no call of theirs outlives the test's servers
    private val viewModels = ViewModelStore()
    /**
     * Gives each model made in a test its own key in the store, so a second call builds a new
     * model instead of handing back the first.
     */
    private var made = 0

    @After
    fun close() {
        // Clearing the store first calls onCleared on each model, before the scope, clients,
        // servers and database are shut down.
        viewModels.clear()
        scope.cancel()
        apollo.close()
        graphql.close()
        rest.close()
        database.close()
    }

    /**
     * The default is a ConnectivityRepository with no source collected; twoStateMember passes one
     * collected from an online source.
     */
    private fun viewModel(connectivity: ConnectivityRepository = ConnectivityRepository()): OnboardingViewModel {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        // Only the image state selector flag is set, to off; the same feature control backs every
        // flag lookup below.
        val featureControl = localhostFeatureControl(app, mapOf(OnboardingRepository.STATE_SELECTOR_WITH_IMAGE_FLAG to "off"))
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val xgpsV2 = XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app)
        // This one repository is passed twice to SetupUserSubscriptionAndLayersUseCase below,
        // filling both of its layer repository parameters.
        val layers = LayersRepositoryImpl(
            connectivity, CollectionModelDaoImpl(), LayerModelDaoImpl(), LayerGroupModelDaoImpl(), MyLayersCollectionLayerPairDaoImpl(), xgpsV2, Dispatchers.IO,
        )
        val onboarding = OnboardingViewModel(
            OnboardingRepository(
                FetchOnboardingPagesUseCase(Dispatchers.IO, OnboardingApiGraphQLClient(apollo)),
                FetchTreatmentWithConfigUseCase(featureControl),
                app.getSharedPreferences(OnboardingRepository.PREFERENCES_NAME, Context.MODE_PRIVATE),
            ),
            Synchronizer_Factory.newInstance(
                XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), xgpsV2, preferences, viewer, EmployeeSettings(preferences, viewer),
                Retrofit.Builder().baseUrl(rest.baseUrl).build().create(RouteAPIV1::class.java), app,
            ),
            object : SendAnalyticsEventUseCase { override fun invoke(event: AnalyticsEvent) { sent += event } },
            AccountRepository(app.getSharedPreferences("account", Context.MODE_PRIVATE)),
            ProfileRepository(app),
            object : UserRepository {
                // No signed-in user: both the flow and the direct getter give null.
                override val currentUserFlow = flowOf<UserInfo?>(null)
                override fun getCurrentUser(): UserInfo? = null
            },
            MilestoneChecklistRepository(
                preferences, SplitSDKProvider(app, EmployeeSettings(preferences, viewer), viewer), database.milestoneChecklistDao(),
                OffroadBasemapsLayersFeatureAccess(
                    FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)), LocalFeatureOverridesRepository(app), Dispatchers.IO,
                ),
            ),
            OnboardingViewModelFeatureFlagDelegateImpl(Dispatchers.Main),
            SetupUserSubscriptionAndLayersUseCase(viewer, layers, layers, scope),
            RegionCollectionUseCase(scope, Dispatchers.IO),
            OnboardingAutosubscribeButtonExplanationUseCase(),
            OnboardingPurchaseButtonStateUseCase(app, PurchaseExperimentsRepository(FetchOnOffTreatmentUseCase(featureControl), scope)),
        )
        // Going through ViewModelProvider puts the model in the store, which clears it in close.
        return ViewModelProvider(viewModels, viewModelFactory { initializer { onboarding } })["onboarding-${++made}", OnboardingViewModel::class.java]
    }

    /**
     * Runs every task queued on the main looper; it is called after each step whose effects are
     * checked next.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePagesTheAppShowsTheChoicesOnASelectorPageAndTheEventsOfEachStep() {
        // PAGES lists three keys, one of which is not_a_page.
        val onboarding = fetched(PAGES)
        // A page of a kind the app does not know is left out.
        assertEquals(listOf("onboarding_selector", "trial_timeline"), onboarding.getCurrentPageListKeys())
        // True once pages were fetched; false in noPagesWhenTheServerFails, where none were.
        assertTrue(onboarding.isExtendedPaywallExperience())

        // Index 0 is the selector page. Its view event reports step_order 1, one above the index,
        // while its completion event below reports 0.
        onboarding.setCurrentPageIndex(0)
        idle()
        assertEquals(listOf("step_name" to "onboarding_selector", "step_order" to "1"), sent.last().properties.toList())

        // Several answers: a second tap takes an answer back.
        val state = scope.latestOf(onboarding.serverDrivenSelectorState)
        val (elk, deer) = onboarding.getOnboardingServerSelectorConfigForPage()!!.onOnboardingSelection!!.featureSet.features
        // The selection goes from {elk} to {elk, deer} to {deer}; one remaining choice is enough
        // to turn on the primary button.
        onboarding.onFeatureSelected(elk)
        onboarding.onFeatureSelected(deer)
        onboarding.onFeatureSelected(elk)
        untilOnMainLooper { state.get()?.selectedFeatures == setOf(deer) }
        assertTrue(state.get()!!.isPrimaryButtonEnabled)

        // The completion event takes the selector's analyticsId, species, as step_name and the
        // chosen feature id as step_selection. The choice is then stored under selections_species
        // in the profile preferences.
        onboarding.advanceToNextOnboardingPage(onboardingStepAction = "next")
        onboarding.processUserSelections()
        idle()
        assertEquals("onboarding_step_completed", sent.last().eventName)
        assertEquals(
            listOf("step_name" to "species", "step_order" to "0", "step_action" to "next", "step_selection" to "deer"),
            sent.last().properties.toList(),
        )
        assertEquals(setOf("deer"), app.getSharedPreferences(PROFILE, Context.MODE_PRIVATE).getStringSet("selections_species", null))

        // The timeline page gives its own button text; off the selector page taps are ignored.
        onboarding.setCurrentPageIndex(1)
        idle()
        // This is the timeline's ctaText in PAGES.
        assertEquals("Start my trial", onboarding.getTimelinePrimaryButtonText())
        onboarding.onFeatureSelected(elk)
        // Reads the current selector state once with first(), since no change is expected to
        // arrive.
        assertEquals(setOf(deer), runBlocking { onboarding.serverDrivenSelectorState.first() }.selectedFeatures)
    }

    @Test
    fun noPagesWhenTheServerFails() {
        val onboarding = fetched("""{"errors":[{"message":"unavailable"}]}""")
        // A GraphQL error answer leaves the model with no page keys, no paywall experience and no
        // selector config.
        assertNull(onboarding.getCurrentPageListKeys())
        assertFalse(onboarding.isExtendedPaywallExperience())
        assertNull(onboarding.getOnboardingServerSelectorConfigForPage())
    }

    /** The view model once it has fetched the server's [response] to its pages query. */
    private fun fetched(response: String): OnboardingViewModel {
        graphql.respond("onboardingResponse", response)
        val onboarding = viewModel()
        // hasOnboardingPages stays null until the outcome is set, so the poll waits for either
        // outcome, the failure case included.
        runBlocking { onboarding.fetchShowOnboardingFragment() }
        untilOnMainLooper { onboarding.hasOnboardingPages.value != null }
        return onboarding
    }

    /** The view model with the server's [pages] loaded, showing the page at [index]. */
    private fun onPage(pages: String, index: Int): OnboardingViewModel {
        val onboarding = fetched(pages)
        onboarding.setCurrentPageIndex(index)
        idle()
        return onboarding
    }

    /** Shows [page] in an activity whose onboarding view model is [onboarding], as the flow shows its pages. */
    private fun <P : OnboardingPageFragment<*>> show(onboarding: OnboardingViewModel, page: P): P {
        // viewModels is set before setup, so every fragment that asks for OnboardingViewModel from
        // this activity gets this same model.
        val host = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
            .also { it.get().viewModels = mapOf(OnboardingViewModel::class.java to { _ -> onboarding }) }.setup().get()
        // commitNow attaches the page at once; idle then lets its observers and compositions run.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        idle()
        return page
    }

    /**
     * Polls until at least one Compose node shows the text.
     */
    private fun shown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theSelectorPageShowsTheServersFeaturesAndItsPrimaryButtonTakesTheChoice() {
        val onboarding = onPage(PAGES, 0)
        val page = show(onboarding, OnboardingServerSelectorFragment())
        shown("What do you hunt?")
        // The page's own button texts; with nothing chosen the primary button is off.
        untilOnMainLooper { onboarding.secondaryButtonText.value == "Skip" }
        // Next and Skip are the confirm and skip labels of the selector page in PAGES.
        assertEquals("Next", onboarding.primaryButtonText.value)
        assertFalse(onboarding.activatePrimaryButton.value)

        compose.onNodeWithText("deer").performClick()
        untilOnMainLooper { onboarding.activatePrimaryButton.value }
        // Calls the page's own primary-button handler, the same one the flow's button runs when
        // tapped.
        page.primaryButtonClicked()
        idle()
        assertEquals(listOf("step_name" to "species", "step_order" to "0", "step_action" to "next", "step_selection" to "deer"), sent.last().properties.toList())
        assertEquals(setOf("deer"), app.getSharedPreferences(PROFILE, Context.MODE_PRIVATE).getStringSet("selections_species", null))
    }

    @Test
    fun theTimelineShowsTheTrialsDaysAndTheComparisonPageTheChartWithItsButtonTexts() {
        // PAID_PAGES starts with the timeline, so index 0 shows it.
        val onboarding = onPage(PAID_PAGES, 0)
        val timeline = show(onboarding, OnboardingTrialTimelineFragment())
        shown("Your trial")
        // Both day labels are derived from trialDays 7 in PAID_PAGES.
        shown("Day 5")
        shown("Day 7")
        untilOnMainLooper { onboarding.primaryButtonText.value == "Start my trial" }
        assertEquals("Cancel anytime", onboarding.primaryButtonExplanationText.value)
        timeline.primaryButtonClicked()
        idle()
        // step_selection is empty for a page with no choices, and step_order is 0 in completion
        // events, as it is on the selector.
        assertEquals(listOf("step_name" to "trial_timeline", "step_order" to "0", "step_action" to "next", "step_selection" to ""), sent.last().properties.toList())

        // The chart gives no button text of its own: the page's button says Next.
        onboarding.setCurrentPageIndex(1)
        idle()
        // A second activity for the chart, using the same model, which now points at index 1.
        show(onboarding, OnboardingProductComparisonFragment())
        shown("Free or Premium")
        // The chart's one row label and its second column header, both from the matrix in
        // PAID_PAGES.
        shown("Offline maps")
        shown("Premium")
        untilOnMainLooper { onboarding.primaryButtonText.value == "Next" }
    }

    /** The flow, as the app shows it once its pages are fetched, in a Hilt activity whose onboarding view model is [onboarding]. */
    private fun showFlow(onboarding: OnboardingViewModel): OnboardingFlowHost = startFlow(onboarding).get().also { idle() }

    /**
     * Returns the controller rather than the activity so a test can recreate it;
     * OnboardingFlowHost supplies the injection that OnboardingParentFragment needs.
     */
    private fun startFlow(onboarding: OnboardingViewModel): ActivityController<OnboardingFlowHost> {
        val host = Robolectric.buildActivity(OnboardingFlowHost::class.java)
            .also { it.get().viewModels = mapOf(OnboardingViewModel::class.java to { _ -> onboarding }) }.setup()
        host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, OnboardingParentFragment()).commitNow()
        return host
    }

    /**
     * True while an OnboardingParentFragment is among the activity's fragments; the flow is over
     * once it has been removed.
     */
    private fun OnboardingFlowHost.flowShown() = supportFragmentManager.fragments.any { it is OnboardingParentFragment }

    @Test
    fun theFlowShowsEachPageUnderItsButtonsAndEndsAfterTheLast() {
        val onboarding = fetched(PAGES)
        val host = showFlow(onboarding)
        // The flow's own buttons, found among the activity's views, which stay in place while the
        // pages change beneath them.
        val primary = host.findViewById<Button>(R.id.primary_button)
        val secondary = host.findViewById<Button>(R.id.secondary_button)

        // The selector page: its button texts, and Next off until a choice is made.
        shown("What do you hunt?")
        untilOnMainLooper { primary.text.toString() == "Next" && secondary.text.toString() == "Skip" }
        assertFalse(primary.isEnabled)
        // The flow's start event is the first one recorded, ahead of every step event.
        assertEquals("onboarding_flow_initiated", sent.first().eventName)
        compose.onNodeWithText("deer").performClick()
        untilOnMainLooper { primary.isEnabled }
        // A real click on the flow's button, which both stores the choice and moves to the next
        // page, as the checks below show.
        primary.performClick()

        // Next takes the choice and shows the timeline, which has no second button.
        shown("Your trial")
        untilOnMainLooper { primary.text.toString() == "Start my trial" }
        assertEquals(View.GONE, secondary.visibility)
        assertEquals(setOf("deer"), app.getSharedPreferences(PROFILE, Context.MODE_PRIVATE).getStringSet("selections_species", null))
        // step_order 2 for the timeline: not_a_page is dropped, which leaves the timeline second,
        // at index 1.
        assertTrue(sent.any { it.properties.toList() == listOf("step_name" to "trial_timeline", "step_order" to "2") })

        // Past the last page the flow ends and leaves.
        primary.performClick()
        untilOnMainLooper { !host.flowShown() }
        assertEquals("onboarding_flow_completed", sent.last().eventName)
        // The completed flag goes into the preferences file that the OnboardingRepository in
        // viewModel was given.
        assertTrue(app.getSharedPreferences(OnboardingRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("onboarding_completed", false))
    }

    @Test
    fun theFlowKeepsThePageItShowsWhenTheActivityIsRecreated() {
        val onboarding = fetched(PAGES)
        // The controller is kept so the activity can be recreated below.
        val host = startFlow(onboarding)
        shown("What do you hunt?")
        compose.onNodeWithText("deer").performClick()
        untilOnMainLooper { host.get().findViewById<Button>(R.id.primary_button).isEnabled }
        host.get().findViewById<Button>(R.id.primary_button).performClick()
        shown("Your trial")

        // A rotation: the timeline stays, with its own button
        host.recreate()
        shown("Your trial")
        // After recreation the primary button must again carry the timeline's text, which shows
        // the flow still holds the second page.
        untilOnMainLooper { host.get().findViewById<Button>(R.id.primary_button).text.toString() == "Start my trial" }
    }

    @Test
    fun theFlowEndsAtOnceWithNoPageToShow() {
        val onboarding = fetched("""{"errors":[{"message":"unavailable"}]}""")
        val host = showFlow(onboarding)
        untilOnMainLooper { !host.flowShown() }
        // With no page fetched, the flow leaves at once and the model's dismissOnboarding turns
        // true.
        assertEquals(true, onboarding.dismissOnboarding.value)
    }

    private fun membership(level: String) {
        // Stored under ViewerRepository's level key in its own preferences file.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(ViewerRepository.KEY_LEVEL, level).commit()
    }

    private fun state(code: String, name: String) =
        CollectionModel().apply { uniqueCode = code; this.name = name; type = CollectionType.STATE }.save()

    /** The view model of a two-state member, online, with Wyoming and Montana on the device and their layers served. */
    private fun twoStateMember(): OnboardingViewModel {
        // Each served state has one layer, wy_gmu for Wyoming and mt_gmu for Montana, and these
        // end up as My Layers pairs.
        rest.answer("GET", "/v2/collections", body = COLLECTIONS)
        membership("PREMIUM_MULTI_STATE")
        state("wy", "Wyoming")
        state("mt", "Montana")
        // Collects connectivity from an online source in scope and waits for a first status, so
        // the model sees the device online from the start.
        val connectivity = ConnectivityRepository().apply {
            collectFrom(onlineConnectivityUtils(app, scope), scope)
            untilOnMainLooper { currentNetworkStatus.value != null }
        }
        return viewModel(connectivity)
    }

    @Test
    fun aTwoStateMembershipTakesTwoStatesAndTheirLayersGoToMyLayers() {
        val onboarding = twoStateMember()
        val screen = scope.latestOf(onboarding.onboardingStateSelectorScreenState)
        val badge = scope.latestOf(onboarding.badgeText)
        val succeeded = scope.latestOf(onboarding.userSelectedStateResponseSuccess)
        onboarding.fetchCollections()
        untilOnMainLooper { screen.get()?.stateList?.size == 2 }
        // The list comes back with Montana first and Wyoming second, even though Wyoming was saved
        // first.
        val (montana, wyoming) = screen.get()!!.stateList!!

        onboarding.onStateSelectV2(wyoming)
        untilOnMainLooper { badge.get() != null }
        assertEquals(StateSelectionBadgeState(R.string.premium_two_state, substitutionArgs = listOf("Wyoming")), badge.get())
        assertFalse(onboarding.activatePrimaryButton.value)

        // The badge's substitution args list the picked states in pick order: after Wyoming and
        // then Montana they read Wyoming, Montana, and the second pick turns the button on.
        onboarding.onStateSelectV2(montana)
        untilOnMainLooper { badge.get()?.substitutionArgs?.size == 2 }
        assertEquals(listOf("Wyoming", "Montana"), badge.get()!!.substitutionArgs)
        assertTrue(onboarding.activatePrimaryButton.value)

        onboarding.processSelectedStateForUser()
        untilOnMainLooper { succeeded.get() == true }
        // The two codes are sent in pick order as one comma-joined, URL-encoded value: wy,mt
        // becomes wy%2Cmt. The request count must be exactly one.
        assertEquals("unique_codes=wy%2Cmt", rest.requests.single().query)
        // getOrThrow fails the test on a failed read; both states' codes must appear among the My
        // Layers pairs.
        val myLayers = runBlocking { MyLayersCollectionLayerPairDaoImpl().fetchMyLayersCollectionLayerPairs() }.getOrThrow()
        assertEquals(setOf("wy", "mt"), myLayers.map { it.collectionUniqueCode }.toSet())
    }

    @Test
    fun theStateSelectionScreenPicksTwoStatesForATwoStateMembershipAndMovesOnOnceTheyAreProcessed() {
        val onboarding = twoStateMember()
        // The selection screen is hosted on its own, with this same model.
        val host = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
            .also { it.get().viewModels = mapOf(OnboardingViewModel::class.java to { _ -> onboarding }) }.setup()
        try {
            host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, MultiStateSelectionFragmentV2()).commitNow()
            shown("Montana")
            // One state of two: the button stays off until the second is picked.
            compose.onNodeWithText("Wyoming").performClick()
            untilOnMainLooper { onboarding.selectedStates.value?.size == 1 }
            assertFalse(onboarding.activatePrimaryButton.value)
            compose.onNodeWithText("Montana").performClick()
            untilOnMainLooper { onboarding.activatePrimaryButton.value }

            // Processing is started on the model directly; its effect on the screen shows as a
            // completion event whose action is next.
            onboarding.processSelectedStateForUser()
            untilOnMainLooper { sent.any { it.eventName == "onboarding_step_completed" } }
            assertEquals("next", sent.last { it.eventName == "onboarding_step_completed" }.properties.toMap()["step_action"])
        } finally {
            // The spinner of the states being processed runs on: the screen goes with the activity.
            host.endCompositions()
        }
    }

    @Test
    fun noStateBadgeForABasicMembershipAndNoProcessingWithoutAState() {
        // A BASIC member with one state on the device; no collections answer is set for this test.
        membership("BASIC")
        state("wy", "Wyoming")
        val onboarding = viewModel()
        val screen = scope.latestOf(onboarding.onboardingStateSelectorScreenState)
        val badge = scope.latestOf(onboarding.badgeText)
        val error = scope.latestOf(onboarding.startRetrialError)
        onboarding.fetchCollections()
        untilOnMainLooper { screen.get()?.stateList?.size == 1 }
        onboarding.onStateSelectV2(screen.get()!!.stateList!!.single())
        untilOnMainLooper { screen.get()?.selectedStates?.size == 1 }
        // With a BASIC membership the state is selected, but no badge text is given.
        assertNull(badge.get())

        // Choosing the state again takes it back: nothing is left to process.
        onboarding.onStateSelectV2(screen.get()!!.stateList!!.single())
        untilOnMainLooper { screen.get()?.selectedStates?.isEmpty() == true }
        onboarding.processSelectedStateForUser()
        untilOnMainLooper { error.get() != null }
        // An empty selection makes processing report an error with this message.
        assertEquals("No state selected", error.get()!!.message)
    }

    private companion object {
        const val PROFILE = "profile"
        /**
         * Each feature's label is its id, which is why the taps find the features by the text deer
         * or Wyoming.
         */
        fun feature(id: String) = """{"id":"$id","label":"$id","imageSet":null}"""
        /**
         * Three pages, one of which, not_a_page, has a key the app does not show; MULTI selection
         * lets both features be chosen at once.
         */
        val PAGES = """{"data":{"onboardingResponse":{"onboardingPages":[
            {"key":"onboarding_selector","body":{"__typename":"OnboardingSelection","onboardingSelectionTitle":"What do you hunt?",
              "onboardingSelectionSubtitle":null,"showStepCount":true,"onboardingSelectionConfirmLabel":"Next","skipSelectionLabel":"Skip",
              "selectionMode":"MULTI","selectionStyle":null,"featureSet":{"features":[${feature("elk")},${feature("deer")}]},"analyticsId":"species"}},
            {"key":"not_a_page","body":null},
            {"key":"trial_timeline","body":{"__typename":"OnboardingTrialTimeline","title":"Your trial","ctaText":"Start my trial","trialDays":7}}],
            "pages":["onboarding_selector","not_a_page","trial_timeline"]}}}"""
        /**
         * A seven-day timeline and a one-row comparison chart; the chart's null ctaText leaves the
         * primary button at Next.
         */
        val PAID_PAGES = """{"data":{"onboardingResponse":{"onboardingPages":[
            {"key":"trial_timeline","body":{"__typename":"OnboardingTrialTimeline","title":"Your trial","ctaText":"Start my trial","trialDays":7}},
            {"key":"product_comparison","body":{"__typename":"OnboardingComparisonChart","title":"Free or Premium","ctaText":null,
              "matrix":{"columns":["Free","Premium"],"rows":[{"label":"Offline maps","cells":["EXCLUDED","INCLUDED"]}]}}}],
            "pages":["trial_timeline","product_comparison"]}}}"""
        /**
         * One served layer, with access granted, shown by default and at transparency 0.8.
         */
        fun layer(id: Int, code: String) =
            """{"id":$id,"name":"$code","stylesheet_layer_id":"$code","has_access":true,"show_by_default":true,"default_transparency":0.8}"""
        /**
         * Wyoming and Montana with one layer each, with ids 7 and 9.
         */
        val COLLECTIONS = """[{"unique_code":"wy","name":"Wyoming","type":"state","layers":[${layer(7, "wy_gmu")}]},
            {"unique_code":"mt","name":"Montana","type":"state","layers":[${layer(9, "mt_gmu")}]}]"""
    }
}
