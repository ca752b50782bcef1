package com.galrotra.galrotra;

/**
 * The app's own build flags, as its build would write them. The collaborative folder's details
 * show in the modal dialog (the Compose details screen is in no file).
 */
public final class BuildConfig {
  public static final boolean USE_COMPOSE_FOR_COLLAB_FOLDER_DETAILS = false;
}
