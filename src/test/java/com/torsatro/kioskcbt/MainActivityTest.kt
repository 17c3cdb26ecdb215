/*
 * Robolectric tests that launch MainActivity against a local PasswordApiStub whose password is
 * "rahasia". They cover lock task state, the loaded exam URL and the loading spinner, unlocking by
 * button and Done key, the three-strike lockout that survives cancel, blank input, an unreachable
 * API and the visibility toggle. Compose nodes are reached through the empty compose rule after
 * Robolectric builds the activity.
 */
package com.torsatro.kioskcbt

import PasswordApiStub
import android.app.ActivityManager
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.allViews
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torsatro.kioskcbt.webview.KioskWebView
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val api = PasswordApiStub("rahasia")
    private val app = RuntimeEnvironment.getApplication()
    private val url = "https://cbt.sekolah.test/ujian"

    @After fun stopApi() = api.stop()

    /**
     * commit() writes synchronously, so the keys are in place before the activity or tryUnlock
     * reads them. Mode 0 is MODE_PRIVATE.
     */
    private fun provision(apiUrl: String) =
        app.getSharedPreferences("kiosk_config", 0).edit().putString("cbt_url", url).putString("password_api_url", apiUrl).commit()

    private fun launch(apiUrl: String = api.url): MainActivity {
        provision(apiUrl)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun lockTaskMode() = app.getSystemService(ActivityManager::class.java)!!.lockTaskModeState

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    private val field get() = compose.onNode(hasSetTextAction())
    private val unlockButton get() = compose.onNodeWithText(text(R.string.unlock_button))

    /**
     * onNode needs exactly one match, so this assumes the kiosk screen has only one clickable
     * compose node, the lock button.
     */
    private fun openUnlock() = compose.onNode(hasClickAction()).performClick()

    // waitUntil alone sleeps without running the main looper, where the API's answer arrives
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(timeoutMillis = 5_000) {
        compose.waitForIdle()
        condition()
    }

    /**
     * Clears the field first so each password replaces the last one, then waits up to 5 seconds
     * for the expected message.
     */
    private fun submit(password: String, expected: String) {
        field.performTextClearance()
        field.performTextInput(password)
        unlockButton.performClick()
        waitFor { compose.onAllNodesWithText(expected).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun startShowsTheExamPageLockedWithTheSpinnerFollowingTheLoad() {
        val activity = launch()
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, lockTaskMode())
        val swipe = activity.window.decorView.allViews.filterIsInstance<SwipeRefreshLayout>().single()
        val web = swipe.allViews.filterIsInstance<KioskWebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)

        // The client callbacks are invoked directly to simulate a page load without network
        // access.
        web.webViewClient.onPageStarted(web, url, null)
        compose.waitForIdle()
        assertTrue(swipe.isRefreshing)
        web.webViewClient.onPageFinished(web, url)
        compose.waitForIdle()
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun rightPasswordByButtonEndsLockTaskAndFinishes() = unlocksWith { unlockButton.performClick() }

    @Test
    fun rightPasswordByDoneKeyEndsLockTaskAndFinishes() = unlocksWith { field.performImeAction() }

    private fun unlocksWith(submit: () -> Unit) {
        val activity = launch()
        openUnlock()
        field.performTextInput("rahasia")
        submit()
        waitFor { activity.isFinishing }
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, lockTaskMode())
    }

    @Test
    fun lockButtonOpensUnlockAndThreeWrongPasswordsLockItOutAlsoAfterCancel() {
        launch()
        openUnlock()
        submit("salah", text(R.string.attempts_remaining, 2))
        submit("salah", text(R.string.attempts_remaining, 1))
        submit("salah", text(R.string.locked_out))
        // The field still shows five bullets from "salah", so the typed "rahasia" was ignored
        // while locked out.
        field.performTextInput("rahasia")
        field.assert(hasText("•••••"))
        unlockButton.assertIsNotEnabled()

        compose.onNodeWithText(text(R.string.cancel)).performClick()
        unlockButton.assertDoesNotExist()
        openUnlock()
        compose.onNodeWithText(text(R.string.locked_out)).assertExists()
        unlockButton.assertIsNotEnabled()
        // Only the three wrong answers reached the stub; nothing was sent after the lockout.
        assertEquals(3, api.requests)
    }

    @Test
    fun blankPasswordSendsNothingAndNoAnswerCountsNoAttempt() {
        // An address that should give no answer, so the request fails and takes the error path.
        launch(apiUrl = "http://localhost:1/")
        openUnlock()
        unlockButton.performClick()
        compose.onNodeWithText(text(R.string.enter_password)).assertExists()

        submit("salah", text(R.string.error))
        provision(api.url)
        // Still 2 remaining: the failed request counted no attempt. The blank submit sent nothing,
        // so the stub saw one request.
        submit("salah", text(R.string.attempts_remaining, 2))
        assertEquals(1, api.requests)
    }

    @Test
    fun visibilityToggleShowsAndHidesThePassword() {
        launch()
        openUnlock()
        field.performTextInput("rahasia")
        field.assert(hasText("•••••••"))
        // The toggle is the clickable node inside the text field.
        val toggle = compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction()))
        toggle.performClick()
        field.assert(hasText("rahasia"))
        toggle.performClick()
        field.assert(hasText("•••••••"))
    }
}
