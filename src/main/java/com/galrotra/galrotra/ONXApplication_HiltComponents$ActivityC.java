/*
 * Declares the activity-level Hilt component as an empty abstract type that gathers, through its
 * interfaces, one injector for each listed activity plus the hooks Hilt needs inside an activity.
 * Its fragment and view builder entry points are how Hilt's fragment and view component managers
 * make their components under an activity, so this type links the activity scope to the fragment
 * component declared beside it.
 */
package com.galrotra.galrotra;

import com.galrotra.identity.activity.CancelAuthActivity_GeneratedInjector;
import com.galrotra.identity.activity.CompleteAuthActivity_GeneratedInjector;
import com.galrotra.identity.activity.CompleteLogoutActivity_GeneratedInjector;
import com.galrotra.galrotra.account.AccountActivity_GeneratedInjector;
import com.galrotra.galrotra.featurequery.reporterror.ReportErrorActivity_GeneratedInjector;
import com.galrotra.galrotra.friendreferral.FriendReferralActivity_GeneratedInjector;
import com.galrotra.galrotra.purchase.ui.PurchaseActivity_GeneratedInjector;
import com.galrotra.galrotra.settings.SettingsActivity_GeneratedInjector;
import com.galrotra.galrotra.trials.StartAppTrialActivity_GeneratedInjector;
import com.galrotra.galrotra.trials.StartRetrialActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import galrotra.xgps.XgpsActivity_GeneratedInjector;

/**
 * With no body, every method of this type comes from its interfaces, so an activity whose injector
 * interface is left out of this list has no inject method here. Java rejects an interface named
 * twice in one implements clause, so each injector can appear only once.
 */
public abstract class ONXApplication_HiltComponents$ActivityC implements
    CancelAuthActivity_GeneratedInjector,
    CompleteAuthActivity_GeneratedInjector,
    CompleteLogoutActivity_GeneratedInjector,
    com.galrotra.galrotra.MainActivity_GeneratedInjector,
    AccountActivity_GeneratedInjector,
    ReportErrorActivity_GeneratedInjector,
    FriendReferralActivity_GeneratedInjector,
    PurchaseActivity_GeneratedInjector,
    SettingsActivity_GeneratedInjector,
    StartAppTrialActivity_GeneratedInjector,
    StartRetrialActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent,
    XgpsActivity_GeneratedInjector {
}
