/*
 * Stores another account's name and photo URL as a DBFlow table row keyed by uuid and turns them
 * into UI output. displayPhoto loads the photo into a view through Picasso, the name properties
 * build display strings from the nullable name parts, and createAndSave writes a new row through
 * the table's model adapter.
 */
package com.galrotra.galrotra.people

import android.content.Context
import android.widget.ImageView
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.galrotra.utils.getConnectivityStatus
import com.galrotra.ui.R
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

// NOTE: OtherAccountInfo provides functionality of displaying user's thumbnail and provides user's first/last name

@Table(database = AndroidDatabase::class)
data class OtherAccountInfo(
    @field:PrimaryKey
    var uuid: String = "",

    var firstName: String? = null,

    var lastName: String? = null,

    var photoURL: String? = null
) {

    /**
     * Does nothing when the view is null or photoURL is null or empty. Otherwise the default
     * profile drawable shows while loading and on failure, and onSuccess runs only after a
     * successful load.
     */
    fun displayPhoto(context: Context, imageView: ImageView?, onSuccess: (() -> Unit)? = null) {
        imageView?.let {
            photoURL?.let { url ->
                if (url.isNotEmpty()) {
                    val creator = Picasso.with(context)
                        .load(url)
                    // With no connection, Picasso reads only from its caches, so an uncached photo
                    // goes straight to the error drawable.
                    if (context.getConnectivityStatus() == NetworkType.NOT_CONNECTED) {
                        creator.networkPolicy(NetworkPolicy.OFFLINE)
                    }
                    creator.fit().centerCrop()
                        .placeholder(R.drawable.ic_default_profile)
                        .error(R.drawable.ic_default_profile)
                        .into(imageView, object : Callback {
                            override fun onSuccess() {
                                onSuccess?.invoke()
                            }

                            override fun onError() {
                            }
                        })
                }
            }
        }
    }

    private val lastNameAbbreviated: String? get() = this.lastName?.firstOrNull()?.toString()

    /**
     * For example, "Ann" and "Lee" give "Ann L", and a null firstName gives "L". An empty lastName
     * has no first character, so it is dropped.
     */
    val displayName: String
        get() = listOf(firstName, lastNameAbbreviated).filterNotNull().joinToString(" ")

    val displayNameFull: String
        get() = listOf(firstName, lastName).filterNotNull().joinToString(" ")

    companion object {
        fun createAndSave(uuid: String, firstName: String, lastName: String, photoURL: String) {
            val itm = OtherAccountInfo(uuid, firstName, lastName, photoURL)

            val database = FlowManager.getWritableDatabaseForTable(
                OtherAccountInfo::class.java
            )
            val adapter = FlowManager.getModelAdapter(
                OtherAccountInfo::class.java
            )
            // Save updates the row whose uuid matches and inserts one otherwise.
            adapter.save(itm, database)
        }
    }
}
