/*
 * Holds a ride's editable data and converts it between GraphQL types. fromRideModel builds it from
 * a fetched RideModel fragment. toRideInput and toCustomRideInput turn it back into mutation
 * input, throwing a MyGarageEditOrAddRideMissingParameter object for the first required value that
 * is absent. A full ride needs name, make, model, year, vehicle type and trail types, while a
 * custom ride needs only name, vehicle type and trail types. The photo helpers split images by
 * whether each has a local URI or an uploaded URL.
 */
package com.galrotra.galrotra.mygarage.data

import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.mygarage.MyGarageEditOrAddRideMissingParameter
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.type.CustomRideInput
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.supergraph.type.PhotoInput
import com.galrotra.supergraph.type.RideInput

/**
 * Entity that represents a ride
 */
data class RideInfo(
    val id: String,
    val name: String?,
    val make: String?,
    val model: String?,
    val year: Int?,
    val description: String?,
    val vehicleType: OffroadVehicleLegalClass?,
    val surfaceTypes: List<String>,
    val images: List<RidePhoto>,
    val trailTypes: List<OffroadTrailWidthClass>,
) {
    /**
     * Kotlin does not check exceptions, so this annotation only declares them to Java callers.
     */
    @Throws(
        MyGarageEditOrAddRideMissingParameter.EmptyTrailTypesParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingMakeParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingModelParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingNameParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingVehicleTypeParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingYearParameter::class,
    )
    /**
     * The checks run in a fixed order: name, make, model, year, vehicle type, trail types. A ride
     * missing both name and make reports only MissingNameParameter.
     */
    fun toRideInput(): RideInput {
        val name = this.name ?: throw MyGarageEditOrAddRideMissingParameter.MissingNameParameter
        val make = this.make
            ?: throw MyGarageEditOrAddRideMissingParameter.MissingMakeParameter
        val model = this.model
            ?: throw MyGarageEditOrAddRideMissingParameter.MissingModelParameter
        // The year is sent as text, so 2020 becomes "2020". A year of 0 passes here, even though
        // isCustom treats 0 as having no year.
        val year = this.year?.toString()
            ?: throw MyGarageEditOrAddRideMissingParameter.MissingYearParameter
        val vehicleType = this.vehicleType
            ?: throw MyGarageEditOrAddRideMissingParameter.MissingVehicleTypeParameter

        // ifEmpty returns the list unchanged when it has items. Its lambda runs only for an empty
        // list and throws.
        val nonNullTrailTypes: List<OffroadTrailWidthClass> =
            trailTypes.ifEmpty { throw MyGarageEditOrAddRideMissingParameter.EmptyTrailTypesParameter }

        // Photo order is each image's index in the list, not its stored order field. A photo with
        // no URL is sent with an empty url.
        return RideInput(
            make = make,
            model = model,
            name = name,
            photos = Optional.present(
                images.mapIndexed { index, garageRidePhoto ->
                    PhotoInput(
                        File = Optional.Absent,
                        order = index,
                        url = garageRidePhoto.url ?: "",
                    )
                },
            ),
            description = Optional.presentIfNotNull(description),
            surfaceTypes = Optional.present(surfaceTypes),
            offroadTrailWidthClasses = nonNullTrailTypes,
            offroadVehicleLegalClass = vehicleType,
            year = year,
        )
    }

    @Throws(
        MyGarageEditOrAddRideMissingParameter.EmptyTrailTypesParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingNameParameter::class,
        MyGarageEditOrAddRideMissingParameter.MissingVehicleTypeParameter::class,
    )
    /**
     * This repeats toRideInput's checks without make, model and year, in the order name, vehicle
     * type, trail types.
     */
    fun toCustomRideInput(): CustomRideInput {
        val name = this.name ?: throw MyGarageEditOrAddRideMissingParameter.MissingNameParameter
        val vehicleType = this.vehicleType
            ?: throw MyGarageEditOrAddRideMissingParameter.MissingVehicleTypeParameter

        val nonNullTrailTypes: List<OffroadTrailWidthClass> =
            trailTypes.ifEmpty { throw MyGarageEditOrAddRideMissingParameter.EmptyTrailTypesParameter }

        return CustomRideInput(
            name = name,
            photos = Optional.present(
                images.mapIndexed { index, garageRidePhoto ->
                    PhotoInput(
                        File = Optional.Absent,
                        order = index,
                        url = garageRidePhoto.url ?: "",
                    )
                },
            ),
            description = Optional.presentIfNotNull(description),
            surfaceTypes = Optional.present(surfaceTypes),
            offroadTrailWidthClasses = nonNullTrailTypes,
            offroadVehicleLegalClass = vehicleType,
        )
    }

    /**
     * The year test reduces to year being null or 0. For example, make "" with a null model and
     * year 0 gives true, but a model of "X" gives false.
     */
    fun isCustom(): Boolean =
        make.isNullOrEmpty() && model.isNullOrEmpty() && ((year != null && year == 0) || year == null)

    /**
     * A photo with both a local URI and a URL appears in both lists, and one with neither appears
     * in neither.
     */
    fun localPhotos(): List<RidePhoto> = images.filter { it.localUri.isNotNullNorBlank() }
    fun uploadedPhotos(): List<RidePhoto> = images.filter { it.url.isNotNullNorBlank() }

    companion object {
        /**
         * The nickname becomes name. A blank description becomes null, so the input builders leave
         * it absent. Null photo entries are kept as RidePhoto values with empty id and URL and
         * order 0, and sortedBy places entries with a null order first.
         */
        fun fromRideModel(rideModel: RideModel): RideInfo = RideInfo(
            id = rideModel.id,
            name = rideModel.nickname,
            make = rideModel.make,
            model = rideModel.model,
            year = rideModel.year,
            vehicleType = rideModel.offroadVehicleLegalClass,
            trailTypes = rideModel.offroadTrailWidthClasses.filterNotNull(),
            description = rideModel.description.let { if (it.isNullOrBlank()) null else it },
            surfaceTypes = rideModel.surfaceTypes?.filterNotNull() ?: emptyList(),
            images = rideModel.photos?.sortedBy { it?.order }
                ?.map { RidePhoto(it?.id?.toString() ?: "", it?.url ?: "", order = it?.order ?: 0) }
                ?: emptyList(),
        )
    }
}
