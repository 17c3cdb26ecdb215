package com.torsatro.kioskcbt.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Custom accents not directly covered by the Material ColorScheme.
 */
@Immutable
internal data class SkadaAccents(
    val card: Color,               // Card background
    val inset: Color,              // Inset/group background
    val disabledTrack: Color,      // Disabled toggle track
    val success: Color,            // Success foreground
    val successContainer: Color,   // Success container
    val onSuccessContainer: Color, // Content on the success container
    val hairline: Color,           // Divider/border
    val scrim: Color,              // Scrim
    val floatingControl: Color,    // Overlay control background
    val cta: Color,                // Call-to-action fill
    val glow: Color,               // Glow
)
