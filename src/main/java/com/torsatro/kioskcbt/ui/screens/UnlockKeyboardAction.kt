/*
 * Adapts the shared unlock routine to a keyboard action callback, so the keyboard's action key
 * runs the same tryUnlock call as the submit button.
 */
package com.torsatro.kioskcbt.ui.screens

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

internal class UnlockKeyboardAction(
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val lockedOut: MutableState<Boolean>,
    private val isChecking: MutableState<Boolean>,
    private val onSuccess: () -> Unit,
    private val context: Context,
    private val password: MutableState<String>,
    private val attempts: MutableIntState,
    private val error: MutableState<String?>
) : (KeyboardActionScope) -> Unit {
    /**
     * The action scope is not used; every captured state object goes unchanged to tryUnlock, so
     * both triggers change the same password, attempts and error state.
     */
    override fun invoke(actionScope: KeyboardActionScope) {
        tryUnlock(keyboard, scope, lockedOut, isChecking, onSuccess, context, password, attempts, error)
    }
}
