/*
 * A static setter that assigns TrackService's track repository exactly as given.
 */
package com.galrotra.galrotra.tracks;


public final class TrackService_MembersInjector {
  public static void injectTrackRepository(TrackService instance, TrackRepository trackRepository) {
    instance.trackRepository = trackRepository;
  }
}
