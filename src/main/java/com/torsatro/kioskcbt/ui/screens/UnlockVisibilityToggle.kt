/*
 * Draws the eye icon button that shows or hides the unlock password by reading and flipping one
 * shared boolean state. The icon follows the current value, and each click inverts it, which
 * recomposes the button.
 */
package com.torsatro.kioskcbt.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class UnlockVisibilityToggle(
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembering with the state object as the key keeps the same click lambda across
        // recompositions, unless a different MutableState is passed in.
        val togglePasswordVisibility = remember(passwordVisible) {
            { passwordVisible.value = !passwordVisible.value }
        }
        IconButton(onClick = togglePasswordVisibility) {
            Icon(
                imageVector = if (passwordVisible.value) {
                    Icons.Filled.VisibilityOff
                } else {
                    Icons.Filled.Visibility
                },
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
