/*
 * Covers the server tab's list, search, favourites and server choice after a real sign-in has
 * loaded Utils.SERVERS. Favourites are checked both in the list adapters and in the fav_server
 * table, which is keyed by IP. In two tests the in-memory flag is cleared and the tab rebuilt by
 * switching away and back, so the favourites list must come from the database.
 */
package com.velnoren.time2sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnoren.time2sync.database.DataBaseHelper;
import com.velnoren.time2sync.fragment.HomeFragment;
import com.velnoren.time2sync.fragment.ServerFragment;
import com.velnoren.time2sync.model.Server;
import com.velnoren.time2sync.util.Utils;

import org.junit.Test;

/** The server list, its search, favourites and the choice of server. */
public class ServerTest extends AppTest {
    private static int favouriteRows(MainActivity main, String ip) {
        // Both the helper and the cursor are closed by try-with-resources, and the count is the
        // number of fav_server rows with that IP.
        try (DataBaseHelper helper = new DataBaseHelper(main);
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT _id FROM fav_server WHERE ip = ?", new String[]{ip})) {
            return cursor.getCount();
        }
    }

    @Test
    public void searchFiltersByName() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        tab(main, R.id.navigation_dashboard);
        ((EditText) main.findViewById(R.id.edt_search)).setText("GER");
        RecyclerView list = main.findViewById(R.id.rv_servers);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Germany", text(row(main, R.id.rv_servers, 0), R.id.txt_server_name));
    }

    @Test
    public void favouritesAreKeptAndRemoved() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        tab(main, R.id.navigation_dashboard);
        String ip = Utils.SERVERS.get(1).getIp();
        row(main, R.id.rv_servers, 1).findViewById(R.id.img_favorite).performClick();
        // Tapping the star writes exactly one database row for that server's IP.
        assertEquals(1, favouriteRows(main, ip));

        // rebuilt from the database, as after a restart
        Utils.SERVERS.get(1).setIsFavorite(false);
        // Switching to home and back recreates the server screen, so both lists are rebuilt.
        tab(main, R.id.navigation_home);
        tab(main, R.id.navigation_dashboard);
        RecyclerView favourites = main.findViewById(R.id.rv_favorites);
        // The favourites list has one row, so the server is restored from the database.
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals(Utils.SERVERS.get(1).getName(), text(row(main, R.id.rv_favorites, 0), R.id.txt_server_name));

        row(main, R.id.rv_favorites, 0).findViewById(R.id.img_favorite).performClick();
        assertEquals(0, favouriteRows(main, ip));
        // Removing the favourite deletes the database row and empties the favourites list at once.
        assertEquals(0, favourites.getAdapter().getItemCount());
    }

    @Test
    public void serversSharingAnIpAreFavouredTogether() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        String ip = Utils.SERVERS.get(0).getIp();
        // Two servers now share one IP, while the favourite table keeps one row for that IP.
        Utils.SERVERS.get(1).setIp(ip);
        tab(main, R.id.navigation_dashboard);
        row(main, R.id.rv_servers, 0).findViewById(R.id.img_favorite).performClick();
        // rebuilt from the database, as after a restart: only the first server with the IP is marked
        Utils.SERVERS.get(1).setIsFavorite(false);
        tab(main, R.id.navigation_home);
        tab(main, R.id.navigation_dashboard);

        // A single tap on the first server removes the shared row and clears the flag on both
        // servers with that IP.
        row(main, R.id.rv_servers, 0).findViewById(R.id.img_favorite).performClick();
        assertEquals(0, favouriteRows(main, ip));
        assertFalse(Utils.SERVERS.get(0).getIsFavorite());
        assertFalse(Utils.SERVERS.get(1).getIsFavorite());
    }

    @Test
    public void choosingAServerSavesItAndGoesHome() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        tab(main, R.id.navigation_dashboard);
        // Row 2 is clicked, rather than row 0, so the choice differs from the server already shown
        // after sign-in.
        row(main, R.id.rv_servers, 2).performClick();
        assertTrue(tab(main, R.id.navigation_home) instanceof HomeFragment);
        // The chosen server is saved as Gson JSON under last_server_key and read back to compare
        // IPs.
        Server saved = new Gson().fromJson(main.getInformationFromSystem(Utils.last_server_key), Server.class);
        assertEquals(Utils.SERVERS.get(2).getIp(), saved.getIp());
        assertEquals(saved.getIp(), text(main, R.id.txt_ip_address));
    }

    @Test
    public void noChangeWhileConnected() throws Exception {
        MainActivity main = signIn(newEmail(), "secret1");
        Object servers = tab(main, R.id.navigation_dashboard);
        // Set directly, as if a VPN were up, without connecting.
        Utils.IS_CONNECTED = true;
        row(main, R.id.rv_servers, 2).performClick();
        assertEquals("Please disconnect vpn first", lastToast());
        // No server is saved while connected.
        assertTrue(main.getInformationFromSystem(Utils.last_server_key).isEmpty());
        // The same server fragment stays in the container, so the screen does not go home.
        assertEquals(servers, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
