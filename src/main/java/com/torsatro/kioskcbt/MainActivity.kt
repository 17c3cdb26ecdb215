/*
 * Reads the kiosk config once, pins the task with lock task mode and shows the exam page with the
 * unlock screen layered over it while `unlocking` is true. A password accepted by the API stops
 * lock task mode and then finishes the activity. The lockout flag and the wrong-attempt count are
 * remembered here, above UnlockScreen, so cancelling and reopening it keeps them.
 */
package com.torsatro.kioskcbt

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.torsatro.kioskcbt.ui.screens.KioskScreen
import com.torsatro.kioskcbt.ui.screens.UnlockScreen
import com.torsatro.kioskcbt.ui.screens.loadKioskConfig
import com.torsatro.kioskcbt.ui.theme.KioskCBTTheme

/** Kunci perangkat ke halaman ujian (lock task mode) sampai password keluar benar. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = loadKioskConfig(this)
        startLockTask()
        setContent {
            KioskCBTTheme {
                // When this goes false, UnlockScreen leaves the composition, so its typed password
                // and error are discarded.
                var unlocking by remember { mutableStateOf(false) }
                val lockedOut = remember { mutableStateOf(false) }
                val attempts  = remember { mutableIntStateOf(0) }
                // The unlock screen is drawn over the kiosk screen, so the exam page stays loaded.
                Box(modifier = Modifier.fillMaxSize()) {
                    KioskScreen(config.cbtUrl) { unlocking = true }
                    if (unlocking) {
                        // Lock task mode is stopped before finish(); the tests expect
                        // LOCK_TASK_MODE_NONE once the activity is finishing.
                        UnlockScreen(lockedOut, attempts, onSuccess = { stopLockTask(); finish() }) { unlocking = false }
                    }
                }
            }
        }
    }
}
