/*
 * Declares a class with no members, so instances carry no state or behavior.
 */
package com.galrotra.galrotra.offline.storage.v2

class BackgroundUpdateLauncherServiceApiModelOutline0 {
}
