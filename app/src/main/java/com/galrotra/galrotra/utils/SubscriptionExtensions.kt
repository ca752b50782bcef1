package com.galrotra.galrotra.utils

import com.galrotra.purchase.Subscription

/** Whether the membership shows the map in 3D: any paid or trial membership does. */
fun Subscription.is3dAllowed(): Boolean = !isBasic
