/*
 * Runs the onboarding screen: a pager of intro slides whose final page switches the bottom buttons
 * to account options, plus a guest sign-up request. onActivityCreated picks the adapter (one blank
 * page on backcountry, otherwise five pages), snapshots three ConstraintSets and wires the page
 * listener. configureLastPage and setupButtons then apply one of those sets and relabel the
 * buttons, depending on the page and the guest-user flag. User choices go to the hosting
 * activity's listener, and the guest request's subscription is held in disposables until the view
 * is destroyed.
 */
package com.galrotra.galrotra.account.onboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.galrotra.galrotra.account.createaccount.CreateAccountResponse
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.showAlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_onboard.*
import galrotra.hunt.R
import retrofit2.HttpException

class OnboardFragment : Fragment() {

    interface OnOnboardFragmentInteractionListener {
        fun onLogin(listContainer: View)
        fun onCreateAccount(listContainer: View)
        fun onGuestUserRegister(createAccountResponse: CreateAccountResponse)
    }

    /**
     * Four content slides plus a trailing blank page, on which the final buttons are shown, so the
     * last index is 4.
     */
    private val PAGE_COUNT = 5
    private var sectionsPagerAdapter: SectionsPagerAdapter? = null
    private lateinit var interactionListener: OnOnboardFragmentInteractionListener
    private val disposables = CompositeDisposable()

    /**
     * Holds the previously selected position while onPageSelected runs, which lets the listener
     * recognise a step back from the last page.
     */
    public var currentPageIndex = 0

    @Inject
    lateinit var splitSDKProvider: SplitSDKProvider

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * One background per content slide, so the resource array must hold exactly PAGE_COUNT - 1
         * = 4 names or the constructor throws.
         */
        private val backgroundIds = IntArray(PAGE_COUNT - 1)

        init {
            val backgroundNames = resources.getStringArray(R.array.onboarding_slide_bgs)
            if (backgroundNames.size != backgroundIds.size) {
                throw IndexOutOfBoundsException("Invalid number of backgrounds")
            }
            // getIdentifier yields 0 for a name with no matching drawable.
            backgroundNames.forEachIndexed { index, resName ->
                backgroundIds[index] = resources.getIdentifier(resName, "drawable", activity?.packageName)
            }
        }

        // The second argument is a drawable resource id for each slide.
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> OnboardItemFragment.newInstance(R.string.slide_1_header, 2131231312, backgroundIds[0], R.string.slide_1_description)
            1 -> OnboardItemFragment.newInstance(R.string.slide_2_header, 2131231313, backgroundIds[1], R.string.slide_2_description)
            2 -> OnboardItemFragment.newInstance(R.string.slide_3_header, 2131231314, backgroundIds[2], R.string.slide_3_description)
            3 -> OnboardItemFragment.newInstance(R.string.slide_4_header, 2131231315, backgroundIds[3], R.string.slide_4_description)
            else -> Fragment()
        }

        override fun getCount(): Int {
            return PAGE_COUNT
        }
    }

    @Inject
    lateinit var preAuthXgpsAPI: PreAuthXgpsAPI

    /**
     * The as-inflated layout, cloned in onActivityCreated and used for every slide but the last;
     * constraintSet2 and the guest variant are cloned from separate layout files.
     */
    internal val constraintSet = ConstraintSet()
    private val constraintSet2 = ConstraintSet()
    private val constraintSetWithGuestOption = ConstraintSet()

    companion object {
        fun newIntance() = OnboardFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before splitSDKProvider or preAuthXgpsAPI is touched.
        requireActivity().application.getApiComponent().inject(this)
        // The host must implement the listener; otherwise attaching fails with a RuntimeException.
        interactionListener = context as? OnOnboardFragmentInteractionListener
                ?: throw RuntimeException("$context must implement OnOnboardFragmentInteractionListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboard, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the last slide is shown on backcountry.
        if (isBackcountry()) {
            onboarding_pager?.adapter = LastSlidePagerAdapter(childFragmentManager)
            // Posting defers configureLastPage until this method has returned, by which point the
            // three constraint sets below have been cloned.
            view?.post {
                configureLastPage()
                // Show background, logo and slogan at full alpha because the earlier slides are skipped on backcountry.
                onboard_background?.alpha = 1F
                onboard_logo?.alpha = 1F
                onboard_slogan?.alpha = 1F
            }
        } else {
            sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
            onboarding_pager!!.adapter = sectionsPagerAdapter
            onboarding_indicator?.setViewPager(onboarding_pager)
        }

        // Cloning from the live layout captures its default constraints before any other set is
        // applied to it.
        constraintSet.clone(onboard_layout)
        constraintSet2.clone(context, R.layout.layout_onboard)
        constraintSetWithGuestOption.clone(context, R.layout.layout_onboard_with_guest_option)

        onboard_button_join.setOnClickListener { gotoLastSlide() }
        onboard_button_login.setOnClickListener {
            onboarding_pager?.let {
                // currentItem is zero-based, so the event reports 1-based slide numbers: leaving
                // from the first slide reports 1.
                MarketingEvent.OnboardingScreenViewed(it.currentItem + 1,
                        MarketingEvent.OnboardingScreenViewed.ExitAction.Login).send()
            }
            interactionListener.onLogin(onboard_background)
        }

        val lastPageIndex = PAGE_COUNT - 1

        onboarding_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Progressively fade in the background, logo and slogan as we swipe to the last slide.
                if (position == lastPageIndex - 1) {
                    onboard_background?.alpha = positionOffset
                    onboard_logo?.alpha = positionOffset
                    onboard_slogan?.alpha = positionOffset
                }
            }

            override fun onPageSelected(position: Int) {
                // Animates the constraint and visibility changes made below.
                TransitionManager.beginDelayedTransition(onboard_layout)
                // Last page?
                if (position == lastPageIndex) {
                    configureLastPage()
                } else if (position == lastPageIndex - 1 && currentPageIndex > lastPageIndex - 1) {
                    onboard_button_join?.text = getString(R.string.get_started)
                    onboard_button_join?.setOnClickListener { gotoLastSlide() }
                    onboard_button_have_account?.visibility = View.GONE
                    constraintSet.applyTo(onboard_layout)
                }
                currentPageIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Turns the bottom bar into the final choice: with guest users enabled, create-account,
     * have-account and try-without-account buttons, the last starting the guest request; otherwise
     * a trial button. Either way, join now opens account creation instead of jumping slides.
     */
    internal fun configureLastPage() {
        if (splitSDKProvider.isGuestUserEnabled) {
            onboard_button_join?.text = getString(R.string.create_account_button)
            onboard_button_have_account?.visibility = View.VISIBLE
            constraintSetWithGuestOption.applyTo(onboard_layout)
            onboard_button_try_without_account?.setOnClickListener {
                sendGuestUserRequest()
                MarketingEvent.GuestAccountCreated(MarketingEvent.GuestAccountCreated.Origin.OnboardingFinalSlide).send()
            }
        } else {
            onboard_button_join?.text = getString(R.string.get_started_on_trial)
            constraintSet2.applyTo(onboard_layout)
        }
        onboard_button_join.setOnClickListener {
            // it is the tapped button; point receives its x and y in window coordinates.
            val point = IntArray(2).apply { it.getLocationInWindow(this) }
            MarketingEvent.TapLocation.StartTrial(point).send()
            interactionListener.onCreateAccount(onboard_background)
        }
        onboard_button_have_account?.setOnClickListener {
            interactionListener.onLogin(onboard_background)
        }
    }

    override fun onResume() {
        super.onResume()
        // The page listener only reacts to page changes, so the button state is re-derived from
        // the current page whenever the fragment returns to the front.
        setupButtons()
    }

    override fun onDestroyView() {
        // clear cancels an in-flight guest request so its callbacks can't reach destroyed views,
        // and it leaves the composite usable if a new view is created.
        disposables.clear()
        super.onDestroyView()
    }

    private fun setupButtons() {
        // Index 4 matches lastPageIndex; unlike configureLastPage, this changes labels and layout
        // but not click listeners.
        if (onboarding_pager?.currentItem == 4 || isBackcountry()) {
            if (splitSDKProvider.isGuestUserEnabled) {
                onboard_button_join?.text = getString(R.string.create_account_button)
                onboard_button_have_account?.visibility = View.VISIBLE
                constraintSetWithGuestOption.applyTo(onboard_layout)
            } else {
                onboard_button_join?.text = getString(R.string.get_started_on_trial)
                constraintSet2.applyTo(onboard_layout)
            }
        } else {
            onboard_button_join?.text = getString(R.string.get_started)
            onboard_button_have_account?.visibility = View.GONE
            constraintSet.applyTo(onboard_layout)
        }
    }

    /**
     * Records the exit from the current slide, then jumps to the last page, whose selection runs
     * configureLastPage.
     */
    internal fun gotoLastSlide() {
        onboarding_pager?.let {
            MarketingEvent.OnboardingScreenViewed(
                it.currentItem + 1,
                MarketingEvent.OnboardingScreenViewed.ExitAction.Signup).send()
        }

        // sectionsPagerAdapter is only set off backcountry, so there the event is sent but the
        // pager doesn't move; otherwise count 5 gives index 4.
        sectionsPagerAdapter?.run {
            onboarding_pager!!.currentItem = this.count - 1
        }
    }

    /**
     * A single blank page, so on backcountry only the bottom bar and background are visible.
     */
    inner class LastSlidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int) = Fragment()

        override fun getCount() = 1
    }

    private fun sendGuestUserRequest() {
        // The request runs on the io scheduler and results are delivered on the main thread
        // because both callbacks touch the UI.
        disposables.add(preAuthXgpsAPI.createGuestAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                interactionListener.onGuestUserRegister(it)
            }, onError = {
                if (it is HttpException) {
                    // HttpException means the server replied with an error status; any other error
                    // is shown as a connection failure dialog.
                    Toast.makeText(context, R.string.error_unknown_try_again, Toast.LENGTH_LONG).show()
                } else {
                    showAlertDialog(R.string.login_failed_title, R.string.login_failed_connection_message, R.string.login_failed_positive_button)
                }
            }
            ))
    }
}
