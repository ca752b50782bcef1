/*
 * Stand-in for DBFlow's column properties (see annotation/Annotations.kt): the `_Table` classes
 * name their columns with these, and queries compare them.
 */
package com.raizlabs.android.dbflow.sql.language.property

import com.raizlabs.android.dbflow.converter.TypeConverter
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.Operator

/** A column of a query, as its select list names it. */
interface IProperty<P : IProperty<P>> {
    fun getNameAlias(): NameAlias
    fun getTable(): Class<*>?
}

open class Property<T>(private val table: Class<*>?, private val nameAlias: NameAlias) : IProperty<Property<T>> {
    constructor(table: Class<*>?, columnName: String) : this(table, NameAlias.builder(columnName).build())

    override fun getNameAlias(): NameAlias = nameAlias
    override fun getTable(): Class<*>? = table
    override fun toString(): String = nameAlias.fullQuery

    fun eq(value: T?): Operator<T> = Operator(nameAlias, "=", listOf(value))
    fun eq(property: IProperty<*>): Operator<T> = Operator(nameAlias, "=", emptyList(), property.getNameAlias())
    fun notEq(value: T?): Operator<T> = Operator(nameAlias, if (value == null) "IS NOT" else "!=", listOf(value))
    fun `is`(value: T?): Operator<T> = eq(value)
    fun isNot(value: T?): Operator<T> = notEq(value)
    fun isNull(): Operator<T> = Operator(nameAlias, "IS", listOf(null))
    fun isNotNull(): Operator<T> = Operator(nameAlias, "IS NOT", listOf(null))
    fun lessThan(value: T): Operator<T> = Operator(nameAlias, "<", listOf(value))
    fun lessThanOrEq(value: T): Operator<T> = Operator(nameAlias, "<=", listOf(value))
    fun greaterThan(value: T): Operator<T> = Operator(nameAlias, ">", listOf(value))
    fun greaterThanOrEq(value: T): Operator<T> = Operator(nameAlias, ">=", listOf(value))
    fun like(value: String): Operator<T> = Operator(nameAlias, "LIKE", listOf(value))
    fun notLike(value: String): Operator<T> = Operator(nameAlias, "NOT LIKE", listOf(value))
    fun `in`(values: Collection<T>): Operator<T> = Operator(nameAlias, "IN", values.toList(), isList = true)
    fun `in`(firstValue: T, vararg values: T): Operator<T> = `in`(listOf(firstValue) + values)
    fun notIn(values: Collection<T>): Operator<T> = Operator(nameAlias, "NOT IN", values.toList(), isList = true)

    /** This column qualified by the table (or table alias) [tableNameAlias] names. */
    fun withTable(tableNameAlias: NameAlias): Property<T> =
        Property(table, nameAlias.newBuilder().withTable(tableNameAlias.aliasName ?: tableNameAlias.name()).build())

    fun `as`(aliasName: String): Property<T> = Property(table, nameAlias.newBuilder().`as`(aliasName).build())

    fun distinct(): Property<T> = Property(table, nameAlias.newBuilder().distinct().build())
}

/** A column whose model value a type converter turns into the stored value. */
class TypeConvertedProperty<T, V>(
    table: Class<*>?,
    columnName: String,
    private val convertToDB: Boolean,
    private val getter: TypeConverterGetter,
) : Property<V>(table, columnName) {
    fun interface TypeConverterGetter {
        fun getTypeConverter(modelClass: Class<*>): TypeConverter<*, *>
    }
}

/** An index over columns of a table. */
class IndexProperty<T>(
    val indexName: String,
    val unique: Boolean,
    val table: Class<T>,
    vararg val properties: IProperty<*>,
)
