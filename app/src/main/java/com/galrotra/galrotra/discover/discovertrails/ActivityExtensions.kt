package com.galrotra.galrotra.discover.discovertrails

import android.app.Activity
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener

/**
 * The activity's trail camera and query actions, when the activity (the main activity, with its
 * map) offers them.
 */
fun Activity?.asTrailsInteractionListener(): TrailsInteractionListener? = this as? TrailsInteractionListener
