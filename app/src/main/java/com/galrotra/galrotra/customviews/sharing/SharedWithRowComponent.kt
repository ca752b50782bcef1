package com.galrotra.galrotra.customviews.sharing

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.galrotra.galrotra.content.domain.model.SharedWithUser

/** The row of the people a list is shared with: their names; a tap on it goes to [recyclerClicked]'s action. */
class SharedWithRowComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val names = TextView(context)

    init {
        addView(names)
    }

    fun setup(sharedUsers: List<SharedWithUser>) {
        names.text = sharedUsers.joinToString(", ") { it.displayName }
    }

    fun recyclerClicked(action: () -> Unit) {
        setOnClickListener { action() }
    }
}
