/*
 * Shows the sharing section for one markup inside a parent fragment. It loads the markup from the
 * UUID argument, fetches the markup's share grants, and switches between a grants list, an empty
 * state and an "unavailable" message. Unshare actions first ask for confirmation through
 * ChoiceDialogFragment, and the answer returns in onChoiceDialogFragmentClosed under type 0
 * (everyone) or type 1 (one person). Confirmed unshares go through Synchronizer, and the section
 * is then redrawn. Grant fetch subscriptions are kept in a CompositeDisposable and cleared when
 * the view is destroyed.
 */
package com.galrotra.galrotra.markups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.dialogs.ChoiceDialogFragment
import com.galrotra.galrotra.markups.sharing.ShareGrantsAdapter
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantPerson
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantType as ShareGrant
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.showAlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import galrotra.hunt.R

class MarkupShareSectionFragment: BaseFragment(), ChoiceDialogFragment.OnChoiceDialogFragmentInteractionListener {

    /**
     * Supplied by the parent: removeShareSection is called when no markup matches the argument,
     * and shareMarkup is called from the bottom sheet's share option and the empty-state icon.
     */
    interface InteractionListener {
        fun removeShareSection()
        fun shareMarkup(markup: Markup)
    }

    /**
     * onAttach requires the parent fragment, not the activity, to implement this.
     */
    interface ProvidesInteractionListener {
        fun provideMarkupShareSectionFragmentInteractionListener(): InteractionListener
    }

    /**
     * Set in onAttach; every call goes through ?. so a null listener turns the action into a
     * no-op.
     */
    private var interactionListener: InteractionListener? = null

    /**
     * Holds the grant fetch subscriptions; onDestroyView clears them so pending fetches stop
     * delivering to a destroyed view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled by the inject call in onAttach, so these fields must not be read before attach.
     */
    @Inject lateinit var xgpsAPI: XgpsAPI
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var synchronizer: Synchronizer

    /**
     * Resolved once, on first access, from the "MarkupUUID" argument that newInstance sets; it is
     * null when no model matches, which makes onActivityCreated remove the section.
     */
    private val markup by lazy {
        val uuid = arguments?.getString("MarkupUUID") ?: ""
        MarkupModel.getMarkupModelForUUID(uuid)?.let { MarkupFactory.getMarkupFromModel(it) }
    }
    /**
     * Per-person unshare callback from the grants adapter: it opens a type 1 confirmation whose
     * answer is handled in onChoiceDialogFragmentClosed.
     */
    private val shareGrantsInteractionListener = object : ShareGrantsAdapter.InteractionListener {
        override fun onUnshareWithPersonClicked(shareGrantPerson: ShareGrantPerson) {
            val displayName = shareGrantPerson.recipient.displayName
            // Falls back to a generic title when the recipient has no usable display name.
            val titleText =  if (displayName.isNotNullNorBlank())
                getString(R.string.share_unshare_with_person, displayName)
            else
                getString(R.string.share_unshare_with_person_with_no_name)
            val confirmButtonText = getString(R.string.share_unshare_confirmation_button)
            val cancelButtonText = getString(android.R.string.cancel)
            // Dialog type 1: stop sharing with a single person
            val choiceDialogFragment = ChoiceDialogFragment.newInstance(
                1,
                "",
                titleText,
                confirmButtonText,
                cancelButtonText)
            // The recipient UUID rides in the dialog's arguments and comes back as args in the
            // type 1 branch, which reads it under the same "UnsharePersonUUID" key.
            choiceDialogFragment.arguments!!.putString("UnsharePersonUUID", shareGrantPerson.recipient.uuid)
            choiceDialogFragment.show(childFragmentManager, "ChoiceDialogFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before anything else so the @Inject fields are ready for
        // onActivityCreated and the fetch.
        requireActivity().application.getApiComponent().inject(this@MarkupShareSectionFragment)

        // A fragment hosted without a parent fragment fails here too, because null is not a
        // ProvidesInteractionListener.
        val listener = parentFragment
        if (listener !is ProvidesInteractionListener) {
            throw RuntimeException("$listener must implement MarkupShareSectionFragment.ProvidesInteractionListener")
        }
        interactionListener = listener.provideMarkupShareSectionFragmentInteractionListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_markup_share_section, container, false)
    }

    override fun onDestroyView() {
        // Disposing first stops fetch callbacks from touching views while the view is being torn
        // down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val markup = this.markup
        // With no markup there is nothing to show, so the parent is asked to drop the section and
        // no listeners are wired.
        if (markup == null) {
            interactionListener?.removeShareSection()
            return
        }

        // Initial ellipsis visibility comes from the markup's own flag; refreshShareAdapter
        // overrides it once the fetched grants arrive.
        view?.findViewById<TextView>(R.id.fragment_markup_share_section_ellipsis)?.apply {
            if (markup.hasBeenShared)
                visibility = View.VISIBLE
            else
                visibility = View.GONE
        }

        // The ellipsis opens a bottom sheet offering "share" and "unshare with all".
        view?.findViewById<TextView>(R.id.fragment_markup_share_section_ellipsis)?.setOnClickListener {
            context?.let { useContext ->
                val shareOptionsDialog = BottomSheetDialog(useContext)
                shareOptionsDialog.setContentView(shareOptionsDialog.layoutInflater.inflate(
                    R.layout.markup_share_bottom_sheet,
                    null
                ))

                shareOptionsDialog.findViewById<TextView>(R.id.markup_share_bottom_sheet_share)?.setOnClickListener{
                    interactionListener?.shareMarkup(markup)
                }

                // Unshare-all opens a type 0 confirmation and then dismisses the sheet; the actual
                // unshare waits for the dialog's answer.
                shareOptionsDialog.findViewById<TextView>(R.id.markup_share_bottom_sheet_unshare_with_all)?.setOnClickListener {
                    val titleText = getString(R.string.share_unshare_with_all_message)
                    val confirmButtonText = getString(R.string.share_unshare_confirmation_button)
                    val cancelButtonText = getString(android.R.string.cancel)

                    // Dialog type 0: stop sharing with everyone
                    val choiceDialogFragment = ChoiceDialogFragment.newInstance(
                        0,
                        "",
                        titleText,
                        confirmButtonText,
                        cancelButtonText)
                    choiceDialogFragment.show(childFragmentManager, "ChoiceDialogFragment")
                    shareOptionsDialog.dismiss()
                }

                shareOptionsDialog.show()
            }
        }

        // The empty-state icon starts sharing directly, with no bottom sheet.
        view?.findViewById<TextView>(R.id.fragment_markup_share_section_no_shares_icon)?.setOnClickListener {
            interactionListener?.shareMarkup(markup)
        }


       // The fetch is only started while a context is available; its Disposable is already tracked
       // inside fetchCurrentShareGrants.
       context?.let {
           fetchCurrentShareGrants()
       }
    }
    /**
     * Returns null when the markup is null. Otherwise the fetch runs on the io scheduler and
     * delivers on the main thread, and the subscription is added to disposables. On error it hides
     * the ellipsis and shows the unavailable message, leaving the list as it was.
     */
    fun fetchCurrentShareGrants(): Disposable? {
        return markup?.fetchCurrentShareGrants(xgpsAPI, viewerRepository.viewer)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onSuccess = {
                    refreshShareAdapter(it)
                },
                onError =  {
                    view?.findViewById<TextView>(R.id.fragment_markup_share_section_ellipsis)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.fragment_markup_share_section_unavailable_message)?.visibility = View.VISIBLE
                })
            ?.also { disposables.add(it) }
    }
    /**
     * Sets every section view from the list. An empty list shows the no-shares group and hides the
     * ellipsis and list. For example, 5 grants show the ellipsis, the list and the "view all"
     * button.
     */
    private fun refreshShareAdapter(shareGrantGenericList: List<ShareGrant>) {
        view?.findViewById<TextView>(R.id.fragment_markup_share_section_unavailable_message)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.fragment_markup_share_section_ellipsis)?.visibility = if (shareGrantGenericList.isNotEmpty()) View.VISIBLE else View.GONE
        view?.findViewById<Group>(R.id.fragment_markup_share_section_no_shares_group)?.visibility = if (shareGrantGenericList.isEmpty()) View.VISIBLE else View.GONE
        view?.findViewById<RecyclerView>(R.id.fragment_markup_share_section_grants_list)?.visibility = if (shareGrantGenericList.isEmpty()) View.GONE else View.VISIBLE

        view?.findViewById<Button>(R.id.fragment_markup_share_section_grants_list_more_button)?.let {
            // The label counts only ShareGrantPerson entries, while the button's visibility below
            // uses the total size; 4 grants with 3 persons show the button labelled with 3.
            it.text = getString(R.string.share_display_list_view_all_button, shareGrantGenericList.filterIsInstance<ShareGrantPerson>().size)
        }
        view?.findViewById<Button>(R.id.fragment_markup_share_section_grants_list_more_button)?.visibility = if (shareGrantGenericList.size > 3) View.VISIBLE else View.GONE

        // Request code 23 must match the check in onActivityResult.
        view?.findViewById<Button>(R.id.fragment_markup_share_section_grants_list_more_button)?.setOnClickListener {
            val intent = Intent(context, ShareGrantsForMarkupActivity::class.java)
            intent.putExtra("MarkupUUIDKey", markup?.uuid)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, 23)
        }

        // A new layout manager and adapter are built on every refresh, and the adapter receives
        // the full list.
        view?.findViewById<RecyclerView>(R.id.fragment_markup_share_section_grants_list)?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.fragment_markup_share_section_grants_list)?.adapter =
            ShareGrantsAdapter(shareGrantGenericList, shareGrantsInteractionListener, true)

        // Requests a new layout pass after the visibility changes above.
        view?.requestLayout()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refetches only when the result carries SomethingUnsharedRefresh set to true; resultCode
        // is not consulted.
        if (requestCode == 23 && data?.getBooleanExtra("SomethingUnsharedRefresh", false) == true) {
            fetchCurrentShareGrants()
        }
    }


    /**
     * The type values match those passed to ChoiceDialogFragment.newInstance above, and each
     * branch acts only when completed is true.
     */
    override fun onChoiceDialogFragmentClosed(type: Int, completed: Boolean, args: Bundle?) {
        when(type) {
            // Stop sharing with everyone
            0 -> {
                if (completed) {
                    markup?.let {
                        // After unsharing with everyone, the UI is cleared locally with an empty
                        // list rather than refetched; a failure shows an alert and leaves the
                        // views unchanged.
                        synchronizer.stopSharingMarkup(it)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onComplete = { refreshShareAdapter(emptyList())},
                                onError =
                                {
                                    showAlertDialog(
                                        R.string.share_markup_error_dialog_title,
                                        R.string.share_markup_unshare_error_dialog_message,
                                        android.R.string.ok)
                                }
                            )
                    }
                }
            }
            // Stop sharing with a single person
            1 -> {
                // Without args or the stored UUID there is no recipient to unshare, so nothing
                // happens.
                if (completed && args != null) {
                    val uuid = args.getString("UnsharePersonUUID")
                    if (uuid != null) {
                        markup?.let {
                            // After a single-person unshare the grants are fetched again, so the
                            // list shows who remains.
                            synchronizer.stopSharingMarkupWithPerson(it, uuid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onComplete = { fetchCurrentShareGrants() },
                                    onError =
                                    {
                                        showAlertDialog(
                                            R.string.share_markup_error_dialog_title,
                                            R.string.share_markup_unshare_error_dialog_message,
                                            android.R.string.ok)
                                    }
                                )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores only the UUID; the markup itself is looked up lazily by the markup property.
         */
        fun newInstance(markup: Markup): MarkupShareSectionFragment {
            return MarkupShareSectionFragment().apply {
                arguments = Bundle().apply {
                    putString("MarkupUUID", markup.uuid)
                }
            }
        }
    }

}
