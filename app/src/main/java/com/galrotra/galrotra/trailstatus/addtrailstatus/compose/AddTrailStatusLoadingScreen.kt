/*
 * Shows a full-screen loading state. A single 64dp progress spinner in BrandOffroad color sits
 * centered both ways in a column that fills all available space. It takes no parameters and sends
 * no events.
 */
package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.BrandOffroad

@Composable
fun AddTrailStatusLoadingScreen() {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(modifier = Modifier.size(64.dp), color = BrandOffroad)
    }
}
