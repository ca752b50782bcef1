// Stand-in for the extended Material icon set's OpenInNew (material-icons-extended is not served
// at any version tried): a plain solid square placeholder on the icon's 24 by 24 grid.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private val openInNew: ImageVector by lazy {
    ImageVector.Builder("AutoMirrored.Filled.OpenInNew", 24.dp, 24.dp, 24f, 24f, autoMirror = true)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(4f, 4f)
            lineTo(20f, 4f)
            lineTo(20f, 20f)
            lineTo(4f, 20f)
            close()
        }
        .build()
}

val Icons.AutoMirrored.Filled.OpenInNew: ImageVector
    get() = openInNew
