package com.galrotra.purchase.core.data;

/**
 * Each field holds a resource ID to pass to Resources, never the array contents themselves.
 */
public final class R$array {
  public static int pyp_subscription_benefits_elite = 2130903062;

  public static int pyp_subscription_benefits_premium = 2130903063;

  public static int pyp_subscription_benefits_premium_multi_state = 2130903064;

  public static int subscription_benefits_elite = 2130903066;

  public static int subscription_benefits_premium = 2130903067;

  public static int subscription_benefits_premium_multi_state = 2130903068;
}
