package com.galrotra.offroad.deeplink

import android.os.Parcelable

/**
 * A deep link into the offroad screens.
 */
interface OffroadDeepLink : Parcelable
