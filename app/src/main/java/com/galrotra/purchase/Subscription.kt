package com.galrotra.purchase

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A membership: its type (basic, or a membership at a level), whether it is in its trial or
 * introductory offer period, and the vertical it was bought in.
 */
class Subscription private constructor(
    val type: Type,
    private val inTrialPeriod: Boolean,
    private val inIntroOfferPeriod: Boolean,
) {
    enum class Level : Parcelable {
        BASIC,
        TRIAL,
        PREMIUM,
        PREMIUM_MULTI_STATE,
        ELITE,
        EMPLOYEE;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Level> = object : Parcelable.Creator<Level> {
                override fun createFromParcel(parcel: Parcel): Level = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)
            }
        }
    }

    sealed class Vertical : Parcelable {
        @Parcelize
        data object Hunt : Vertical()

        @Parcelize
        data object Offroad : Vertical()

        @Parcelize
        data object Backcountry : Vertical()
    }

    /** Basic (no membership), or a membership at a level. */
    sealed class Type(val name: String) {
        data object BASIC : Type("BASIC") {
            override fun toString() = name
        }

        data class MEMBERSHIP(val level: Level) : Type(level.name) {
            override fun toString() = name
        }
    }

    val level: Level
        get() = (type as? Type.MEMBERSHIP)?.level ?: Level.BASIC

    @get:JvmName("isBasicLevel")
    val isBasic: Boolean
        get() = level == Level.BASIC

    fun isBasic(): Boolean = isBasic

    val isTrial: Boolean
        get() = level == Level.TRIAL

    val isPremium: Boolean
        get() = level == Level.PREMIUM && !inTrialPeriod

    val isPremiumTrial: Boolean
        get() = level == Level.PREMIUM && inTrialPeriod

    val isPremiumMultiState: Boolean
        get() = level == Level.PREMIUM_MULTI_STATE && !inTrialPeriod

    val isPremiumMultiStateTrial: Boolean
        get() = level == Level.PREMIUM_MULTI_STATE && inTrialPeriod

    @get:JvmName("isEliteLevel")
    val isElite: Boolean
        get() = level == Level.ELITE && !inTrialPeriod

    fun isElite(): Boolean = isElite

    val isEliteTrial: Boolean
        get() = level == Level.ELITE && inTrialPeriod

    val isEmployee: Boolean
        get() = level == Level.EMPLOYEE

    fun isInIntroOfferPeriod(): Boolean = inIntroOfferPeriod

    override fun equals(other: Any?) = other is Subscription && other.type == type &&
        other.inTrialPeriod == inTrialPeriod && other.inIntroOfferPeriod == inIntroOfferPeriod

    override fun hashCode() = (type.hashCode() * 31 + inTrialPeriod.hashCode()) * 31 + inIntroOfferPeriod.hashCode()

    override fun toString() = "Subscription($type, trial=$inTrialPeriod, introOffer=$inIntroOfferPeriod)"

    companion object {
        /** Elite in full or in trial; an employee has every access. */
        fun hasEliteAccess(subscription: Subscription): Boolean =
            subscription.isEmployee || subscription.isElite || subscription.isEliteTrial

        fun hasPremiumMultiStateAccess(subscription: Subscription): Boolean =
            subscription.isPremiumMultiState || subscription.isPremiumMultiStateTrial

        /** A country (ISO two-letter code) and its subdivision (state) a membership covers. */
        data class SubscriptionLocation(val countryCode: String?, val subdivision: String?)

        class Builder(private val type: Type) {
            private var inTrialPeriod = false
            private var inIntroOfferPeriod = false

            fun inTrialPeriod(value: Boolean) = apply { inTrialPeriod = value }

            fun inIntroOfferPeriod(value: Boolean) = apply { inIntroOfferPeriod = value }

            fun build() = Subscription(type, inTrialPeriod, inIntroOfferPeriod)
        }
    }
}
