package com.galrotra.galrotra.featurequery.marketingevents.queriedmap

import javax.inject.Inject

/**
 * The marketing events of a queried map. The activity details card takes it but sends none of
 * its events itself, so it holds no member yet.
 */
class QueriedMapEventManager @Inject constructor()
