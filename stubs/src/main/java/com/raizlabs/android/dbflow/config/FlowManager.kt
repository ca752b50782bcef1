/*
 * Stand-in for DBFlow (see annotation/Annotations.kt): the databases, found through the database
 * holder that the app holds (`com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder`, which
 * DBFlow would generate), each opened on Android's SQLite with its tables created from the model
 * adapters' creation queries.
 */
package com.raizlabs.android.dbflow.config

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.raizlabs.android.dbflow.converter.TypeConverter
import com.raizlabs.android.dbflow.structure.InstanceAdapter
import com.raizlabs.android.dbflow.structure.ModelAdapter
import com.raizlabs.android.dbflow.structure.QueryModelAdapter
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FlowConfig private constructor(val context: Context) {
    /**
     * This builder takes only the context, whereas the public DBFlow builder also accepts database
     * configs, extra database holders and an open-on-init option.
     */
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        fun build() = FlowConfig(context)
    }
}

object FlowManager {
    private const val GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder"

    private var config: FlowConfig? = null
    private var holder: DatabaseHolder? = null

    /** Opens the app's databases anew for [flowConfig]'s context (closing any opened before). */
    @JvmStatic
    @Synchronized
    fun init(flowConfig: FlowConfig) {
        destroy()
        config = flowConfig
        holder = Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance() as DatabaseHolder
    }

    @JvmStatic
    fun init(context: Context) = init(FlowConfig.Builder(context).build())

    @JvmStatic
    @Synchronized
    fun destroy() {
        holder?.databaseDefinitions?.forEach { it.destroy() }
        holder = null
    }

    @JvmStatic
    fun getContext(): Context = checkNotNull(config) { "FlowManager.init was not called" }.context

    private fun holder(): DatabaseHolder = checkNotNull(holder) { "FlowManager.init was not called" }

    @JvmStatic
    fun getDatabase(databaseClass: Class<*>): DatabaseDefinition =
        holder().getDatabase(databaseClass) ?: throw IllegalArgumentException("No database for $databaseClass")

    @JvmStatic
    fun getDatabase(databaseName: String): DatabaseDefinition =
        holder().getDatabase(databaseName) ?: throw IllegalArgumentException("No database named $databaseName")

    @JvmStatic
    fun getDatabaseForTable(table: Class<*>): DatabaseDefinition =
        holder().getDatabaseForTable(table) ?: throw IllegalArgumentException("No database has the table $table")

    @JvmStatic
    fun getWritableDatabaseForTable(table: Class<*>): DatabaseWrapper = getDatabaseForTable(table).writableDatabase

    @JvmStatic
    fun <T> getModelAdapter(modelClass: Class<T>): ModelAdapter<T> =
        getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass)
            ?: throw IllegalArgumentException("$modelClass is no table")

    @JvmStatic
    fun <T> getQueryModelAdapter(modelClass: Class<T>): QueryModelAdapter<T> =
        getDatabaseForTable(modelClass).getQueryModelAdapterForQueryClass(modelClass)
            ?: throw IllegalArgumentException("$modelClass is no query model")

    @JvmStatic
    fun <T> getInstanceAdapter(modelClass: Class<T>): InstanceAdapter<T> =
        getDatabaseForTable(modelClass).let { it.getModelAdapterForTable(modelClass) ?: it.getQueryModelAdapterForQueryClass(modelClass) }
            ?: throw IllegalArgumentException("$modelClass is no model")

    @JvmStatic
    fun getTypeConverterForClass(clazz: Class<*>): TypeConverter<*, *>? = holder().getTypeConverterForClass(clazz)
}

/** The databases and type converters of the app (the generated holder fills them). */
abstract class DatabaseHolder {
    @JvmField
    protected val typeConverters: MutableMap<Class<*>, TypeConverter<*, *>> = HashMap()
    private val databaseForTable = HashMap<Class<*>, DatabaseDefinition>()
    private val databaseByName = HashMap<String, DatabaseDefinition>()
    private val databaseByClass = HashMap<Class<*>, DatabaseDefinition>()

    fun getTypeConverterForClass(clazz: Class<*>): TypeConverter<*, *>? = typeConverters[clazz]

    fun putDatabaseForTable(table: Class<*>, databaseDefinition: DatabaseDefinition) {
        databaseForTable[table] = databaseDefinition
        databaseByName[databaseDefinition.getDatabaseName()] = databaseDefinition
        databaseByClass[databaseDefinition.getAssociatedDatabaseClassFile()] = databaseDefinition
    }

    fun getDatabaseForTable(table: Class<*>): DatabaseDefinition? = databaseForTable[table]
    fun getDatabase(databaseClass: Class<*>): DatabaseDefinition? = databaseByClass[databaseClass]
    fun getDatabase(databaseName: String): DatabaseDefinition? = databaseByName[databaseName]
    val databaseDefinitions: Collection<DatabaseDefinition> get() = databaseByName.values
}

/** One database: its tables (model adapters), its SQLite file and its transactions. */
abstract class DatabaseDefinition {
    private val modelAdapters = LinkedHashMap<Class<*>, ModelAdapter<*>>()
    private val queryModelAdapters = LinkedHashMap<Class<*>, QueryModelAdapter<*>>()
    private var openHelper: SQLiteOpenHelper? = null

    /** The thread that runs this database's queued transactions, one after another. */
    internal val transactionQueue: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { Thread(it, "DBFlow Transaction Queue").apply { isDaemon = true } }
    }

    abstract fun getAssociatedDatabaseClassFile(): Class<*>
    abstract fun getDatabaseName(): String
    abstract fun getDatabaseVersion(): Int
    open fun isForeignKeysSupported(): Boolean = false

    protected fun <T> addModelAdapter(modelAdapter: ModelAdapter<T>, holder: DatabaseHolder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this)
        modelAdapters[modelAdapter.getModelClass()] = modelAdapter
    }

    protected fun <T> addQueryModelAdapter(queryModelAdapter: QueryModelAdapter<T>, holder: DatabaseHolder) {
        holder.putDatabaseForTable(queryModelAdapter.getModelClass(), this)
        queryModelAdapters[queryModelAdapter.getModelClass()] = queryModelAdapter
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getModelAdapterForTable(table: Class<T>): ModelAdapter<T>? = modelAdapters[table] as ModelAdapter<T>?

    @Suppress("UNCHECKED_CAST")
    fun <T> getQueryModelAdapterForQueryClass(queryModel: Class<T>): QueryModelAdapter<T>? =
        queryModelAdapters[queryModel] as QueryModelAdapter<T>?

    fun getModelAdapters(): List<ModelAdapter<*>> = modelAdapters.values.toList()

    /** The database, opened (and its missing tables created) on first use. */
    val writableDatabase: DatabaseWrapper
        @Synchronized get() = AndroidDatabase(helper().writableDatabase)

    private fun helper(): SQLiteOpenHelper = openHelper ?: object : SQLiteOpenHelper(
        FlowManager.getContext(), "${getDatabaseName()}.db", null, getDatabaseVersion(),
    ) {
        override fun onConfigure(db: SQLiteDatabase) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported())
        }

        override fun onCreate(db: SQLiteDatabase) = Unit

        // No migrations run here when the version changes, unlike DBFlow, which runs the
        // database's migrations on upgrade.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

        override fun onOpen(db: SQLiteDatabase) {
            // Every open runs each table adapter's creation query, whereas DBFlow creates its
            // tables once in onCreate.
            modelAdapters.values.forEach { db.execSQL(it.getCreationQuery()) }
        }
    }.also { openHelper = it }

    /** A transaction that runs [transaction], to be executed on the queue or on this thread. */
    fun beginTransactionAsync(transaction: ITransaction): Transaction.Builder = Transaction.Builder(transaction, this)

    /** Runs [transaction] in one SQLite transaction on this thread: all of it or, if it throws, none. */
    fun executeTransaction(transaction: ITransaction) {
        val database = writableDatabase
        database.beginTransaction()
        try {
            transaction.execute(database)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Closes the database. */
    @Synchronized
    fun destroy() {
        openHelper?.close()
        openHelper = null
    }
}
