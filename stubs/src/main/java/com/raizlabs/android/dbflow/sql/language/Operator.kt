/*
 * Stand-in for DBFlow's query language (see annotation/Annotations.kt): names, conditions and
 * their groups, rendered into SQL whose values are bound as parameters.
 */
package com.raizlabs.android.dbflow.sql.language

import java.util.Date

/** A name in a query (a column or table), with its table and alias. */
class NameAlias private constructor(
    private val name: String,
    val aliasName: String?,
    val tableName: String?,
    private val keyword: String?,
) {
    fun name(): String = name

    /** The name to refer to: its alias when it has one, else its (table-qualified) name. */
    val query: String
        get() = aliasName?.let { quote(it) } ?: nameQuery

    private val nameQuery: String
        get() = (tableName?.let { quote(it) + "." } ?: "") + quote(name)

    /** The name as a select list gives it: with its keyword and its alias. */
    val fullQuery: String
        get() = listOfNotNull(keyword, nameQuery).joinToString(" ") + (aliasName?.let { " AS " + quote(it) } ?: "")

    fun newBuilder(): Builder = Builder(name).also { it.alias = aliasName; it.table = tableName; it.keyword = keyword }

    override fun toString(): String = fullQuery

    class Builder(private val name: String) {
        internal var alias: String? = null
        internal var table: String? = null
        internal var keyword: String? = null

        fun `as`(alias: String?): Builder = apply { this.alias = alias }
        fun withTable(table: String?): Builder = apply { this.table = table }
        fun distinct(): Builder = apply { keyword = "DISTINCT" }
        fun build(): NameAlias = NameAlias(name, alias, table, keyword)
    }

    companion object {
        @JvmStatic
        fun builder(name: String): Builder = Builder(name)

        @JvmStatic
        fun of(name: String): NameAlias = Builder(name).build()

        @JvmStatic
        fun of(name: String, alias: String): NameAlias = Builder(name).`as`(alias).build()

        internal fun quote(name: String): String = if (name.startsWith("`")) name else "`$name`"
    }
}

/** A condition of a query. */
interface SQLOperator {
    /** Appends this condition's SQL, adding the values it binds to [args] in order. */
    fun appendConditionToQuery(query: StringBuilder, args: MutableList<Any?>)
}

/** A comparison of a column with a value, a column, or a list of values. */
class Operator<T> internal constructor(
    private val nameAlias: NameAlias,
    private val operation: String,
    private val values: List<Any?>,
    private val otherColumn: NameAlias? = null,
    private val isList: Boolean = false,
) : SQLOperator {
    override fun appendConditionToQuery(query: StringBuilder, args: MutableList<Any?>) {
        query.append(nameAlias.query).append(' ').append(operation).append(' ')
        when {
            otherColumn != null -> query.append(otherColumn.query)
            isList -> {
                query.append(values.joinToString(",", "(", ")") { "?" })
                values.forEach { args += sqlValue(it) }
            }
            values.single() == null -> query.append("NULL")
            else -> query.append('?').also { args += sqlValue(values.single()) }
        }
    }

    internal companion object {
        fun sqlValue(value: Any?): Any? = when (value) {
            is Boolean -> if (value) 1 else 0
            is Date -> value.time
            is Enum<*> -> value.name
            else -> value
        }
    }
}

/** Conditions joined with AND or OR, in parentheses when nested. */
class OperatorGroup private constructor() : SQLOperator {
    private val conditions = mutableListOf<Pair<String, SQLOperator>>()

    fun and(sqlOperator: SQLOperator): OperatorGroup = apply { conditions += "AND" to sqlOperator }
    fun or(sqlOperator: SQLOperator): OperatorGroup = apply { conditions += "OR" to sqlOperator }
    fun andAll(sqlOperators: Collection<SQLOperator>): OperatorGroup = apply { sqlOperators.forEach { and(it) } }
    fun orAll(sqlOperators: Collection<SQLOperator>): OperatorGroup = apply { sqlOperators.forEach { or(it) } }

    val isEmpty: Boolean get() = conditions.isEmpty()

    override fun appendConditionToQuery(query: StringBuilder, args: MutableList<Any?>) {
        conditions.forEachIndexed { index, (separator, condition) ->
            if (index > 0) query.append(' ').append(separator).append(' ')
            if (condition is OperatorGroup) {
                query.append('(')
                condition.appendConditionToQuery(query, args)
                query.append(')')
            } else {
                condition.appendConditionToQuery(query, args)
            }
        }
    }

    companion object {
        @JvmStatic
        fun clause(): OperatorGroup = OperatorGroup()

        @JvmStatic
        fun clause(vararg conditions: SQLOperator): OperatorGroup = OperatorGroup().andAll(conditions.toList())
    }
}
