/*
 * Creates an OnXGpsLocationManagerImpl for a Context, with update defaults of 1 meter and 250
 * milliseconds.
 */
package com.galrotra.common.di

import android.content.Context
import com.galrotra.common.location.OnXGpsLocationManagerImpl

interface OnxGpsLocationManagerFactory {
    fun create(context: Context, updateDistanceMeters: Float = 1f, updateTimeMillis: Long = 250L): OnXGpsLocationManagerImpl
}
