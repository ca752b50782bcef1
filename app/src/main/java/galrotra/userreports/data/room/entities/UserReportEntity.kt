package galrotra.userreports.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A report that the user made offline and that waits to be sent. entityId names what the report
 * is about and entityType what kind of thing that is; report holds the report's own JSON.
 */
@Entity(tableName = "user_reports")
data class UserReportEntity(
    @PrimaryKey(autoGenerate = true) val userReportId: Long = 0,
    val entityId: String,
    val report: String,
    @ColumnInfo(defaultValue = "route") val entityType: String,
    @ColumnInfo(defaultValue = "0") val createdAt: Long,
)
