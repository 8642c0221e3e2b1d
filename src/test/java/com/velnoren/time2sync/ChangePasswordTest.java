/*
 * Checks that the change-password screen first rejects a wrong old password, then rejects a new
 * password that is too short, and finally accepts a valid pair. Direct backend logins afterwards
 * confirm that only the new password still works.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Password change. */
public class ChangePasswordTest extends AppTest {
    @Test
    public void checksThenChangesThePassword() throws Exception {
        String email = newEmail();
        signIn(email, "secret1");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        type(change, R.id.edt_old_password, "wrong1");
        type(change, R.id.edt_new_password, "newsecret");
        tap(change.findViewById(R.id.lay_btn_reset));
        // The old password is checked before the new one, since the new password here is long
        // enough.
        assertEquals("Please input correct old password", lastToast());

        type(change, R.id.edt_old_password, "secret1");
        type(change, R.id.edt_new_password, "short");
        tap(change.findViewById(R.id.lay_btn_reset));
        // "short" has five characters, which falls below the stated six-character minimum.
        assertEquals("Please input password more than 6 characters", lastToast());

        type(change, R.id.edt_new_password, "newsecret");
        tap(change.findViewById(R.id.lay_btn_reset));
        waitUntil(() -> "Password reset successfully".equals(lastToast()));
        // A login with valid credentials returns a non-empty body, and a login with the old
        // password returns an empty one.
        assertFalse(backendCall("login", "email", email, "passwrod", "newsecret").isEmpty());
        assertEquals("", backendCall("login", "email", email, "passwrod", "secret1"));
    }
}
