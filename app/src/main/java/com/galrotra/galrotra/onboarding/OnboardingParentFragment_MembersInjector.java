package com.galrotra.galrotra.onboarding;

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
public final class OnboardingParentFragment_MembersInjector {
  @InjectedFieldSignature("com.galrotra.galrotra.onboarding.OnboardingParentFragment.send")
  public static void injectSend(OnboardingParentFragment instance, SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}
