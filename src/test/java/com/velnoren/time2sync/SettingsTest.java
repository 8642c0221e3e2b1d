/*
 * Checks that the settings screen stores its switches, protocol and auto-connect choices and shows
 * them again. The protocol and auto-connect screens each keep exactly one check mark visible for
 * the chosen option and store it. Pausing and resuming the original settings controller, as when
 * returning from those screens, shows the new choice in its label.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.velnoren.time2sync.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Settings, protocol and auto-connect. */
public class SettingsTest extends AppTest {
    @Test
    public void switchesAreKept() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.switch_notification)).setChecked(true);
        assertEquals("true", settings.getInformationFromSystem(Utils.notification_key));

        // A new settings screen reads the stored value, so the checked state survives beyond a
        // single activity.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.switch_notification)).isChecked());
        // The help switch was never changed, so it stays off.
        assertEquals(false, ((Switch) again.findViewById(R.id.switch_help)).isChecked());
    }

    @Test
    public void protocolChoiceIsKeptAndShown() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Before any choice, the protocol label shows the translated text at index 76.
        assertEquals(settings.getTranslatedText(76), text(settings, R.id.txt_protocol));
        tap(settings.findViewById(R.id.lay_protocol));
        Intent open = started(settings, ProtocolActivity.class);

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, open).setup().get();
        // With no stored choice, the recommended option carries the check mark.
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.img_check_recommended).getVisibility());
        tap(protocol.findViewById(R.id.lay_btn_ikev2));
        assertEquals(View.VISIBLE, protocol.findViewById(R.id.img_check_ikev2).getVisibility());
        // Choosing IKEv2 hides every other check with INVISIBLE, not GONE, so the rows keep their
        // layout.
        assertEquals(View.INVISIBLE, protocol.findViewById(R.id.img_check_recommended).getVisibility());
        assertEquals(View.INVISIBLE, protocol.findViewById(R.id.img_check_nord).getVisibility());
        assertEquals(View.INVISIBLE, protocol.findViewById(R.id.img_check_openvpn).getVisibility());
        // The choice is stored as the Utils.PROTOCOL_IKEV2 constant.
        assertEquals(Utils.PROTOCOL_IKEV2, protocol.getInformationFromSystem(Utils.protocol_key));

        controller.pause().resume();
        // Resuming the settings screen makes it show the stored choice as "IKEv2".
        assertEquals("IKEv2", text(settings, R.id.txt_protocol));
    }

    @Test
    public void autoConnectChoiceIsKeptAndShown() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Auto-connect starts as "Off" when nothing is stored.
        assertEquals("Off", text(settings, R.id.txt_auto_connect));
        tap(settings.findViewById(R.id.lay_auto_connect));
        Intent open = started(settings, AutoConnectActivity.class);

        AutoConnectActivity autoConnect = Robolectric.buildActivity(AutoConnectActivity.class, open).setup().get();
        tap(autoConnect.findViewById(R.id.lay_btn_on_wifi));
        assertEquals(View.VISIBLE, autoConnect.findViewById(R.id.img_check_on_wifi).getVisibility());
        assertEquals(View.INVISIBLE, autoConnect.findViewById(R.id.img_check_off).getVisibility());
        assertEquals(View.INVISIBLE, autoConnect.findViewById(R.id.img_check_always).getVisibility());

        controller.pause().resume();
        assertEquals("On Wi-Fi networks", text(settings, R.id.txt_auto_connect));
        // Built without an intent, the reopened screen can take its check mark only from the
        // stored choice.
        AutoConnectActivity reopened = Robolectric.buildActivity(AutoConnectActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.img_check_on_wifi).getVisibility());
    }
}
