/*
 * Wraps content in a light MaterialTheme with a custom primary and error colour. It also provides
 * a fixed set of extra accent colours through a composition local, which composables read as
 * MaterialTheme.skadaAccents. Reading those accents outside KioskCBTTheme fails at once with the
 * error message below.
 */
package com.torsatro.kioskcbt.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static because the value never changes. The default throws, so a missing provider surfaces
 * immediately.
 */
private val LocalSkadaAccents = staticCompositionLocalOf<SkadaAccents> {
    error("SkadaAccents is provided by KioskCBTTheme")
}

internal val MaterialTheme.skadaAccents: SkadaAccents
    @Composable @ReadOnlyComposable get() = LocalSkadaAccents.current

private val Accents = SkadaAccents(
    card               = Color(0xFFFFFFFF),
    inset              = Color(0xFFE8EEF6),
    disabledTrack      = Color(0xFFC4CAD3),
    success            = Color(0xFF1B873F),
    successContainer   = Color(0xFFD7F2E0),
    onSuccessContainer = Color(0xFF0A3A1B),
    hairline           = Color(0xFFD5DBE3),
    scrim              = Color(0x99000000),
    floatingControl    = Color(0xCC1F2937),
    cta                = Color(0xFF1565C0),
    glow               = Color(0x331565C0),
)

@Composable
fun KioskCBTTheme(content: @Composable () -> Unit) {
    // The provider wraps MaterialTheme, so content sees both the accents and the colour scheme.
    CompositionLocalProvider(LocalSkadaAccents provides Accents) {
        MaterialTheme(
            colorScheme = lightColorScheme(primary = Color(0xFF1565C0), error = Color(0xFFC62828)),
            content     = content,
        )
    }
}
