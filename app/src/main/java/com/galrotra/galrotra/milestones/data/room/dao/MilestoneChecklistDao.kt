/*
 * Declares the reads and writes on the milestones and tasks tables. Lists come back in rowid
 * order, which is the order rows were inserted. An insert replaces a row with the same id, and the
 * replacing row takes a fresh rowid, so it normally sorts after the rows already stored. Flow
 * reads emit again whenever their table changes, while the Once reads run a single time.
 */
package com.galrotra.galrotra.milestones.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity
import kotlinx.coroutines.flow.Flow

/**
 * The stored milestone checklist: milestones in the order they were stored, and their tasks.
 */
@Dao
interface MilestoneChecklistDao {
    @Query("SELECT * FROM milestones ORDER BY rowid")
    fun getAllMilestones(): Flow<List<MilestoneEntity>>

    @Query("SELECT * FROM milestones ORDER BY rowid")
    suspend fun getAllMilestonesOnce(): List<MilestoneEntity>

    @Query("SELECT * FROM tasks WHERE milestoneId = ? ORDER BY rowid")
    fun getTasksForMilestone(milestoneId: String): Flow<List<TaskEntity>>

    @Query("SELECT * FROM tasks ORDER BY rowid")
    suspend fun getAllTasksOnce(): List<TaskEntity>

    /**
     * Emits null while no task has this id.
     */
    @Query("SELECT * FROM tasks WHERE id = ?")
    fun getTask(taskId: String): Flow<TaskEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMilestones(milestones: List<MilestoneEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTasks(tasks: List<TaskEntity>)

    /**
     * Updates and deletes match rows by id; an entity whose id isn't stored changes nothing.
     */
    @Update
    suspend fun updateMilestone(milestone: MilestoneEntity)

    @Update
    suspend fun updateMilestones(milestones: List<MilestoneEntity>)

    @Update
    suspend fun updateTask(task: TaskEntity)

    @Update
    suspend fun updateTasks(tasks: List<TaskEntity>)

    @Delete
    suspend fun deleteMilestones(milestones: List<MilestoneEntity>)

    @Delete
    suspend fun deleteTasks(tasks: List<TaskEntity>)
}
