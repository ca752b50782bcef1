/*
 * Precomputed EventBus subscriber index that maps each subscriber class to the names, event types
 * and delivery threads of its handler methods. With it, EventBus can register those classes
 * without scanning each one's methods for annotations. The static initializer fills one map once,
 * when the class loads, and getSubscriberInfo only reads it afterwards. On registration, EventBus
 * looks up the methods named here on the subscriber class, so renaming a handler or changing its
 * parameter type must be mirrored in this table.
 */
package com.galrotra.galrotra;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class ONXEventBusIndex implements SubscriberInfoIndex {
    /**
     * The map is keyed by the exact subscriber class, so a subclass of a listed class gets no
     * entry from it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Both handlers run on the Android main thread, so they may touch the fragment's views
        // directly.
        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.account.profile.EditProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProfilePhotoModifiedEvent", com.galrotra.galrotra.photo.ProfilePhotoModifiedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProfilePhotoUploadProgressEvent", com.galrotra.galrotra.photo.ProfilePhotoUploadProgressEvent.class, ThreadMode.MAIN),
        }));

        // The trailing 0 and true are priority and sticky: 0 is the default priority, and sticky
        // makes EventBus deliver the latest sticky ScalebarUpdatedEvent as soon as the label
        // registers.
        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.customviews.scalebar.ScalebarLabel.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnitFormatChanged", com.galrotra.galrotra.customviews.scalebar.ScalebarUpdatedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // BACKGROUND handlers run on a background thread when the event is posted from the main
        // thread; otherwise they run on the posting thread.
        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.marketing.firebase.FirebaseAnalyticsProvider.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAccountEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.AccountEvent.class, ThreadMode.BACKGROUND),
        }));

        // Four handlers in one class; EventBus calls each one whose event type matches a posted
        // event, all off the main thread when posted from it.
        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.marketing.mparticle.MParticleEventListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMarketingEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onAccountEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.AccountEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onUserPropertyEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.UserPropertyEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onLoggedOut", com.galrotra.analyticsevents.external.AnalyticsEvent.LoggedOut.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.customviews.centerdrawable.CenterDrawable.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUnitFormatChanged", com.galrotra.galrotra.events.CrosshairVisibilityChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.marketing.kochava.KochavaEventListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMarketingEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.class, ThreadMode.BACKGROUND),
            new SubscriberMethodInfo("onAccountEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.AccountEvent.class, ThreadMode.BACKGROUND),
        }));

        // All three handlers are sticky, so a newly registered instance at once receives the last
        // elevation, zoom and unit events that were posted as sticky, if any.
        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.customviews.OvermapScalebarAndCoordinates.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onElevationChanged", com.galrotra.galrotra.events.ElevationChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onZoomLevelChanged", com.galrotra.galrotra.events.ZoomLevelChangedEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUnitFormatChanged", com.galrotra.galrotra.events.UnitFormatChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.marketing.facebook.FacebookEventListener.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMarketingEvent", com.galrotra.analyticsevents.external.AnalyticsEvent.class, ThreadMode.BACKGROUND),
        }));

        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.account.profile.ui.MyAccountBottomSheetFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProfilePhotoModifiedEvent", com.galrotra.galrotra.photo.ProfilePhotoModifiedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.galrotra.galrotra.account.profile.MyAccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProfilePhotoModifiedEvent", com.galrotra.galrotra.photo.ProfilePhotoModifiedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * HashMap.put replaces an earlier entry for the same class, so a class listed twice would keep
     * only its last SimpleSubscriberInfo; each class here appears once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // For any class not listed, this returns null, and EventBus then falls back to finding
        // that class's subscriber methods by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
