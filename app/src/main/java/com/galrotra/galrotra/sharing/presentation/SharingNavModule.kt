package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeScreen

/** The sharing screens' navigation, as the app's graph provides it: the receiver's nav host. */
object SharingNavModule {
    fun provideSharingNavHost(receiverHomeScreen: ReceiverHomeScreen): SharingReceiverNavHost =
        SharingReceiverNavHost(listOf(receiverHomeScreen))
}
