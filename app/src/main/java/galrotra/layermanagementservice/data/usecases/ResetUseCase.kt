/*
 * Clears two kinds of per-layer user state in one Room transaction on the supplied dispatcher, so
 * both removals commit together or not at all.
 */
package galrotra.layermanagementservice.data.usecases

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.data.room.LMSDatabase
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.dao.UserLayerDao

internal class ResetUseCase(lmsDatabaseProvider: LMSDatabaseProvider, private val ioDispatcher: CoroutineDispatcher) {
    /**
     * Lazy, so the database provider is not called until the first invoke.
     */
    private val lmsDatabase: LMSDatabase by lazy { lmsDatabaseProvider() }
    private val userLayerDao: UserLayerDao by lazy { lmsDatabase.userLayerDao() }

    suspend operator fun invoke() {
        withContext(ioDispatcher) {
            lmsDatabase.withTransaction {
                userLayerDao.removeAllOnLayers()
                userLayerDao.removeAllDisabledLayers()
            }
        }
    }
}
