/*
 * Handles edits to the unlock password field by storing the new text and clearing any error shown.
 */
package com.torsatro.kioskcbt.ui.screens

import androidx.compose.runtime.MutableState

internal class UnlockPasswordChange(
    private val lockedOut: MutableState<Boolean>,
    private val password: MutableState<String>,
    private val error: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Input is ignored while the screen is locked out
        if (!lockedOut.value) {
            password.value = newValue
            // Clearing the error here makes an old message disappear on the first keystroke after
            // it.
            error.value = null
        }
    }
}
