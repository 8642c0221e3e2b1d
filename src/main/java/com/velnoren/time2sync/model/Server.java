/*
 * Describes one server as listed by ServerAdapter. image carries the flag as Base64 text that the
 * adapter decodes, isFavorite decides which favourite icon shows, and certificates holds
 * Certificate entries. The certificates list starts empty rather than null.
 */
package com.velnoren.time2sync.model;

import java.util.ArrayList;

/**
 * Plain fields and a no-arg constructor, so a server round-trips through Gson (last_server_key).
 */
public class Server {
    public String name;
    public String ip;
    public String country;
    public String iconName;
    /**
     * ServerAdapter decodes this with Base64.DEFAULT, and malformed text makes Base64.decode throw
     * IllegalArgumentException.
     */
    public String image;
    public String city;
    public boolean isEnabled;
    /**
     * By default Gson reads and writes fields, not accessors, so the JSON keys are the field
     * names, such as isFavorite and isEnabled.
     */
    public boolean isFavorite;
    public ArrayList<Certificate> certificates = new ArrayList<Certificate>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public ArrayList<Certificate> getCertificates() {
        return certificates;
    }

    public void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }
}
