/*
 * Keeps a locally stored milestone checklist in step with a JSON config that arrives through a
 * split provider flow, and exposes it as read flows and single-row updates over the DAO. Control
 * runs from fetchMilestoneChecklist, which collects results and hands each Success config to
 * handleChecklistSuccess. That method decodes and validates the JSON, then diffs it by id against
 * the stored rows and applies deletes, inserts and updates. The user's completion flags are kept
 * across syncs, and hasValidChecklist turns true only after a full sync. A boolean preference for
 * showing the checklist on launch and a feature-access flag are read and written through their own
 * sources.
 */
package com.galrotra.galrotra.milestones.data

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.milestones.data.room.dao.MilestoneChecklistDao
import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class MilestoneChecklistRepository(
    private val preferencesDataSource: PreferencesDataSource,
    private val splitSDKProvider: SplitSDKProvider,
    private val milestoneChecklistDao: MilestoneChecklistDao,
    private val offroadBasemapsLayersFeatureAccess: OffroadBasemapsLayersFeatureAccess,
    ) {

    /**
     * Starts false and is only ever set to true, after a sync that passed validation and finished
     * every write; nothing here sets it back to false.
     */
    private val _hasValidChecklist = MutableStateFlow(false)
    val hasValidChecklist: StateFlow<Boolean> = _hasValidChecklist.asStateFlow()

    /**
     * Suspends until the provider flow completes, handling each emission in order. Loading is
     * ignored and Failure is only logged, so neither changes stored data or hasValidChecklist.
     */
    suspend fun fetchMilestoneChecklist() = splitSDKProvider.fetchMilestoneChecklist().collect { result ->
        when (result) {
            is Success -> handleChecklistSuccess(result.value?.config())
            is Loading -> {
                // do nothing
            }
            is Failure -> {
                Log.e("Unable to parse MilestoneChecklistValue from split: " + result.error)
            }
        }
    }

    fun getFirstMilestone(): Flow<MilestoneEntity?> {
        return milestoneChecklistDao.getAllMilestones()
            .map {
                // Emits the first milestone with completed equal to false, in the order the DAO
                // returns them, or null when every milestone is completed or none are stored.
                it.find { milestone -> milestone.completed == false }
            }
    }

    fun getTasksForMilestone(milestoneId: String): Flow<List<TaskEntity>> {
        return milestoneChecklistDao.getTasksForMilestone(milestoneId)
    }

    suspend fun getTask(taskType: TaskType): TaskEntity? {
        // Takes only the first emission of the DAO flow and returns null if the flow completes
        // without emitting.
        return milestoneChecklistDao.getTask(taskType.taskId).firstOrNull()
    }

    suspend fun updateTask(task: TaskEntity) {
        milestoneChecklistDao.updateTask(task)
    }

    suspend fun updateMilestone(milestoneEntity: MilestoneEntity) {
        milestoneChecklistDao.updateMilestone(milestoneEntity)
    }

    private suspend fun handleChecklistSuccess(config: String?) {
        try {
            // A null config, whether from a null Success value or a null config(), skips the whole
            // sync without logging.
            config?.let { jsonString ->
                val json = Json
                val checklistData = json.decodeFromString<MilestoneChecklistModel>(jsonString)

                // Data validation
                if (!validateChecklistData(checklistData)) {
                    // An invalid payload leaves the stored checklist and hasValidChecklist exactly
                    // as they were.
                    return
                }

                // Get existing data for synchronization
                val existingMilestones = milestoneChecklistDao.getAllMilestonesOnce()
                val existingTasks = milestoneChecklistDao.getAllTasksOnce()

                // Create maps for fast lookups
                val existingMilestonesMap = existingMilestones.associateBy { it.id }
                val existingTasksMap = existingTasks.associateBy { it.id }

                // Calculate differences for milestones, keeping the user's completion status
                val newMilestones = mutableListOf<MilestoneEntity>()
                val updatedMilestones = mutableListOf<MilestoneEntity>()
                checklistData.milestones.forEach { newMilestone ->
                    val existingMilestone = existingMilestonesMap[newMilestone.id]
                    // Completion is carried over only when a stored row with this id has completed
                    // true. For example, stored A has completed true and remote A has a new title:
                    // the entity is built with true, differs from the stored row and goes to the
                    // update list. Remote B, not stored, is inserted with false.
                    val newMilestoneEntity = newMilestone.toEntity(existingMilestone?.completed == true)

                    when {
                        existingMilestone == null -> newMilestones.add(newMilestoneEntity)
                        // Identical entries are skipped
                        newMilestoneEntity != existingMilestone -> updatedMilestones.add(newMilestoneEntity)
                    }
                }

                // Calculate differences for tasks, keeping the user's completion status
                val newTasks = mutableListOf<TaskEntity>()
                val updatedTasks = mutableListOf<TaskEntity>()
                checklistData.tasks.forEach { newTask ->
                    val existingTask = existingTasksMap[newTask.id]
                    val newTaskEntity = newTask.toEntity(existingTask?.completed == true)

                    when {
                        existingTask == null -> newTasks.add(newTaskEntity)
                        // Identical entries are skipped
                        newTaskEntity != existingTask -> updatedTasks.add(newTaskEntity)
                    }
                }

                // Find items to delete
                val milestonesToDelete = existingMilestones.filter { milestone ->
                    checklistData.milestones.none { it.id == milestone.id }
                }
                val tasksToDelete = existingTasks.filter { task ->
                    checklistData.tasks.none { it.id == task.id }
                }

                // Apply changes to database
                milestoneChecklistDao.deleteMilestones(milestonesToDelete)
                milestoneChecklistDao.deleteTasks(tasksToDelete)
                milestoneChecklistDao.insertMilestones(newMilestones)
                milestoneChecklistDao.updateMilestones(updatedMilestones)
                milestoneChecklistDao.insertTasks(newTasks)
                milestoneChecklistDao.updateTasks(updatedTasks)

                // Mark as valid state
                _hasValidChecklist.value = true

            }
        } catch (e: SerializationException) {
            Log.e("Unable to parse MilestoneChecklistValue from split: " + e)
        }
    }

    suspend fun canShowMilestoneChecklistOnLaunch(): Boolean {
        return preferencesDataSource.fetchBooleanPreference(
            "ShowMilestoneChecklistOffroadScreen"
        ).firstOrNull() == true
    }

    suspend fun showMilestoneChecklistOnLaunch() {
        preferencesDataSource.editBooleanPreference(
            "ShowMilestoneChecklistOffroadScreen",
            true
        )
    }

    suspend fun hideMilestoneChecklistOnLaunch() {
        preferencesDataSource.editBooleanPreference(
            "ShowMilestoneChecklistOffroadScreen",
            false
        )
    }

    private fun validateChecklistData(data: MilestoneChecklistModel): Boolean {
        // Basic validation rules
        if (data.milestones.isEmpty() || data.tasks.isEmpty()) return false
        if (data.milestones.any { it.id.isBlank() || it.title.isBlank() || it.text.isBlank() || it.buttonText.isBlank() }) return false
        if (data.tasks.any { it.id.isBlank() || it.milestoneId.isBlank() || it.title.isBlank() || it.successMessage.isBlank() }) return false
        return true
    }

    /**
     * Reads only the first emission of the feature-access flow and falls back to false if there is
     * none or it is null.
     */
    suspend fun fetchOffroadSimple3DButton(): Boolean = offroadBasemapsLayersFeatureAccess.hasFeatureAccess.firstOrNull() ?: false

    companion object
}
