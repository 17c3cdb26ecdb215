package com.torsatro.kioskcbt.ui.screens

import com.torsatro.kioskcbt.data.KioskSettings

/** Status server per endpoint terpisah — host CBT vs verifikasi password API. */
private data class ServerStatus(
    val cbtHostOnline: Boolean? = null,
    val apiPasswordOk: Boolean? = null,
    val apiDetail: String? = null,
    val settings: KioskSettings? = null,
)
