package com.galrotra.galrotra.content.contentlist

import android.os.Parcelable
import com.galrotra.common.migration.MarkupType
import kotlinx.android.parcel.Parcelize

/**
 * What a content list screen shows: the markup types it lists, its title, whether it opens
 * selecting, and whether it sits inside My Content (then it is drawn dark).
 */
@Parcelize
data class ContentListConfiguration(
    val supportedTypes: List<MarkupType>,
    val title: String,
    val startInSelectionMode: Boolean = false,
    val embedInMC: Boolean = false,
) : Parcelable
