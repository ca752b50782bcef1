package com.galrotra.common.utils.constants

/** How the device is connected, which `com.galrotra.galrotra.utils.constants` defines. */
typealias NetworkType = com.galrotra.galrotra.utils.constants.NetworkType
