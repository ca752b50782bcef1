/*
 * Static setters for XgpsActivity's two injected fields; each one writes the field directly, which
 * works because an @Inject lateinit property exposes a public field.
 */
package galrotra.xgps;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class XgpsActivity_MembersInjector {
  public static void injectSynchronizer(XgpsActivity instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectViewerRepository(XgpsActivity instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
