/*
 * Draws one content-collection row for a single MarkupType, using the group with that contentType
 * from the MarkupContentViewModel state. The state is collected with lifecycle awareness, so the
 * row recomposes when counts or visibility change. Row actions come back through a
 * MyContentListener: a click opens the markup list fragment on the main activity, selection goes
 * to the activity-scoped MainActivityViewModel, and the visibility toggle goes to
 * MarkupContentViewModel. Subclasses only fix the type.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.markups.MarkupContentViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.utils.getActivity

open class MarkupMyContentRowEntry(
    private val markupType: MarkupType
) : MyContentEntry {
    @Composable
    override fun invoke(modifier: Modifier) {
        val markupViewModel: MarkupContentViewModel = viewModel()
        val state = markupViewModel.state.collectAsStateWithLifecycle().value
        // If no group matches this type, the function returns before drawing anything, so that
        // type gets no row.
        val group = state.myContentGroups.firstOrNull { it.contentType == markupType } ?: return
        val context = LocalContext.current
        val activity = context.getActivity()

        // Throws IllegalStateException when the context does not resolve to an activity, because
        // the view model on the next line needs one.
        check(activity != null) { "Can't find activity" }
        // Scoping to the activity shares this instance with anything else that requests it from
        // the same activity.
        val mainActivityViewModel: MainActivityViewModel = viewModel(activity)

        // The named arguments do not fit this class's constructor, so this calls a same-named
        // composable that draws the row.
        MarkupMyContentRowEntry(
            modifier = modifier,
            type = markupType,
            count = group.count,
            visibleCount = group.visibleCount,
            itemsVisible = group.allVisible,
            listener = object : MyContentListener {
                override fun onItemClicked() {
                    val main = context.findMainActivity()
                    // If no main activity is found, the click does nothing.
                    main?.showMarkupListFragment(markupType)
                }

                override fun onSelectContent() {
                    mainActivityViewModel.requestSelectContent(markupType)
                }

                override fun onSetVisibility(visible: Boolean) {
                    markupViewModel.setMarkupVisibilityByType(markupType, visible)
                }
            }
        )
    }
}
