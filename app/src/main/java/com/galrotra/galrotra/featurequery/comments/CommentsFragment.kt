/*
 * Shows the Compose comments screen inside a fragment. onCreateView returns a ComposeView whose
 * content is CommentsScreen, and Hilt can inject into it through the generated base class.
 */
package com.galrotra.galrotra.featurequery.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.galrotra.galrotra.featurequery.comments.ui.CommentsScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentsFragment : Hilt_CommentsFragment() {
    companion object {
        fun newInstance() = CommentsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // follows the view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CommentsScreen()
            }
        }
    }
}
