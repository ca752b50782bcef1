package com.galrotra.galrotra.onboarding.welcome;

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
public final class WelcomeScreenFragment_MembersInjector {
  @InjectedFieldSignature("com.galrotra.galrotra.onboarding.welcome.WelcomeScreenFragment.send")
  public static void injectSend(WelcomeScreenFragment instance, SendAnalyticsEventUseCase send) {
    instance.send = send;
  }
}
