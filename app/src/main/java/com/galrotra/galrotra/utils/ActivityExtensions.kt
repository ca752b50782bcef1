package com.galrotra.galrotra.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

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
