/*
 * Plain holder that mirrors the four columns DataBaseHelper creates: the integer id plus ip, name
 * and country text. Its fields are public, and only ip has a getter.
 */
package com.velnoren.time2sync.model;

/**
 * One row of the fav_server table.
 */
public class FavServer {
    public long id;
    public String ip;
    public String name;
    public String country;

    public void setId(long id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
