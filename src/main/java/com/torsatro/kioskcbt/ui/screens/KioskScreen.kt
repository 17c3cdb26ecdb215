/*
 * Fills the screen with a KioskWebView wrapped in a SwipeRefreshLayout and floats a small lock
 * button over its top-right corner. The web view's load callbacks set the Compose isRefreshing
 * state, and the AndroidView update block copies that state into the swipe layout's spinner. A
 * pull gesture reloads the page, which runs the same load callbacks again. The lock button only
 * forwards taps to onUnlockClick.
 */
package com.torsatro.kioskcbt.ui.screens

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torsatro.kioskcbt.ui.theme.skadaAccents
import com.torsatro.kioskcbt.webview.KioskWebView

// ── Kiosk screen — shows WebView with pull-to-refresh ─────────

@Composable
fun KioskScreen(url: String, onUnlockClick: () -> Unit) {
    // Simpan referensi WebView yang dibuat
    var webViewRef by remember { mutableStateOf<KioskWebView?>(null) }
    // Set true by onLoadStarted and false by onLoadFinished, including for the first load started
    // inside factory, so the spinner follows page loads.
    var isRefreshing by remember { mutableStateOf(false) }

    // Warna refresh indicator mengikuti tema aktif
    val refreshColor = MaterialTheme.colorScheme.primary.toArgb()
    // Theme colors are read here because factory is a plain lambda where composable reads such as
    // MaterialTheme are not allowed.
    val refreshTrack = MaterialTheme.skadaAccents.inset.toArgb()
    val exitControl = MaterialTheme.skadaAccents.floatingControl

    // Children are stacked in order, so the button drawn after the web view sits on top of it.
    Box(modifier = Modifier.fillMaxSize()) {

        // WebView dibungkus SwipeRefreshLayout untuk pull-to-refresh
        AndroidView(
            factory = { ctx ->
                val wv = KioskWebView(
                    context            = ctx,
                    onLoadStarted      = { isRefreshing = true  },
                    onLoadFinished     = { isRefreshing = false },
                )
                wv.loadUrl(url)
                webViewRef = wv

                SwipeRefreshLayout(ctx).apply {
                    // The web view is the swipe layout's only child, and the pull gesture starts
                    // only once that child cannot scroll further up.
                    addView(
                        wv,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                    // After a pull, the spinner is hidden only when onLoadFinished clears
                    // isRefreshing and update writes that false value back into the layout.
                    setOnRefreshListener { wv.reload() }
                    // Warna indikator pull-to-refresh
                    setColorSchemeColors(refreshColor)
                    // The track color is the circle drawn behind the spinning arrow.
                    setProgressBackgroundColorSchemeColor(refreshTrack)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update   = { swipeLayout ->
                // Sinkron state isRefreshing dari Compose → SwipeRefreshLayout
                swipeLayout.isRefreshing = isRefreshing
            },
        )

        // ── Floating exit button ───────────────────

        IconButton(
            onClick  = onUnlockClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 8.dp, end = 8.dp)
                .size(36.dp)
                .clip(CircleShape),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor         = exitControl,
                contentColor           = Color.White,
            ),
        ) {
            // A 24dp icon inside the 36dp clipped circle leaves 6dp of container color on each
            // side.
            Icon(
                imageVector        = Icons.Default.Lock,
                contentDescription = null,
                modifier           = Modifier.size(24.dp),
            )
        }
    }
}
