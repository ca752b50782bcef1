/*
 * Implements StylesheetLayerDao with cursors mapped by hand. The two suspending one-shot reads run
 * through CoroutinesRoom.execute with a cancellation signal and release their pooled statement
 * after one run. getStylesheetWithVisibleLayers returns a Flow that reruns whenever any table
 * behind the stylesheet_with_visible_layers view changes. Each row becomes a StylesheetLayerEntity
 * or a StylesheetWithVisibleLayers, with SQL NULL mapped to Kotlin null in optional columns. There
 * are no write methods, so the class keeps only the database reference.
 */
package galrotra.layermanagementservice.data.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import galrotra.layermanagementservice.`data`.room.dbviews.StylesheetWithVisibleLayers
import galrotra.layermanagementservice.`data`.room.entities.StylesheetLayerEntity
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class StylesheetLayerDao_Impl(
  __db: RoomDatabase,
) : StylesheetLayerDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  /**
   * Returns true when a row with this stylesheetLayerId exists.
   */
  public override suspend fun layerExists(stylesheetLayerId: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM stylesheet_layers WHERE stylesheetLayerId = ?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, stylesheetLayerId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          // EXISTS always yields one row holding 0 or 1. The false branch only guards against a
          // cursor with no rows.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override suspend fun getStylesheetLayersForUserLayerId(userLayerId: String):
      List<StylesheetLayerEntity> {
    // Sorted by ascending drawOrder, so a layer with drawOrder 2 comes before one with 5. Layers
    // not listed for this user layer are left out.
    val _sql: String =
        "SELECT stylesheet_layers.* FROM stylesheet_layers INNER JOIN user_layer_stylesheet_layers ON user_layer_stylesheet_layers.preflight_layer_id = stylesheet_layers.stylesheetLayerId WHERE user_layer_stylesheet_layers.layer_id = ? ORDER BY stylesheet_layers.drawOrder"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userLayerId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<StylesheetLayerEntity>> {
      public override fun call(): List<StylesheetLayerEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices are resolved once, before the loop. A missing column makes
          // getColumnIndexOrThrow throw.
          val _cursorIndexOfStylesheetLayerId: Int = getColumnIndexOrThrow(_cursor, "stylesheetLayerId")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfDrawOrder: Int = getColumnIndexOrThrow(_cursor, "drawOrder")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfSourceLayer: Int = getColumnIndexOrThrow(_cursor, "sourceLayer")
          val _cursorIndexOfMinZoom: Int = getColumnIndexOrThrow(_cursor, "minZoom")
          val _cursorIndexOfMaxZoom: Int = getColumnIndexOrThrow(_cursor, "maxZoom")
          val _cursorIndexOfLayout: Int = getColumnIndexOrThrow(_cursor, "layout")
          val _cursorIndexOfPaint: Int = getColumnIndexOrThrow(_cursor, "paint")
          val _cursorIndexOfFilter: Int = getColumnIndexOrThrow(_cursor, "filter")
          val _result: MutableList<StylesheetLayerEntity> =
              ArrayList<StylesheetLayerEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: StylesheetLayerEntity
            // Arguments follow the entity's constructor order. The id, type and drawOrder are read
            // without a null check, while the seven others map SQL NULL to null.
            _item = StylesheetLayerEntity(
              _cursor.getString(_cursorIndexOfStylesheetLayerId),
              _cursor.getString(_cursorIndexOfType),
              _cursor.getInt(_cursorIndexOfDrawOrder),
              if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource),
              if (_cursor.isNull(_cursorIndexOfSourceLayer)) null else _cursor.getString(_cursorIndexOfSourceLayer),
              if (_cursor.isNull(_cursorIndexOfMinZoom)) null else _cursor.getDouble(_cursorIndexOfMinZoom),
              if (_cursor.isNull(_cursorIndexOfMaxZoom)) null else _cursor.getDouble(_cursorIndexOfMaxZoom),
              if (_cursor.isNull(_cursorIndexOfLayout)) null else _cursor.getString(_cursorIndexOfLayout),
              if (_cursor.isNull(_cursorIndexOfPaint)) null else _cursor.getString(_cursorIndexOfPaint),
              if (_cursor.isNull(_cursorIndexOfFilter)) null else _cursor.getString(_cursorIndexOfFilter),
            )
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override fun getStylesheetWithVisibleLayers(): Flow<List<StylesheetWithVisibleLayers>> {
    val _sql: String = "SELECT * FROM stylesheet_with_visible_layers ORDER BY drawOrder"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // The flow watches the six tables the view reads from rather than the view itself, because
    // invalidation is tracked per table. A change in any of them reruns the query.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("on_layers", "user_layers",
        "user_layer_stylesheet_layers", "stylesheet_layers", "stylesheet_sources",
        "deactivated_layers"), object : Callable<List<StylesheetWithVisibleLayers>> {
      public override fun call(): List<StylesheetWithVisibleLayers> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<StylesheetWithVisibleLayers> =
              ArrayList<StylesheetWithVisibleLayers>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // These local helpers look up the column by name on every row and map NULL to null.
            fun string(name: String): String? = getColumnIndexOrThrow(_cursor, name).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
            fun double(name: String): Double? = getColumnIndexOrThrow(_cursor, name).let { if (_cursor.isNull(it)) null else _cursor.getDouble(it) }
            // tileSize is the only nullable integer column, so it gets its own index and null
            // check.
            val _tmpTileSize: Int = getColumnIndexOrThrow(_cursor, "tileSize")
            val _item: StylesheetWithVisibleLayers = StylesheetWithVisibleLayers(
              string("stylesheetLayerId")!!,
              string("type")!!,
              _cursor.getInt(getColumnIndexOrThrow(_cursor, "drawOrder")),
              string("source")!!,
              string("sourceLayer"),
              double("minZoom"),
              double("maxZoom"),
              string("layout"),
              string("paint"),
              string("filter"),
              string("sourceType")!!,
              double("sourceMinZoom"),
              double("sourceMaxZoom"),
              string("tiles")?.let { JSONArray(it) }?.let { tiles -> List(tiles.length()) { tiles.getString(it) } },
              if (_cursor.isNull(_tmpTileSize)) null else _cursor.getInt(_tmpTileSize),
              string("promoteId"),
              string("data"),
              string("userLayerId")!!,
              _cursor.getInt(getColumnIndexOrThrow(_cursor, "availableOffline")) != 0,
            )
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released only when the Callable is garbage-collected, because the flow reuses the
      // statement on every rerun.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public companion object {
    /**
     * None of these queries needs a type converter.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }

}
