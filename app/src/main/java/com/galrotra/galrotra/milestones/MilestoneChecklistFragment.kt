package com.galrotra.galrotra.milestones

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.milestones.domain.Task
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.purchase.PurchaseActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The milestone checklist: the first milestone not completed with its tasks, and the paywall's
 * button outside an intro offer. A task tapped is handed on: the 3D maps task shows its success
 * message, any other opens the basemap card with the map's 3D setting.
 */
class MilestoneChecklistFragment : Fragment() {
    val viewModel: MilestoneChecklistViewModel by activityViewModels()
    val basemapViewModel: BasemapSelectionViewModel by activityViewModels()
    val mapViewModel: MapViewModel by activityViewModels()

    /** Whether the task tapped is the 3D maps task. */
    private val taskSelected = MutableSharedFlow<Boolean?>()

    /** The message the checklist shows in its banner, if any. */
    var messageBanner by mutableStateOf<String?>(null)
        private set

    // The content is called as a composable of its own: the Compose compiler leaves a class with a
    // composable function type as its supertype without the function interface's method.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = MilestoneChecklistFragmentOnCreateViewContent(this)
        return ComposeView(requireContext()).apply { setContent { content() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            taskSelected.collect(MilestoneChecklistFragmentTaskSelectedCollector(this, this@MilestoneChecklistFragment))
        }
    }

    fun onTaskSelected(task: Task) {
        viewLifecycleOwner.lifecycleScope.launch { taskSelected.emit(task.type == TaskType.MAPS_3D) }
    }

    /** Shows the success message of the milestone's task of [taskType]. */
    fun postMessageBanner(taskType: TaskType) {
        messageBanner = viewModel.tasksForMilestone.value.firstOrNull { it.id == taskType.taskId }?.successMessage
    }

    /** Opens the membership screen, which lets no purchase through without the store. */
    fun openPaywall() {
        startActivity(Intent(requireContext(), PurchaseActivity::class.java))
    }
}
