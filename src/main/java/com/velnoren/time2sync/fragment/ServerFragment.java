/*
 * Shows all servers from Utils.SERVERS, a separate favorites list and a search box. On view
 * creation it reads saved favorites from the SQLite table fav_server and matches them by IP
 * against Utils.SERVERS to rebuild Utils.FAV_SERVERS and set the favorite flags. Typing filters by
 * name, tapping a row selects the server and switches to HomeFragment, and tapping a row's
 * sub-item toggles its favorite state in memory and in the database. State is shared through the
 * static Utils fields and the public static filterServers list.
 */
package com.velnoren.time2sync.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnoren.time2sync.R;
import com.velnoren.time2sync.database.DataBaseHelper;
import com.velnoren.time2sync.model.FavServer;
import com.velnoren.time2sync.model.Server;
import com.velnoren.time2sync.util.ServerAdapter;
import com.velnoren.time2sync.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ServerFragment extends BaseFragment implements ServerAdapter.OnItemClickListener {
    private TextView txtTopTitle, txtFavorite, txtCountries;

    private RecyclerView rvServers, rvFavorites;
    private ServerAdapter mAdapter, mFavoriteAdapter;
    private EditText edtSearch;

    private LinearLayout layContainerFavorite;

    /**
     * Public and static, and it points at the very same list as Utils.SERVERS whenever the search
     * text is empty, so changes to one show in the other.
     */
    public static ArrayList<Server> filterServers = new ArrayList<>();

    /**
     * Created in onCreateView and closed in onDestroy; each database call below opens and closes
     * its own handle.
     */
    private DataBaseHelper dbHelper;
    private ArrayList<FavServer> favServers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_servers, container, false);
        dbHelper = new DataBaseHelper(getContext());
        rvServers = v.findViewById(R.id.rv_servers);
        filterServers = Utils.SERVERS;
        mAdapter = new ServerAdapter(filterServers, getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvServers.setLayoutManager(layoutManager);
        rvServers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvServers.setAdapter(mAdapter);

        // Reset before getFavServers because that method appends to this list rather than
        // replacing it.
        favServers = new ArrayList<>();
        getFavServers();
        Utils.FAV_SERVERS = new ArrayList<>();
        // Each saved favorite is matched to the first server with the same IP; a saved IP with no
        // match in Utils.SERVERS is skipped. The list order follows the database query (country
        // descending), and only the first server with that IP is flagged.
        for (int i = 0; i < favServers.size(); i++) {
            FavServer f = favServers.get(i);
            for (int j = 0; j < Utils.SERVERS.size(); j++) {
                Server server = Utils.SERVERS.get(j);
                if (f.getIp().equals(server.getIp())) {
                    Utils.FAV_SERVERS.add(server);
                    server.setIsFavorite(true);
                    break;
                }
            }
        }

        rvFavorites = v.findViewById(R.id.rv_favorites);
        mFavoriteAdapter = new ServerAdapter(Utils.FAV_SERVERS, getActivity(), this);
        LinearLayoutManager favLayoutManager = new LinearLayoutManager(getContext());
        rvFavorites.setLayoutManager(favLayoutManager);
        rvFavorites.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvFavorites.setAdapter(mFavoriteAdapter);

        layContainerFavorite = v.findViewById(R.id.lay_container_favorite);
        // Must run after Utils.FAV_SERVERS is rebuilt above, since the container height depends on
        // its size.
        updateFavContainer();

        edtSearch = v.findViewById(R.id.edt_search);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showShortToast(String.valueOf(edtSearch.getText()));
                // Filtering runs on every keystroke, using the full text of the box.
                filterServers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtTopTitle = v.findViewById(R.id.txt_top_title);
        txtFavorite = v.findViewById(R.id.txt_favorite);
        txtCountries = v.findViewById(R.id.txt_countries);
        initTranslate();
        return v;
    }

    @Override
    public void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }

    private void initTranslate(){
        if (!Utils.TRANSLATE_TEXTS.isEmpty()) {
            txtTopTitle.setText(getTranslatedText(38));
            txtFavorite.setText(getTranslatedText(35));
            txtCountries.setText(getTranslatedText(36));
            edtSearch.setHint(getTranslatedText(37));
        }
    }

    private void filterServers(){
        String textSearch = edtSearch.getText().toString().toLowerCase();
        // An empty search shows the full shared list instead of a copy.
        if (textSearch.equals("")) {
            filterServers = Utils.SERVERS;
        } else {
            filterServers = new ArrayList<>();
            for (int i = 0; i < Utils.SERVERS.size(); i++) {
                Server server = Utils.SERVERS.get(i);
                // Matching is a case-insensitive substring test on the name, e.g. "ger" matches
                // "Germany 2".
                if (server.getName().toLowerCase().contains(textSearch)){
                    filterServers.add(server);
                }
            }
        }

        // A new adapter is attached for every filter, because filterServers is a different list
        // object each time.
        mAdapter = new ServerAdapter(filterServers, getActivity(), ServerFragment.this);
        rvServers.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void updateFavContainer(){
        // The height is clamped to at most three visible rows: two favorites at density 2.0 give
        // ((2*52)+52)*2.0+0.5 = 312.5, cast to 312 px; five favorites count as three and give 416
        // px.
        int itemVisible = Utils.FAV_SERVERS.size()<=3 ? Utils.FAV_SERVERS.size() : 3;
        ViewGroup.LayoutParams params = layContainerFavorite.getLayoutParams();
        float density = getContext().getResources().getDisplayMetrics().density;
        // One extra 52dp row on top of the visible favorites, rounded to pixels
        int px = (int) (((itemVisible * 52) + 52) * density + 0.5f);
        params.height = px;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layContainerFavorite.setLayoutParams(params);
    }

    /**
     * After swapping in HomeFragment, the bottom navigation is set to the home item so the
     * selected tab matches the screen shown.
     */
    private void gotoHomeFragment(){
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new HomeFragment())
                .commit();

        BottomNavigationView navView = getActivity().findViewById(R.id.navigation);
        navView.setSelectedItemId(R.id.navigation_home);
    }

    @Override
    public void onItemClicked(Server server) {
        // While a VPN connection is active, selecting a server is refused and nothing is stored.
        if (Utils.IS_CONNECTED) {
            showShortToast("Please disconnect vpn first");
        } else {
            Utils.SELECTED_SERVER = server;
            // The chosen server is serialized with Gson and stored under last_server_key by the
            // base class.
            String jsonSelectedServer = new Gson().toJson(Utils.SELECTED_SERVER);
            setInformationToSystem(Utils.last_server_key, jsonSelectedServer);
            gotoHomeFragment();
        }
    }

    /**
     * Toggles the clicked server's favorite flag and gives every server sharing its IP the same
     * flag, which decides whether the row is inserted into or deleted from the database.
     */
    @Override
    public void onSubItemClicked(Server server) {
        boolean isFav = !server.getIsFavorite();
        for (int i=0; i<Utils.SERVERS.size(); i++) {
            Server serverItem = Utils.SERVERS.get(i);
            if (serverItem.getIp().equals(server.getIp())) {
                serverItem.setIsFavorite(isFav);
            }
        }

        // Rebuilt in the order of Utils.SERVERS, so after a toggle the favorites may be ordered
        // differently from the database order used at startup.
        Utils.FAV_SERVERS = new ArrayList<>();
        for (int i=0; i<Utils.SERVERS.size(); i++) {
            Server serverItem = Utils.SERVERS.get(i);
            if (serverItem.getIsFavorite()) {
                Utils.FAV_SERVERS.add(serverItem);
            }
        }

        // The main adapter only needs a refresh because the flags changed on server objects it
        // already holds.
        mAdapter.notifyDataSetChanged();
        // A new favorites adapter is needed because Utils.FAV_SERVERS was replaced by a new list
        // object that the old adapter does not reference.
        mFavoriteAdapter = new ServerAdapter(Utils.FAV_SERVERS, getActivity(), this);
        rvFavorites.setAdapter(mFavoriteAdapter);
        mFavoriteAdapter.notifyDataSetChanged();

        updateFavContainer();

        // The database write follows the new flag of the clicked server; other servers that share
        // its IP have no rows of their own.
        if (isFav) {
            insertFavServer(server);
        } else {
            deleteFavServer(server);
        }
    }

    /**
     * Stores the server's ip, name and country; the _id column is left for the database to fill.
     */
    private void insertFavServer(Server server){
        SQLiteDatabase writableDB = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ip", server.getIp());
        values.put("name", server.getName());
        values.put("country", server.getCountry());
        writableDB.insert("fav_server", null, values);
        writableDB.close();
    }

    /**
     * Removes every row whose ip equals this server's IP, binding the value through a placeholder
     * rather than building it into the SQL.
     */
    private void deleteFavServer(Server server) {
        SQLiteDatabase writableDB = dbHelper.getWritableDatabase();
        String selection = "ip=?";
        String[] selectionArgs = { server.getIp() };

        writableDB.delete("fav_server", selection, selectionArgs);
        writableDB.close();
    }

    /**
     * Appends one FavServer per row of fav_server, sorted by country descending, and closes the
     * cursor when the rows run out.
     */
    private void getFavServers() {
        SQLiteDatabase readableDB = dbHelper.getReadableDatabase();
        String[] projection = {
            "_id",
            "ip",
            "name",
            "country"
        };

        String sortOrder = "country DESC";
        Cursor cursor = readableDB.query(
            "fav_server",
            projection,
            null,
            null,
            null,
            null,
            sortOrder
        );

        while(cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String ip = cursor.getString(cursor.getColumnIndexOrThrow("ip"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String country = cursor.getString(cursor.getColumnIndexOrThrow("country"));

            FavServer favServer = new FavServer();
            favServer.setId(id);
            favServer.setIp(ip);
            favServer.setName(name);
            favServer.setCountry(country);
            favServers.add(favServer);
        }
        cursor.close();
    }
}
