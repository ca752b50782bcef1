/*
 * One singleton per required vehicle input. Each is an IllegalArgumentException whose message is
 * Missing plus its label, for example Missing year.
 */
package com.galrotra.galrotra.mygarage

/**
 * A vehicle can't be saved: a value its input needs is missing.
 */
sealed class MyGarageEditOrAddRideMissingParameter(parameter: String) : IllegalArgumentException("Missing $parameter") {
    /**
     * An exception records its stack trace when created, so each object here reports the stack of
     * its first creation, not of each throw.
     */
    data object EmptyTrailTypesParameter : MyGarageEditOrAddRideMissingParameter("trail types")
    data object MissingMakeParameter : MyGarageEditOrAddRideMissingParameter("make")
    data object MissingModelParameter : MyGarageEditOrAddRideMissingParameter("model")
    data object MissingNameParameter : MyGarageEditOrAddRideMissingParameter("name")
    data object MissingVehicleTypeParameter : MyGarageEditOrAddRideMissingParameter("vehicle type")
    data object MissingYearParameter : MyGarageEditOrAddRideMissingParameter("year")
}
