package com.torsatro.kioskcbt.data

/** Konfigurasi kiosk: URL ujian CBT dan URL API verifikasi password keluar. */
data class KioskConfig(val cbtUrl: String, val passwordApiUrl: String)
