package com.galrotra.galrotra.content.presentation.contentcollection

import android.content.Context
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.utils.getActivity

/** The app's main activity this context belongs to; null when it belongs to another or to none. */
fun Context.findMainActivity(): MainActivity? = getActivity() as? MainActivity
