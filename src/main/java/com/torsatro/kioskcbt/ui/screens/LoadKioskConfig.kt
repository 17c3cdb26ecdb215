/*
 * Reads the kiosk configuration from ConfigStore for the given Android context.
 */
package com.torsatro.kioskcbt.ui.screens

import android.content.Context
import com.torsatro.kioskcbt.data.ConfigStore
import com.torsatro.kioskcbt.data.KioskConfig

internal fun loadKioskConfig(context: Context): KioskConfig = ConfigStore.getConfig(context)
