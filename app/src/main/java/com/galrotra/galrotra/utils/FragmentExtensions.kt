package com.galrotra.galrotra.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KClass

/** Hides the soft keyboard of the activity this fragment is in. */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

/** The alert of [android.content.Context.showAlertDialog], on this fragment's activity; null when detached. */
fun Fragment.showAlertDialog(
    title: CharSequence?,
    message: CharSequence?,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    negativeButtonOnClick: (() -> Unit)? = null,
    positiveButtonOnClick: (() -> Unit)? = null,
): AlertDialog? = context?.showAlertDialog(title, message, positiveButton, negativeButton, negativeButtonOnClick, positiveButtonOnClick)

/** [showAlertDialog] with the title and message given as string resources. */
fun Fragment.showAlertDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    negativeButtonOnClick: (() -> Unit)? = null,
    positiveButtonOnClick: (() -> Unit)? = null,
): AlertDialog? = context?.showAlertDialog(title, message, positiveButton, negativeButton, negativeButtonOnClick, positiveButtonOnClick)

/** [showAlertDialog] with the message given as a string resource. */
fun Fragment.showAlertDialog(
    title: CharSequence?,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @StringRes negativeButton: Int? = null,
    negativeButtonOnClick: (() -> Unit)? = null,
    positiveButtonOnClick: (() -> Unit)? = null,
): AlertDialog? = context?.showAlertDialog(title, message, positiveButton, negativeButton, negativeButtonOnClick, positiveButtonOnClick)

/** Whether a fragment of class [fragmentClass] is in this manager now. */
fun FragmentManager.isInBackStack(fragmentClass: KClass<out Fragment>): Boolean =
    fragments.any { fragmentClass.isInstance(it) }
