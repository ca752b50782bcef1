/*
 * Fills the five dependency fields of an already built ONXWorkerFactory, one static setter per
 * field, so the collaborators are assigned after construction rather than passed to a constructor.
 */
package com.galrotra.galrotra.work;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.retrofit.XgpsAPIV2;

/**
 * Holds no state. Each method writes straight into a field that cannot be private, with no null
 * check, so a null value is stored as is.
 */
public final class ONXWorkerFactory_MembersInjector {
  public static void injectXgpsAPI(ONXWorkerFactory instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }

  public static void injectXgpsAPIV2(ONXWorkerFactory instance, XgpsAPIV2 xgpsAPIV2) {
    instance.xgpsAPIV2 = xgpsAPIV2;
  }

  public static void injectViewerRepository(ONXWorkerFactory instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectApiDatasource(ONXWorkerFactory instance, APIDatasource apiDatasource) {
    instance.apiDatasource = apiDatasource;
  }

  public static void injectTilestoreSyncRepository(ONXWorkerFactory instance,
      TilestoreSyncRepository tilestoreSyncRepository) {
    instance.tilestoreSyncRepository = tilestoreSyncRepository;
  }
}
