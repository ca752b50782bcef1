/*
 * Asks the user to confirm or cancel and reports which button was pressed. newInstance stores the
 * request code and all texts in the arguments bundle; onCreateDialog reads them back when the
 * dialog is built, so they survive recreation. Each button calls close, which finds the listener
 * when the button is clicked.
 */
package com.galrotra.galrotra.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog that asks to confirm or cancel; the choice goes, with the request code and the
 * dialog's arguments, to the fragment that showed it, else to its activity.
 */
class ChoiceDialogFragment : DialogFragment() {

    interface OnChoiceDialogFragmentInteractionListener {
        fun onChoiceDialogFragmentClosed(requestCode: Int, confirmed: Boolean, args: Bundle?)
    }

    /**
     * If a parent fragment exists, only that fragment is asked, even when it does not implement
     * the interface and the activity does. If the chosen one does not implement it, the choice is
     * dropped.
     */
    private fun close(confirmed: Boolean) {
        ((parentFragment ?: activity) as? OnChoiceDialogFragmentInteractionListener)
            ?.onChoiceDialogFragmentClosed(requireArguments().getInt(REQUEST_CODE), confirmed, arguments)
    }

    /**
     * Throws if the fragment was made without newInstance, because there would be no arguments to
     * read.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE_BUTTON)) { _, _ -> close(true) }
            .setNegativeButton(args.getString(NEGATIVE_BUTTON)) { _, _ -> close(false) }
            .create()
    }

    companion object {
        private const val REQUEST_CODE = "requestCode"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITIVE_BUTTON = "positiveButton"
        private const val NEGATIVE_BUTTON = "negativeButton"

        /**
         * The texts are stored under the private keys above, which onCreateDialog reads.
         */
        fun newInstance(requestCode: Int, title: String, message: String, positiveButton: String, negativeButton: String) =
            ChoiceDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(REQUEST_CODE, requestCode)
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(POSITIVE_BUTTON, positiveButton)
                    putString(NEGATIVE_BUTTON, negativeButton)
                }
            }
    }
}
