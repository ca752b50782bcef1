package com.galrotra.galrotra.mygarage;

/** Hilt's injector of MyGarageFragment, written by hand: the fragment component implements it. */
public interface MyGarageFragment_GeneratedInjector {
  void injectMyGarageFragment(MyGarageFragment myGarageFragment);
}
