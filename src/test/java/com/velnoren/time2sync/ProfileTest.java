/*
 * Covers the profile tab, signing in first so there is a session to end. Logout must start the
 * login screen, finish the main one, and clear the saved email and in-memory user, server list and
 * chosen server. Confirmed deletion must start the login screen and remove the account on the
 * backend.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile tab, logout and account deletion. */
public class ProfileTest extends AppTest {
    @Test
    public void logoutClearsTheSession() throws Exception {
        String email = newEmail();
        MainActivity main = signIn(email, "secret1");
        tab(main, R.id.navigation_profile);
        // The profile tab shows the signed-in email before logout.
        assertEquals(email, text(main, R.id.txt_email));
        tap(main.findViewById(R.id.lay_btn_logout));

        started(main, LoginActivity.class);
        // The main screen finishes, so back does not return to a signed-out session.
        assertTrue(main.isFinishing());
        assertEquals("", main.getInformationFromSystem(Utils.email_key));
        assertNull(Utils.USER_INFO.getEmail());
        assertTrue(Utils.SERVERS.isEmpty());
        assertNull(Utils.SELECTED_SERVER);
    }

    @Test
    public void confirmedDeletionRemovesTheAccount() throws Exception {
        String email = newEmail();
        MainActivity main = signIn(email, "secret1");
        tab(main, R.id.navigation_profile);
        tap(main.findViewById(R.id.lay_btn_delete));
        // Deletion asks first; the latest dialog is the confirmation, and its positive button
        // confirms.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        started(main, LoginActivity.class);
        assertEquals("Delete success", lastToast());
        // Checked against the backend directly, not through the app.
        assertFalse(backend.hasUser(email));
    }
}
