package galrotra.hunt;

/**
 * The build's constants, as Android's build writes them for this app (the hunt flavor's release
 * build, as the app's fixed build values give it).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hunt";
}
