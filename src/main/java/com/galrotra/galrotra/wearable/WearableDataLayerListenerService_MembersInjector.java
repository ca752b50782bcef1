/*
 * Static setters that assign each dependency of a WearableDataLayerListenerService straight into
 * its fields: markup and track repositories, a user-ID use case, a synchronizer, an analytics
 * sender, a split SDK provider, Moshi and two dispatchers. Each method writes one field of the
 * given instance and returns nothing. No call depends on another, so the caller chooses the order.
 */
package com.galrotra.galrotra.wearable;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase;
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;
import com.galrotra.galrotra.tracks.TrackRepository;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WearableDataLayerListenerService_MembersInjector {
  public static void injectMarkupsRepository(WearableDataLayerListenerService instance,
      WrapperMarkupRepository markupsRepository) {
    instance.markupsRepository = markupsRepository;
  }

  public static void injectTrackRepository(WearableDataLayerListenerService instance,
      TrackRepository trackRepository) {
    instance.trackRepository = trackRepository;
  }

  public static void injectGetUserIDUseCase(WearableDataLayerListenerService instance,
      GetUserIDUseCase getUserIDUseCase) {
    instance.getUserIDUseCase = getUserIDUseCase;
  }

  public static void injectSynchronizer(WearableDataLayerListenerService instance,
      Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  /**
   * Method and field take the name send and hold the analytics event use case.
   */
  public static void injectSend(WearableDataLayerListenerService instance,
      SendAnalyticsEventUseCase send) {
    instance.send = send;
  }

  public static void injectSplitSDKProvider(WearableDataLayerListenerService instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }

  public static void injectMoshi(WearableDataLayerListenerService instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  /**
   * The main and IO dispatchers share the CoroutineDispatcher type, so only the method name
   * decides which field receives which dispatcher; the compiler cannot catch a swap.
   */
  public static void injectMainDispatcher(WearableDataLayerListenerService instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectIoDispatcher(WearableDataLayerListenerService instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
