package com.galrotra.backcountry.common.ui.custom

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.galrotra.yellowstone.ui.components.tags.SmallTag

/**
 * A feature of a place (an amenity) as a small tag: the app's string named [resName] when it has
 * one, else [resName] itself.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun BackcountryFeatureTag(resName: String) {
    val context = LocalContext.current
    val id = context.resources.getIdentifier(resName, "string", context.packageName)
    SmallTag(text = if (id != 0) context.getString(id) else resName)
}
