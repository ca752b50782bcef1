/*
 * Seeds the database with one user layer joined to two stylesheet layers on one source, subscribes
 * to three repository flows, then inserts and deletes an on layer and checks what each flow emits.
 * Each flow's first value reflects the starting state and is taken before any change, so each
 * later receive matches exactly one change. After each test the collecting scope is cancelled and
 * the database closed.
 */
package galrotra.layermanagementservice.data.repository

import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.domain.OnLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The layer management service's local store as the Mapbox map's second phase layer plugin reads
 * it: the visible stylesheet's layers in draw order, and what each change of the on layers adds
 * to and removes from it.
 */
@RunWith(RobolectricTestRunner::class)
class LMSRepositoryImplTest {
    private val provider = LMSDatabaseProvider(RuntimeEnvironment.getApplication())
    private val repository = LMSRepositoryImpl(provider)
    /**
     * SupervisorJob keeps one failing collector from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun close() {
        scope.cancel()
        // The collectors are cancelled first, so no flow is still reading when the database
        // closes.
        provider().close()
    }

    /** Writes as the service's synchronizer does, in a transaction, so that Room tells its observers. */
    private fun sql(statement: String, vararg arguments: Any) = provider().runInTransaction {
        provider().openHelper.writableDatabase.execSQL(statement, arguments)
    }

    @Test
    fun turningAUserLayerOnAndOffAddsAndRemovesItsStylesheetLayersAndSource() = runBlocking(Dispatchers.IO) {
        // Only the first two columns take test values; the trailing literals fill the rest of the
        // table's columns in declared order.
        sql("INSERT INTO user_layers VALUES (?, ?, '', '', '', 1, 0, 0)", "elk", "Elk units")
        sql("INSERT INTO stylesheet_sources (stylesheetSourceId, type, tiles) VALUES (?, ?, ?)", "hunt", "vector", """["https://tiles.example/{z}/{x}/{y}"]""")
        sql("INSERT INTO stylesheet_layers (stylesheetLayerId, type, drawOrder, source) VALUES (?, ?, ?, ?)", "elk-fill", "fill", 2, "hunt")
        sql("INSERT INTO stylesheet_layers (stylesheetLayerId, type, drawOrder, source) VALUES (?, ?, ?, ?)", "elk-line", "line", 1, "hunt")
        sql("INSERT INTO user_layer_stylesheet_layers VALUES (?, ?)", "elk", "elk-fill")
        sql("INSERT INTO user_layer_stylesheet_layers VALUES (?, ?)", "elk", "elk-line")
        // produceIn starts collecting in the scope at once, and each receive then takes the next
        // emission.
        val changes = repository.incrementalStylesheetChanges.produceIn(scope)
        val onChanges = repository.incrementalOnLayerChanges.produceIn(scope)
        val order = repository.stylesheetLayerIdsByDrawOrder.produceIn(scope)

        // The timeout keeps a missing emission from hanging the test.
        withTimeout(10_000) {
            // Nothing is on yet, so the first change adds no layers; the first values of the other
            // two flows are only drained.
            assertEquals(emptyList<String>(), changes.receive().addedLayers.map { it.stylesheetLayerId })
            onChanges.receive()
            order.receive()

            sql("INSERT INTO on_layers VALUES (?)", "elk")
            val on = changes.receive()
            // Turning elk on adds both of its stylesheet layers by draw order, elk-line (1) before
            // elk-fill (2), and their shared source only once.
            assertEquals(listOf("elk-line", "elk-fill"), on.addedLayers.map { it.stylesheetLayerId })
            assertEquals(listOf("https://tiles.example/{z}/{x}/{y}"), on.addedSources.single().tiles)
            assertEquals(listOf(OnLayer("elk")), onChanges.receive().addedLayers)
            // The draw-order flow lists ids from lowest draw order up.
            assertEquals(listOf("elk-line", "elk-fill"), order.receive())

            sql("DELETE FROM on_layers WHERE on_layer_id = ?", "elk")
            // Removed layers are compared as a set, so their order doesn't matter.
            assertEquals(setOf("elk-line", "elk-fill"), changes.receive().removedLayers.map { it.stylesheetLayerId }.toSet())
            assertEquals(listOf(OnLayer("elk")), onChanges.receive().removedLayers)
        }
    }
}
