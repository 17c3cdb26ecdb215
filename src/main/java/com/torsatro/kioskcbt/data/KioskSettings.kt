package com.torsatro.kioskcbt.data

/** The settings whose endpoints ServerStatus checks are the kiosk's config. */
typealias KioskSettings = KioskConfig
