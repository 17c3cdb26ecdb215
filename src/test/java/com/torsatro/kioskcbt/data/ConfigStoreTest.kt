/*
 * Checks that both config fields read as blank strings before anything is stored. It then writes
 * the two SharedPreferences keys and confirms getConfig returns exactly those values.
 */
package com.torsatro.kioskcbt.data

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigStoreTest {
    @Test
    fun getConfigReadsTheTwoKeysAndBlankWhenUnset() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(KioskConfig("", ""), ConfigStore.getConfig(context))

        context.getSharedPreferences("kiosk_config", Context.MODE_PRIVATE).edit()
            .putString("cbt_url", "https://cbt.test/").putString("password_api_url", "https://api.test/").commit()
        assertEquals(KioskConfig("https://cbt.test/", "https://api.test/"), ConfigStore.getConfig(context))
    }
}
