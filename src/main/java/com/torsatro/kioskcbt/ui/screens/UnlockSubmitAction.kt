/*
 * Wraps the shared unlock routine as a click callback with no arguments. It holds the same state
 * references as the keyboard action, so either trigger feeds one tryUnlock call.
 */
package com.torsatro.kioskcbt.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

internal class UnlockSubmitAction(
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val lockedOut: MutableState<Boolean>,
    private val isChecking: MutableState<Boolean>,
    private val onSuccess: () -> Unit,
    private val context: Context,
    private val password: MutableState<String>,
    private val attempts: MutableIntState,
    private val error: MutableState<String?>
) : () -> Unit {
    /**
     * Passes the fields in the order of tryUnlock's parameter list; the keyboard controller may be
     * null.
     */
    override fun invoke() {
        tryUnlock(keyboard, scope, lockedOut, isChecking, onSuccess, context, password, attempts, error)
    }
}
