/*
 * Builds a small vertical form in code, with the names prefilled from the host MainActivity's
 * viewer. Save trims both names and needs a non-empty first name. It then sends them through the
 * activity's API off the main thread. On success it stores them in the viewer preferences, reloads
 * the viewer, resumes the waiting share through the activity's SharingViewModel and pops itself.
 * On failure it shows a toast and stays open.
 */
package com.galrotra.galrotra.account.profile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The profile editor over the map, opened on the name a sharer or receiver lacks: the name is sent
 * to the user's account (`PUT users/me`) and kept as the viewer's; sharing the payload that waited
 * for it then goes on.
 */
class EditProfileBottomSheetFragment : Hilt_EditProfileBottomSheetFragment() {

    /**
     * Scoped to the activity, so the resumed share runs in the same view model the host and other
     * screens hold.
     */
    private val sharingViewModel by activityViewModels<SharingViewModel>()

    // The payload whose sharing waits for the name; not kept when the fragment is made again.
    private var pendingPayload: SharePayload? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A hard cast: hosted outside MainActivity, the fragment throws ClassCastException here.
        val viewer = (activity as MainActivity).viewerRepository.viewer
        val firstName = EditText(context).apply { id = R.id.edit_profile_first_name; hint = getString(R.string.sharing_first_name); setText(viewer.firstName) }
        val lastName = EditText(context).apply { id = R.id.edit_profile_last_name; hint = getString(R.string.sharing_last_name); setText(viewer.lastName) }
        val save = Button(context).apply {
            id = R.id.edit_profile_save
            setText(R.string.save)
            setOnClickListener { save(firstName.text.toString().trim(), lastName.text.toString().trim()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(android.graphics.Color.WHITE)
            // A clickable root consumes touches on the sheet, so they do not reach the views
            // beneath it.
            isClickable = true
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.sharing_edit_name_title) })
            addView(firstName)
            addView(lastName)
            addView(save)
        }
    }

    private fun save(firstName: String, lastName: String) {
        // A blank first name, such as "  " after trimming, ignores the tap with no message; the
        // last name may be empty.
        if (firstName.isEmpty()) return
        val main = activity as? MainActivity ?: return
        val body = JsonObject().apply {
            addProperty(ViewerRepository.KEY_FIRST_NAME, firstName)
            addProperty(ViewerRepository.KEY_LAST_NAME, lastName)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Tied to the view's lifecycle: if the view is destroyed before the call returns, the
        // steps after it do not run.
        viewLifecycleOwner.lifecycleScope.launch {
            // blockingFirst runs on the IO dispatcher; runCatching turns a network error, or an
            // Observable that completes empty (NoSuchElementException), into a failure.
            val saved = withContext(Dispatchers.IO) { runCatching { main.xgpsV1.updateUser(body).blockingFirst() } }
            if (saved.isFailure) {
                Toast.makeText(main, R.string.sharing_edit_name_failed, Toast.LENGTH_LONG).show()
                return@launch
            }
            // Written only after the server accepts the names; apply updates the in-memory
            // preferences at once, so the reload on the next line sees the new names.
            main.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewerRepository.KEY_FIRST_NAME, firstName)
                .putString(ViewerRepository.KEY_LAST_NAME, lastName)
                .apply()
            main.viewerRepository.forceReloadNow()
            // With no payload, the name is saved and no share resumes.
            pendingPayload?.let(sharingViewModel::continueShareAfterNameEdit)
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val ARG_KEY = "EditProfileIntentKey"
        private const val ARG_ORIGIN = "Origin"

        /** The editor opened on [key], from [origin]; [payload] is shared once the name is given. */
        fun newIntent(key: EditProfileIntentKey, payload: SharePayload? = null, origin: String? = null) =
            EditProfileBottomSheetFragment().apply {
                // The key is stored as its enum name; origin may be null.
                arguments = bundleOf(ARG_KEY to key.name, ARG_ORIGIN to origin)
                pendingPayload = payload
            }
    }
}
