/*
 * Turns remote bottom navigation text config into BottomNavigationTextData. Each result from
 * fetchBottomNavText maps to null while loading, on failure, when no config string is present, or
 * when Moshi cannot parse it. Otherwise it maps to the parsed object.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import com.galrotra.galrotra.split.SplitSDKProvider
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BottomNavigationConfigRepository(
    splitSDKProvider: SplitSDKProvider, private val moshi: Moshi
) {
    val bottomNavMenuText: Flow<BottomNavigationTextData?> =
        splitSDKProvider.fetchBottomNavText().map { result ->
            when (result) {
                is Loading -> null
                is Failure -> null
                is Success -> try {
                    // Both the missing value and the missing config short-circuit to null through
                    // the safe calls. Moshi's fromJson can also return null, for a JSON null
                    // literal.
                    result.value?.config()?.let {
                        moshi.adapter(BottomNavigationTextData::class.java).fromJson(it)
                    }
                } catch (e: JsonDataException) {
                    Timber.e("Unable to parse bottom navigation text: $e")
                    null
                } catch (e: IOException) {
                    Timber.e("Unable to parse bottom navigation text: $e")
                    null
                }
            }
        }
}
