/*
 * Builds hard-coded fallback purchase offers for four verticals, each delivered as a Flow of a
 * product list paired with a purchase template. invoke hands one builder per vertical to
 * handleVerticalSpecificBehaviorAsync and returns the Flow that call yields. Each product takes
 * its text from Android string resources and its price and SKU from the FallbackProduct constants
 * under Subscription.Vertical, and every path pairs the list with the UNKNOWN template. Most
 * builders emit once and complete, but the offroad path combines a one-shot elite flow with a
 * premium flow driven by the hideOffroadPremium experiment flag, so it re-emits whenever that flag
 * changes.
 */
package com.galrotra.galrotra.purchase.data.useCases

import android.content.Context
import com.galrotra.galrotra.purchase.data.EliteSavings
import com.galrotra.galrotra.purchase.data.Product
import com.galrotra.galrotra.purchase.data.ProductStoreInfo
import com.galrotra.galrotra.purchase.data.PurchaseTemplate
import com.galrotra.galrotra.purchase.data.PurchaseTemplateType
import com.galrotra.galrotra.purchase.data.repository.PurchaseExperimentsRepository
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.galrotra.purchase.FreeTrialPeriodType
import com.galrotra.purchase.ProductTerm
import com.galrotra.purchase.Subscription
import com.galrotra.purchase.core.data.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds the Context only to resolve string resources. Every lookup runs inside a flow or transform
 * block, so strings are read when a flow is collected, not when invoke is called.
 */
class GetLocalProductsUseCase(
    private val context: Context,
    experimentsRepo: PurchaseExperimentsRepository
) {
    /**
     * Read once from the repository at construction and shared by every offroad flow this instance
     * builds. As a StateFlow it always has a current value and never completes, so the premium
     * offroad flow emits as soon as it is collected and stays active afterwards.
     */
    private val hideOffroadPremium: StateFlow<Boolean> = experimentsRepo.hideOffroadPremium

    /**
     * The four lambdas are positional arguments, so their order (hunt, then offroad, backcountry
     * and fish) is what ties each builder to a parameter of handleVerticalSpecificBehaviorAsync.
     * Calling a builder only wires up flows; no product is created until the returned Flow is
     * collected.
     */
    suspend operator fun invoke(): Flow<Pair<List<Product>, PurchaseTemplate>> = handleVerticalSpecificBehaviorAsync(
        {
            getHuntProducts()
        },
        {
            getOffroadProducts()
        },
        {
            getBackcountryProducts()
        },
        {
            getFishProducts()
        }
    )

    /**
     * Cold flow that emits one list of four hunt products and then completes. Each new collection
     * rebuilds the list with freshly looked-up strings.
     */
    private fun getHuntProducts(): Flow<Pair<List<Product>, PurchaseTemplate>> = flow {
        // Elite card with two non-auto-renewing store entries, yearly then monthly. Only the
        // yearly entry carries a savings key (EliteSavings.MONTHLY.key), and these two are the
        // only entries in this builder that set an explicit term.
        val huntFallbackEliteAutoRenew = Product(
            tagline = context.getString(R.string.elite_card_header),
            benefits = listOf(
                context.getString(R.string.hunt_card_benefit_all_states)
            ),

            productStoreInfos = listOf(
                ProductStoreInfo(
                    price = Subscription.Vertical.Hunt.FallbackProduct.HuntEliteYear.price,
                    storeSku = Subscription.Vertical.Hunt.FallbackProduct.HuntEliteYear.sku,
                    term = ProductTerm.YEARLY,
                    savings = EliteSavings.MONTHLY.key,
                    isAutorenewable = false,
                    level = Subscription.Level.ELITE
                ),
                ProductStoreInfo(
                    price = Subscription.Vertical.Hunt.FallbackProduct.HuntEliteMonth.price,
                    storeSku = Subscription.Vertical.Hunt.FallbackProduct.HuntEliteMonth.sku,
                    term = ProductTerm.MONTHLY,
                    isAutorenewable = false,
                    level = Subscription.Level.ELITE
                )
            ),
            subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE)
        )

        // Premium counterpart with a single non-auto-renewing entry priced from HuntPremiumYear.
        // It sets no explicit term and no savings.
        val huntFallbackPremiumEliteYearAutoRenew = Product(
            tagline = context.getString(R.string.premium_card_header),
            benefits = listOf(
                context.getString(R.string.hunt_card_benefit_one_state)
            ),
            productStoreInfos = listOf(
                ProductStoreInfo(
                    price = Subscription.Vertical.Hunt.FallbackProduct.HuntPremiumYear.price,
                    storeSku = Subscription.Vertical.Hunt.FallbackProduct.HuntPremiumYear.sku,
                    isAutorenewable = false,
                    level = Subscription.Level.PREMIUM
                )
            ),
            subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM)
        )

        // Auto-renewing elite offer, and the only hunt product flagged isBestValueExperiment.
        // isAutorenewable is set both on the product and on its store entry.
        val huntFallbackEliteYearAutoRenew = Product(
            tagline = context.getString(R.string.elite_card_header),
            benefits = listOf(
                context.getString(R.string.hunt_card_benefit_all_states)
            ),
            productStoreInfos = listOf(
                ProductStoreInfo(
                    price = Subscription.Vertical.Hunt.FallbackProduct.HuntEliteYearAutosubscribe.price,
                    storeSku = Subscription.Vertical.Hunt.FallbackProduct.HuntEliteYearAutosubscribe.sku,
                    isAutorenewable = true,
                    level = Subscription.Level.ELITE
                )
            ),
            isBestValueExperiment = true,
            isAutorenewable = true,
            subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE)
        )

        // Auto-renewing premium offer. Like the elite one it sets isAutorenewable at both levels,
        // but it carries no best-value flag.
        val huntFallbackPremiumYearAutoRenew = Product(
            tagline = context.getString(R.string.premium_card_header),
            benefits = listOf(
                context.getString(R.string.hunt_card_benefit_one_state)
            ),
            productStoreInfos = listOf(
                ProductStoreInfo(
                    price = Subscription.Vertical.Hunt.FallbackProduct.HuntPremiumYearAutosubscribe.price,
                    storeSku = Subscription.Vertical.Hunt.FallbackProduct.HuntPremiumYearAutosubscribe.sku,
                    isAutorenewable = true,
                    level = Subscription.Level.PREMIUM
                )
            ),
            isAutorenewable = true,
            subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM)
        )

        // The emission keeps this order: the two non-auto-renewing products first, then the two
        // auto-renewing ones, with elite before premium in each pair.
        val products = listOf(
            huntFallbackEliteAutoRenew,
            huntFallbackPremiumEliteYearAutoRenew,
            huntFallbackEliteYearAutoRenew,
            huntFallbackPremiumYearAutoRenew
        )
        // Exactly one emission, so a collector receives a single pair and the flow then completes.
        emit(
            Pair(products, PurchaseTemplate.fromType(PurchaseTemplateType.UNKNOWN))
        )
    }

    /**
     * combine waits until both sources have emitted once. After that it emits again on each later
     * emission of either source, reusing the other source's latest list, and elite products always
     * come first. The elite flow finishes after one list, but the premium flow never completes, so
     * this flow re-emits on every flag change. For example, with the flag false the pair holds 4 +
     * 2 = 6 products, and after it turns true a new pair with 4 + 1 = 5 follows.
     */
    private fun getOffroadProducts(): Flow<Pair<List<Product>, PurchaseTemplate>> =
        combine(
            getOffroadEliteProducts(),
            getOffroadPremiumProducts()
        ) { eliteProducts: List<Product>, premiumProducts: List<Product> ->
            Pair(
                eliteProducts + premiumProducts,
                PurchaseTemplate.fromType(PurchaseTemplateType.UNKNOWN)
            )
        }

    /**
     * Maps each hideOffroadPremium value to a premium list. transformLatest cancels the block for
     * an older value if a newer one arrives, although each block here emits at once. Because
     * StateFlow skips repeated equal values, the same flag value never rebuilds the list twice in
     * a row.
     */
    private fun getOffroadPremiumProducts(): Flow<List<Product>> =
        hideOffroadPremium.transformLatest { hidePremium ->
            when {
                // When the flag is true, only the non-auto-renewing OffroadPremiumYear product
                // remains and the auto-renewing trial offer is dropped.
                hidePremium -> {
                    // The result is still a list, so the combined offroad output loses one product
                    // instead of changing shape.
                    emit(
                        listOf(
                            Product(
                                tagline = context.getString(R.string.offroad_premium_card_header),
                                benefits = listOf(
                                    context.getString(R.string.offroad_card_benefit_motorized_trails)
                                ),
                                productStoreInfos = listOf(
                                    ProductStoreInfo(
                                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadPremiumYear.price,
                                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadPremiumYear.sku,
                                        isAutorenewable = false,
                                        isMotorizedTrailPremium = true,
                                        level = Subscription.Level.PREMIUM,
                                    )
                                ),
                                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM),
                            )
                        )
                    )
                }

                else -> {
                    // Default case: the same non-auto-renewing product first, then an
                    // auto-renewing OffroadPremiumYearAutosubscribe product with the
                    // FREE_TRIAL_PERIOD_P1W trial and the short benefit string. Neither premium
                    // product carries the best-value flag.
                    emit(
                        listOf(
                            Product(
                                tagline = context.getString(R.string.offroad_premium_card_header),
                                benefits = listOf(
                                    context.getString(R.string.offroad_card_benefit_motorized_trails)
                                ),
                                productStoreInfos = listOf(
                                    ProductStoreInfo(
                                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadPremiumYear.price,
                                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadPremiumYear.sku,
                                        isAutorenewable = false,
                                        isMotorizedTrailPremium = true,
                                        level = Subscription.Level.PREMIUM,
                                    )
                                ),
                                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM),
                            ),
                            Product(
                                tagline = context.getString(R.string.offroad_premium_card_header),
                                benefits = listOf(
                                    context.getString(R.string.offroad_card_benefit_motorized_trails_short)
                                ),
                                productStoreInfos = listOf(
                                    ProductStoreInfo(
                                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadPremiumYearAutosubscribe.price,
                                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadPremiumYearAutosubscribe.sku,
                                        isAutorenewable = true,
                                        trialPeriod = FreeTrialPeriodType.FREE_TRIAL_PERIOD_P1W.trialPeriod,

                                        level = Subscription.Level.PREMIUM,
                                    )
                                ),
                                isAutorenewable = true,
                                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM),
                            )
                        )
                    )
                }
            }
        }

    /**
     * Cold flow emitting one fixed list of four elite offroad products. It does not depend on the
     * experiment flag.
     */
    private fun getOffroadEliteProducts(): Flow<List<Product>> = flow {
        // The order pairs each term: year auto-renewing, year non-auto-renewing, month
        // auto-renewing, month non-auto-renewing. Both auto-renewing entries get the
        // FREE_TRIAL_PERIOD_P1W trial, the best-value flag and the short private-land benefit.
        // Both non-auto-renewing entries instead carry isMotorizedTrailPremium and two benefits,
        // private land plus motorized trails. No entry here sets an explicit term.
        val eliteProducts = listOf(
            Product(
                tagline = context.getString(R.string.offroad_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.offroad_card_benefit_private_land_short)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteYearAutosubscribe.price,
                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteYearAutosubscribe.sku,
                        isAutorenewable = true,
                        trialPeriod = FreeTrialPeriodType.FREE_TRIAL_PERIOD_P1W.trialPeriod,

                        level = Subscription.Level.ELITE,
                    )
                ),
                isBestValueExperiment = true,
                isAutorenewable = true,
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            ),
            Product(
                tagline = context.getString(R.string.offroad_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.offroad_card_benefit_private_land),
                    context.getString(R.string.offroad_card_benefit_motorized_trails)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteYear.price,
                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteYear.sku,
                        isAutorenewable = false,
                        isMotorizedTrailPremium = true,
                        level = Subscription.Level.ELITE,
                    )
                ),
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            ),
            Product(
                tagline = context.getString(R.string.offroad_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.offroad_card_benefit_private_land_short)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteMonthAutosubscribe.price,
                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteMonthAutosubscribe.sku,
                        isAutorenewable = true,
                        trialPeriod = FreeTrialPeriodType.FREE_TRIAL_PERIOD_P1W.trialPeriod,

                        level = Subscription.Level.ELITE,
                    )
                ),
                isBestValueExperiment = true,
                isAutorenewable = true,
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            ),
            Product(
                tagline = context.getString(R.string.offroad_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.offroad_card_benefit_private_land),
                    context.getString(R.string.offroad_card_benefit_motorized_trails)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteMonth.price,
                        storeSku = Subscription.Vertical.Offroad.FallbackProduct.OffroadEliteMonth.sku,
                        isAutorenewable = false,
                        isMotorizedTrailPremium = true,
                        level = Subscription.Level.ELITE,
                    )
                ),
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            )
        )

        // Single emission, after which the flow completes. combine in getOffroadProducts keeps
        // reusing this list for every later premium update.
        emit(eliteProducts)
    }

    /**
     * Cold flow of four elite backcountry products. Both getBackcountryProducts and
     * getFishProducts consume it, so editing this list changes what both verticals show.
     */
    private suspend fun getBackcountryEliteProducts(): Flow<List<Product>> = flow {
        // Same mix of terms and renewal types as the offroad elite list, but ordered year
        // non-auto-renewing, year auto-renewing, month auto-renewing, month non-auto-renewing.
        // Only the two yearly entries set term = YEARLY. Non-auto-renewing entries carry
        // isMotorizedTrailPremium and two benefits. Auto-renewing entries get the trial, the
        // best-value flag and the single private_land_plus_all benefit.
        val eliteProducts = listOf(
            Product(
                tagline = context.getString(R.string.backcountry_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.backcountry_card_benefit_private_land),
                    context.getString(R.string.backcountry_card_benefit_all_premium)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteYear.price,
                        storeSku = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteYear.sku,
                        term = ProductTerm.YEARLY,
                        isAutorenewable = false,
                        isMotorizedTrailPremium = true,

                        level = Subscription.Level.ELITE,
                    )
                ),
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            ),
            Product(
                tagline = context.getString(R.string.backcountry_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.backcountry_card_benefit_private_land_plus_all)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteYearAutosubscribe.price,
                        storeSku = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteYearAutosubscribe.sku,
                        isAutorenewable = true,
                        term = ProductTerm.YEARLY,
                        trialPeriod = FreeTrialPeriodType.FREE_TRIAL_PERIOD_P1W.trialPeriod,

                        level = Subscription.Level.ELITE,
                    )
                ),
                isBestValueExperiment = true,
                isAutorenewable = true,
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            ),
            Product(
                tagline = context.getString(R.string.backcountry_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.backcountry_card_benefit_private_land_plus_all)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteMonthAutosubscribe.price,
                        storeSku = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteMonthAutosubscribe.sku,
                        isAutorenewable = true,
                        trialPeriod = FreeTrialPeriodType.FREE_TRIAL_PERIOD_P1W.trialPeriod,

                        level = Subscription.Level.ELITE,
                    )
                ),
                isBestValueExperiment = true,
                isAutorenewable = true,
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            ),
            Product(
                tagline = context.getString(R.string.backcountry_elite_card_header),
                benefits = listOf(
                    context.getString(R.string.backcountry_card_benefit_private_land),
                    context.getString(R.string.backcountry_card_benefit_all_premium)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteMonth.price,
                        storeSku = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryEliteMonth.sku,
                        isAutorenewable = false,
                        isMotorizedTrailPremium = true,
                        level = Subscription.Level.ELITE,
                    )
                ),
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.ELITE),
            )
        )

        // One emission, then completion, so combine receives exactly one elite list from this
        // source.
        emit(eliteProducts)
    }

    /**
     * Cold flow of two premium backcountry products, also shared with the fish vertical through
     * getFishProducts.
     */
    private fun getBackcountryPremiumProducts(): Flow<List<Product>> = flow {
        // The non-auto-renewing yearly entry comes first, marked isMotorizedTrailPremium. The
        // auto-renewing yearly entry follows with the FREE_TRIAL_PERIOD_P1W trial and is the only
        // premium product here flagged as best value.
        val premiumProducts = listOf(
            Product(
                tagline = context.getString(R.string.backcountry_premium_card_header),
                benefits = listOf(
                    context.getString(R.string.backcountry_card_benefit_all_trails)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryPremiumYear.price,
                        storeSku = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryPremiumYear.sku,
                        isAutorenewable = false,
                        isMotorizedTrailPremium = true,
                        level = Subscription.Level.PREMIUM,
                    )
                ),
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM)
            ),
            Product(
                tagline = context.getString(R.string.backcountry_premium_card_header),
                benefits = listOf(
                    context.getString(R.string.backcountry_card_benefit_all_trails_short)
                ),
                productStoreInfos = listOf(
                    ProductStoreInfo(
                        price = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryPremiumYearAutosubscribe.price,
                        storeSku = Subscription.Vertical.Backcountry.FallbackProduct.BackcountryPremiumYearAutosubscribe.sku,
                        isAutorenewable = true,
                        trialPeriod = FreeTrialPeriodType.FREE_TRIAL_PERIOD_P1W.trialPeriod,

                        level = Subscription.Level.PREMIUM,
                    )
                ),
                isBestValueExperiment = true,
                isAutorenewable = true,
                subscriptionType = Subscription.Type.MEMBERSHIP(level = Subscription.Level.PREMIUM),
            )
        )
        // Single emission, matching the elite flow, so the combined backcountry flow emits just
        // once.
        emit(premiumProducts)
    }

    /**
     * Both sources emit once and complete, so combine produces exactly one pair and then
     * completes. That pair holds 4 elite + 2 premium = 6 products, elite first, and three of the
     * six carry the best-value flag.
     */
    private suspend fun getBackcountryProducts(): Flow<Pair<List<Product>, PurchaseTemplate>> =
        combine(
            getBackcountryEliteProducts(),
            getBackcountryPremiumProducts()
        ) { eliteProducts: List<Product>, premiumProducts: List<Product> ->
            Pair(
                eliteProducts + premiumProducts,
                PurchaseTemplate.fromType(PurchaseTemplateType.UNKNOWN)
            )
        }

    /**
     * Built from the backcountry elite and premium flows rather than any fish-specific constants.
     * Its single pair is therefore identical to the backcountry one: the same six products,
     * prices, SKUs and flags, with the UNKNOWN template.
     */
    private suspend fun getFishProducts(): Flow<Pair<List<Product>, PurchaseTemplate>> =
        combine(
            getBackcountryEliteProducts(),
            getBackcountryPremiumProducts()
        ) { eliteProducts: List<Product>, premiumProducts: List<Product> ->
            Pair(
                eliteProducts + premiumProducts,
                PurchaseTemplate.fromType(PurchaseTemplateType.UNKNOWN)
            )
        }
}
