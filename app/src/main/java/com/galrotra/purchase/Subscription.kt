/*
 * An immutable membership value, made through Builder, built from a Type and two flags: trial
 * period and intro offer period. The level comes from the type, and BASIC stands for no
 * membership. The trial flag splits premium, premium multi-state and elite into a paid check and a
 * trial check, while TRIAL, EMPLOYEE and BASIC ignore it. Vertical names the app a membership was
 * bought in, and each vertical lists fallback products with skus and shown prices. equals and
 * hashCode cover the type and both flags.
 */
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
    /**
     * Parcelled by constant name, read back with valueOf, the same way as ProductTerm.
     */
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
                // An unknown or null name throws here, just as in ProductTerm.
                override fun createFromParcel(parcel: Parcel): Level = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Level?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The app a membership was bought in. Each lists the products its purchase screens fall back
     * on when the store gives none: their store sku and the price shown for them.
     */
    sealed class Vertical : Parcelable {
        /** A product's store sku and the price shown until the store gives its own. */
        sealed class FallbackProduct(val sku: String, val price: String)

        /**
         * Each vertical is a single parcelable object. Its nested FallbackProduct subclasses are
         * separate types that are not part of the parcel.
         */
        @Parcelize
        data object Hunt : Vertical() {
            /**
             * Inside Hunt, FallbackProduct means this nested class. Because it extends
             * Vertical.FallbackProduct, callers can read sku and price the same way for every
             * vertical.
             */
            sealed class FallbackProduct(sku: String, price: String) : Vertical.FallbackProduct(sku, price) {
                data object HuntEliteYear : FallbackProduct("hunt_elite_year", "$99.99")
                data object HuntEliteMonth : FallbackProduct("hunt_elite_month", "$11.99")
                data object HuntPremiumYear : FallbackProduct("hunt_premium_year", "$34.99")
                /**
                 * The autosubscribe variant shows the same fallback price as HuntEliteYear. Hunt
                 * lists no autosubscribe monthly product, while Offroad and Backcountry each list
                 * one.
                 */
                data object HuntEliteYearAutosubscribe : FallbackProduct("hunt_elite_year_autosubscribe", "$99.99")
                data object HuntPremiumYearAutosubscribe : FallbackProduct("hunt_premium_year_autosubscribe", "$34.99")
            }
        }

        @Parcelize
        data object Offroad : Vertical() {
            sealed class FallbackProduct(sku: String, price: String) : Vertical.FallbackProduct(sku, price) {
                data object OffroadEliteYear : FallbackProduct("offroad_elite_year", "$59.99")
                data object OffroadEliteMonth : FallbackProduct("offroad_elite_month", "$8.99")
                data object OffroadPremiumYear : FallbackProduct("offroad_premium_year", "$29.99")
                data object OffroadEliteYearAutosubscribe : FallbackProduct("offroad_elite_year_autosubscribe", "$59.99")
                data object OffroadEliteMonthAutosubscribe : FallbackProduct("offroad_elite_month_autosubscribe", "$8.99")
                data object OffroadPremiumYearAutosubscribe : FallbackProduct("offroad_premium_year_autosubscribe", "$29.99")
            }
        }

        @Parcelize
        data object Backcountry : Vertical() {
            sealed class FallbackProduct(sku: String, price: String) : Vertical.FallbackProduct(sku, price) {
                data object BackcountryEliteYear : FallbackProduct("backcountry_elite_year", "$59.99")
                data object BackcountryEliteMonth : FallbackProduct("backcountry_elite_month", "$8.99")
                data object BackcountryPremiumYear : FallbackProduct("backcountry_premium_year", "$29.99")
                data object BackcountryEliteYearAutosubscribe : FallbackProduct("backcountry_elite_year_autosubscribe", "$59.99")
                data object BackcountryEliteMonthAutosubscribe : FallbackProduct("backcountry_elite_month_autosubscribe", "$8.99")
                data object BackcountryPremiumYearAutosubscribe : FallbackProduct("backcountry_premium_year_autosubscribe", "$29.99")
            }
        }
    }

    /** Basic (no membership), or a membership at a level. */
    sealed class Type(val name: String) {
        /**
         * toString gives just the name, so it prints BASIC.
         */
        data object BASIC : Type("BASIC") {
            override fun toString() = name
        }

        /**
         * The name is the level's name, so MEMBERSHIP(Level.BASIC) also prints BASIC. It is still
         * not equal to the BASIC object, though its level is BASIC.
         */
        data class MEMBERSHIP(val level: Level) : Type(level.name) {
            override fun toString() = name
        }
    }

    /**
     * The BASIC type gives Level.BASIC, and a membership gives its own level.
     */
    val level: Level
        get() = (type as? Type.MEMBERSHIP)?.level ?: Level.BASIC

    /**
     * Without the JvmName, this getter and the function isBasic() would both compile to isBasic()
     * on the JVM and clash.
     */
    @get:JvmName("isBasicLevel")
    val isBasic: Boolean
        get() = level == Level.BASIC

    fun isBasic(): Boolean = isBasic

    /** Whether the member's access is not held to the basic plan's: any membership above it. */
    val isUserAccessUnrestricted: Boolean
        get() = !isBasic

    /**
     * True for the TRIAL level whatever the trial flag holds.
     */
    val isTrial: Boolean
        get() = level == Level.TRIAL

    /**
     * For a PREMIUM level, exactly one of isPremium and isPremiumTrial is true, chosen by the
     * trial flag.
     */
    val isPremium: Boolean
        get() = level == Level.PREMIUM && !inTrialPeriod

    val isPremiumTrial: Boolean
        get() = level == Level.PREMIUM && inTrialPeriod

    val isPremiumMultiState: Boolean
        get() = level == Level.PREMIUM_MULTI_STATE && !inTrialPeriod

    val isPremiumMultiStateTrial: Boolean
        get() = level == Level.PREMIUM_MULTI_STATE && inTrialPeriod

    /**
     * Renamed for the same JVM clash as isBasic, this time with the function isElite().
     */
    @get:JvmName("isEliteLevel")
    val isElite: Boolean
        get() = level == Level.ELITE && !inTrialPeriod

    fun isElite(): Boolean = isElite

    val isEliteTrial: Boolean
        get() = level == Level.ELITE && inTrialPeriod

    /**
     * True for the EMPLOYEE level regardless of either flag.
     */
    val isEmployee: Boolean
        get() = level == Level.EMPLOYEE

    fun isInIntroOfferPeriod(): Boolean = inIntroOfferPeriod

    /**
     * Types compare by data-object and data-class equality, so two memberships at the same level
     * are equal only when both flags also match.
     */
    override fun equals(other: Any?) = other is Subscription && other.type == type &&
        other.inTrialPeriod == inTrialPeriod && other.inIntroOfferPeriod == inIntroOfferPeriod

    /**
     * Uses the same three values as equals, so equal subscriptions hash alike.
     */
    override fun hashCode() = (type.hashCode() * 31 + inTrialPeriod.hashCode()) * 31 + inIntroOfferPeriod.hashCode()

    override fun toString() = "Subscription($type, trial=$inTrialPeriod, introOffer=$inIntroOfferPeriod)"

    companion object {
        /** Elite in full or in trial; an employee has every access. */
        fun hasEliteAccess(subscription: Subscription): Boolean =
            subscription.isEmployee || subscription.isElite || subscription.isEliteTrial

        /**
         * True for PREMIUM_MULTI_STATE with or without the trial flag. Elite and employee
         * memberships do not pass this check.
         */
        fun hasPremiumMultiStateAccess(subscription: Subscription): Boolean =
            subscription.isPremiumMultiState || subscription.isPremiumMultiStateTrial

        /** A country (ISO two-letter code) and its subdivision (state) a membership covers. */
        data class SubscriptionLocation(val countryCode: String?, val subdivision: String?)

        /**
         * Both flags start false, so build() with no setters gives a paid membership with no intro
         * offer.
         */
        class Builder(private val type: Type) {
            private var inTrialPeriod = false
            private var inIntroOfferPeriod = false

            /**
             * apply returns the builder itself, so the setters can be chained.
             */
            fun inTrialPeriod(value: Boolean) = apply { inTrialPeriod = value }

            fun inIntroOfferPeriod(value: Boolean) = apply { inIntroOfferPeriod = value }

            /**
             * Each call makes a new Subscription from the current settings, so one builder can
             * make several.
             */
            fun build() = Subscription(type, inTrialPeriod, inIntroOfferPeriod)
        }
    }
}
