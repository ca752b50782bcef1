package com.galrotra.galrotra.markups

/** The main database's markup row (its table is MarkupModel), under the name the data layer gives it. */
typealias MarkupDatabaseModel = MarkupModel

/** The MarkupModel table's columns, under the name the data layer gives them. */
typealias MarkupDatabaseModel_Table = MarkupModel_Table
