/*
 * Observes Boolean changes and only logs each received value through Timber.
 */
package com.galrotra.galrotra

import androidx.lifecycle.Observer

import timber.log.Timber

class NaughtyObserver : Observer<Boolean> {
  override fun onChanged(t: Boolean) {
    Timber.i("Noop prevents empty observer optimization $t")
  }
}
