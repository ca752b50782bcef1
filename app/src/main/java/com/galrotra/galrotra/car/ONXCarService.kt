package com.galrotra.galrotra.car

import android.content.pm.ApplicationInfo
import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import com.galrotra.galrotra.car.v2.session.ONXCarSession
import com.galrotra.galrotra.car.v2.session.onxcarcontext.CarDependencyManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * The car app's service, which a car's head unit binds to (registered in the manifest with the car
 * app's metadata): each connection gets an [ONXCarSession] on the app's graph.
 */
class ONXCarService : CarAppService() {

    override fun createHostValidator(): HostValidator =
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            HostValidator.ALLOW_ALL_HOSTS_VALIDATOR
        } else {
            HostValidator.Builder(applicationContext)
                .addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample)
                .build()
        }

    override fun onCreateSession(): Session {
        val graph = EntryPointAccessors.fromApplication(applicationContext, OnXCarServiceEntryPoint::class.java)
        return ONXCarSession(graph.carDependencyManager())
    }

    companion object {
        /** What a car session takes from the app's graph. */
        @EntryPoint
        @InstallIn(SingletonComponent::class)
        interface OnXCarServiceEntryPoint {
            fun carDependencyManager(): CarDependencyManager
        }
    }
}
