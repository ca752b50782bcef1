/*
 * Assigns the given TrackRepository straight to the fragment's trackRepository field, replacing
 * any earlier value.
 */
package com.galrotra.galrotra.tracks;

public final class SaveTrackFragment_MembersInjector {
  public static void injectTrackRepository(SaveTrackFragment instance,
      TrackRepository trackRepository) {
    instance.trackRepository = trackRepository;
  }
}
