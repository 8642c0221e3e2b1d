/*
 * Binds the servers list to RecyclerView rows and passes taps to the OnItemClickListener given at
 * construction. Each bind decodes the server's flag and hands the bytes to Glide, fills in the
 * name and city, picks the favourite icon from isFavorite, and installs new click listeners that
 * capture that row's Server. The adapter keeps the caller's list, so after the list changes the
 * caller must notify the adapter before rows refresh.
 */
package com.velnoren.time2sync.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velnoren.time2sync.R;
import com.velnoren.time2sync.model.Server;

import java.util.ArrayList;

/**
 * Server rows: flag, name, city and a favourite mark. A tap on the row chooses the server, a tap
 * on the mark toggles it as a favourite.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(Server server);

        void onSubItemClicked(Server server);
    }

    /**
     * This is the caller's list itself, not a copy; getItemCount and each bind read it live.
     */
    private ArrayList<Server> servers;
    private Context context;
    /**
     * Must not be null, because both click handlers call it without a check.
     */
    private OnItemClickListener listener;

    public ServerAdapter(ArrayList<Server> servers, Context context, OnItemClickListener listener) {
        this.servers = servers;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only for Glide.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        // Final so that the click listeners below capture the server bound now; a recycled row
        // gets new listeners on its next bind.
        final Server server = servers.get(position);

        // The flag is a Base64 image; ca_flag shows while it loads or when it cannot be read.
        byte[] bytes = Base64.decode(server.getImage(), Base64.DEFAULT);
        // Glide.with(context) ties the load to that context's lifecycle, and into() on a recycled
        // ImageView cancels the load started there before.
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                .load(bytes)
                .placeholder(R.drawable.ca_flag);
        request.into(holder.imgFlag);

        holder.txtServerName.setText(server.getName());
        holder.txtServerCity.setText(server.getCity());

        // Both branches set an icon, so a recycled row never keeps the previous server's favourite
        // state.
        if (server.getIsFavorite()) {
            holder.imgFavorite.setImageResource(R.drawable.ic_favorite_selected);
        } else {
            holder.imgFavorite.setImageResource(R.drawable.ic_favorite_default);
        }

        holder.layServerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(server);
            }
        });

        holder.imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubItemClicked(server);
            }
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layServerItem;
        ImageView imgFlag;
        TextView txtServerName;
        TextView txtServerCity;
        ImageView imgFavorite;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            layServerItem = itemView.findViewById(R.id.lay_server_item);
            imgFlag = itemView.findViewById(R.id.img_flag);
            txtServerName = itemView.findViewById(R.id.txt_server_name);
            txtServerCity = itemView.findViewById(R.id.txt_server_city);
            imgFavorite = itemView.findViewById(R.id.img_favorite);
        }
    }
}
