package com.torsatro.kioskcbt.data

import android.content.Context

/**
 * Reads the kiosk configuration from the SharedPreferences file "kiosk_config"; an unset key reads blank.
 */
object ConfigStore {
    fun getConfig(context: Context): KioskConfig {
        val prefs = context.getSharedPreferences("kiosk_config", Context.MODE_PRIVATE)
        return KioskConfig(
            cbtUrl         = prefs.getString("cbt_url", null).orEmpty(),
            passwordApiUrl = prefs.getString("password_api_url", null).orEmpty(),
        )
    }
}
