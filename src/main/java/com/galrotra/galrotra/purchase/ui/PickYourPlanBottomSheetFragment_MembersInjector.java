package com.galrotra.galrotra.purchase.ui;

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase;

import dagger.internal.InjectedFieldSignature;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PickYourPlanBottomSheetFragment_MembersInjector {
  @InjectedFieldSignature("com.galrotra.galrotra.purchase.ui.PickYourPlanBottomSheetFragment.send")
  public static void injectSend(PickYourPlanBottomSheetFragment instance, SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}
