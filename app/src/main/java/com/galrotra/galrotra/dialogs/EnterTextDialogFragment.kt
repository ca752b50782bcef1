/*
 * Asks for one line of text. The caller's settings travel in the arguments bundle from newInstance
 * to onCreateDialog, which builds an EditText and puts it inside an AlertDialog. The positive
 * button reports the text as typed and the negative button reports a refusal, both with the same
 * request code.
 */
package com.galrotra.galrotra.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog that asks for a line of text; the answer (or the refusal) goes, with the request code,
 * to the fragment that showed it, else to its activity.
 */
class EnterTextDialogFragment : DialogFragment() {

    interface OnEnterTextFragmentInteractionListener {
        fun onEnterTextFragmentConfirmed(requestCode: Int, text: String)
        fun onEnterTextFragmentDeclined(requestCode: Int)
    }

    /**
     * Looked up again on each access, so a click reaches whichever parent fragment or activity the
     * fragment has at that moment. A parent fragment that does not implement the interface hides
     * the activity.
     */
    private val listener: OnEnterTextFragmentInteractionListener?
        get() = (parentFragment ?: activity) as? OnEnterTextFragmentInteractionListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Read once and captured by both button lambdas.
        val requestCode = args.getInt(REQUEST_CODE)
        // The prompt text fills the field and the hint shows only while it is empty. A null prompt
        // leaves the field empty, because TextView treats null text as empty.
        val input = EditText(requireContext()).apply {
            inputType = args.getInt(INPUT_TYPE)
            hint = args.getString(HINT_TEXT)
            setText(args.getString(PROMPT_TEXT))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setView(input)
            .setPositiveButton(args.getString(POSITIVE_BUTTON)) { _, _ ->
                listener?.onEnterTextFragmentConfirmed(requestCode, input.text.toString())
            }
            .setNegativeButton(args.getString(NEGATIVE_BUTTON)) { _, _ ->
                listener?.onEnterTextFragmentDeclined(requestCode)
            }
            .create()
    }

    companion object {
        private const val REQUEST_CODE = "requestCode"
        private const val TITLE = "title"
        private const val POSITIVE_BUTTON = "positiveButton"
        private const val NEGATIVE_BUTTON = "negativeButton"
        private const val PROMPT_TEXT = "promptText"
        private const val HINT_TEXT = "hintText"
        private const val INPUT_TYPE = "inputType"

        /**
         * promptText is the only optional text. inputType takes the same flags as
         * EditText.inputType.
         */
        fun newInstance(
            requestCode: Int,
            title: String,
            positiveButton: String,
            negativeButton: String,
            promptText: String?,
            hintText: String,
            inputType: Int,
        ) = EnterTextDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(REQUEST_CODE, requestCode)
                putString(TITLE, title)
                putString(POSITIVE_BUTTON, positiveButton)
                putString(NEGATIVE_BUTTON, negativeButton)
                putString(PROMPT_TEXT, promptText)
                putString(HINT_TEXT, hintText)
                putInt(INPUT_TYPE, inputType)
            }
        }
    }
}
