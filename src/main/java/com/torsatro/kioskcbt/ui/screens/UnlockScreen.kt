/*
 * Shows a full-screen password form and checks the entered password by posting it to the
 * configured password API. tryUnlock guards against lockout, a request already in flight and blank
 * input, then sends the request on the IO dispatcher. It writes the outcome back into shared state
 * on the main thread. A 200 calls onSuccess, any other status counts one wrong attempt, and a
 * failed request only shows a generic error. After MAX_ATTEMPTS wrong answers, lockedOut stays
 * true and disables the button.
 */
package com.torsatro.kioskcbt.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.torsatro.kioskcbt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Example: the first wrong answer shows 2 remaining and the second 1. The third sets lockedOut and
 * shows the lockout message.
 */
private const val MAX_ATTEMPTS = 3

/** lockedOut and attempts (wrong answers) are the caller's, so a lockout outlives a cancel. */
@Composable
internal fun UnlockScreen(
    lockedOut: MutableState<Boolean>,
    attempts: MutableIntState,
    onSuccess: () -> Unit,
    onCancel: () -> Unit,
) {
    // These four states are remembered inside this screen, so they reset to empty or false each
    // time the caller removes and re-adds it.
    val password        = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val isChecking      = remember { mutableStateOf(false) }
    val error           = remember { mutableStateOf<String?>(null) }
    val keyboard        = LocalSoftwareKeyboardController.current
    val scope           = rememberCoroutineScope()
    val context         = LocalContext.current
    // Keyed on the remembered state object, which stays the same across recompositions, so the
    // toggle is built once per opening.
    val visibilityToggle = remember(passwordVisible) { UnlockVisibilityToggle(passwordVisible) }

    // Opaque and full-size: it hides the exam page, which stays loaded underneath, and takes its touches.
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier            = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        ) {
            Text(stringResource(R.string.unlock_subtitle), style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(
                value                = password.value,
                onValueChange        = UnlockPasswordChange(lockedOut, password, error),
                modifier             = Modifier.fillMaxWidth(),
                placeholder          = { Text(stringResource(R.string.unlock_placeholder)) },
                singleLine           = true,
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                // Material3 cannot call the class itself as the icon slot; a lambda can.
                trailingIcon         = { visibilityToggle() },
                keyboardOptions      = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions      = KeyboardActions(
                    onDone = UnlockKeyboardAction(keyboard, scope, lockedOut, isChecking, onSuccess, context, password, attempts, error),
                ),
            )
            // The lockout message wins over error: after the third wrong answer, error holds "0
            // remaining" but locked_out is what appears.
            val message = if (lockedOut.value) stringResource(R.string.locked_out) else error.value
            if (message != null) Text(message, color = MaterialTheme.colorScheme.error)
            // Disabled while a request runs and after lockout. The Done key has no such gate, so
            // tryUnlock repeats these checks.
            Button(
                onClick  = UnlockSubmitAction(keyboard, scope, lockedOut, isChecking, onSuccess, context, password, attempts, error),
                enabled  = !lockedOut.value && !isChecking.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.unlock_button))
            }
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        }
    }
}

/** Button and Done key: the password API's 200 unlocks, another answer is a wrong attempt, none an error. */
internal fun tryUnlock(
    keyboard: SoftwareKeyboardController?,
    scope: CoroutineScope,
    lockedOut: MutableState<Boolean>,
    isChecking: MutableState<Boolean>,
    onSuccess: () -> Unit,
    context: Context,
    password: MutableState<String>,
    attempts: MutableIntState,
    error: MutableState<String?>,
) {
    // Also stops a second submission while the first request has not answered.
    if (lockedOut.value || isChecking.value) return
    // Blank or whitespace-only input sends no request and counts no attempt.
    if (password.value.isBlank()) {
        error.value = context.getString(R.string.enter_password)
        return
    }
    keyboard?.hide()
    isChecking.value = true
    // The config is re-read at each attempt, so a changed password_api_url takes effect without
    // restarting. The tests rely on this.
    val apiUrl = loadKioskConfig(context).passwordApiUrl
    scope.launch(Dispatchers.Main) {
        val status = try {
            withContext(Dispatchers.IO) { postPassword(apiUrl, password.value) }
        } catch (e: Exception) {
            null
        }
        // Cleared before handling the result, so the button re-enables for the next try.
        isChecking.value = false
        when (status) {
            null -> error.value = context.getString(R.string.error)
            HttpURLConnection.HTTP_OK -> onSuccess()
            else -> {
                // Only an answered, non-200 status reaches this branch and uses up an attempt.
                attempts.intValue++
                lockedOut.value = attempts.intValue >= MAX_ATTEMPTS
                error.value = context.getString(R.string.attempts_remaining, MAX_ATTEMPTS - attempts.intValue)
            }
        }
    }
}

/**
 * Sends the password as a single form field and returns the HTTP status. Reading responseCode
 * sends the request and waits for the reply. A 4xx comes back as a number, not an exception.
 */
private fun postPassword(apiUrl: String, password: String): Int =
    with(URL(apiUrl).openConnection() as HttpURLConnection) {
        requestMethod = "POST"
        doOutput = true
        // Each limit is 10 seconds. A server that exceeds one throws, which tryUnlock reports as
        // an error.
        connectTimeout = 10_000
        readTimeout = 10_000
        // URL-encoding keeps characters such as '&' or '=' in the password inside the one field.
        outputStream.use { it.write("password=${URLEncoder.encode(password, "UTF-8")}".toByteArray()) }
        responseCode
    }
