/*
 * Stand-in for DBFlow's type converters (see annotation/Annotations.kt): a converter turns a
 * model's field into the value its column stores and back.
 */
package com.raizlabs.android.dbflow.converter

import java.util.Date

abstract class TypeConverter<DataClass, ModelClass> {
    abstract fun getDBValue(model: ModelClass?): DataClass?
    abstract fun getModelValue(data: DataClass?): ModelClass?
}

/** Dates as their milliseconds since the epoch. */
class DateConverter : TypeConverter<Long, Date>() {
    override fun getDBValue(model: Date?): Long? = model?.time
    override fun getModelValue(data: Long?): Date? = data?.let { Date(it) }
}
