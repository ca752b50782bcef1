/*
 * Shows a title, a message and one button. Its texts go into the arguments bundle in newInstance
 * and are read back in onCreateDialog.
 */
package com.galrotra.galrotra.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog with a title, a message and one button that closes it. */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE_BUTTON), null)
            .create()
    }

    companion object {
        private const val REQUEST_CODE = "requestCode"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE_BUTTON = "positiveButton"

        /**
         * All values go into the arguments bundle, so the dialog can be rebuilt after recreation
         * without the caller.
         */
        fun newInstance(requestCode: Int, title: String, message: String, positiveButton: String) =
            MessageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_CODE, requestCode)
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(POSITIVE_BUTTON, positiveButton)
                }
            }
    }
}
