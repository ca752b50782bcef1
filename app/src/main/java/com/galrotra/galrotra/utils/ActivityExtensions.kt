package com.galrotra.galrotra.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.galrotra.galrotra.location.LocationPermissionFragment

/**
 * Makes [toolbar] this activity's action bar with [title], and shows its up button when
 * [showUpButton] is set.
 */
fun AppCompatActivity.configureToolbar(toolbar: Toolbar?, title: String?, showUpButton: Boolean = true) {
    toolbar ?: return
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        this.title = title
        setDisplayShowTitleEnabled(title != null)
        setDisplayHomeAsUpEnabled(showUpButton)
    }
}

/**
 * Adds the activity's location permission fragment, once; it stays for the activity's life.
 */
fun FragmentActivity.loadLocationPermissionFragment() {
    if (getLocationPermissionFragment() != null) return
    supportFragmentManager.beginTransaction()
        .add(LocationPermissionFragment(), LocationPermissionFragment.TAG)
        .commitNow()
}

/**
 * The location permission fragment, or null until [loadLocationPermissionFragment] added it.
 */
fun FragmentActivity.getLocationPermissionFragment(): LocationPermissionFragment? =
    supportFragmentManager.findFragmentByTag(LocationPermissionFragment.TAG) as? LocationPermissionFragment
