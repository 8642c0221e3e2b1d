/*
 * Plain holder for account data of the type kept in Utils.USER_INFO: identity and login fields,
 * the package and active status, connection counts next to a limit, and subscription timing. Dates
 * and times are kept as strings, and nothing here parses or checks them. Only email, password and
 * packageId have getters. Every field is public, so other code can also read or write the fields
 * directly.
 */
package com.velnoren.time2sync.model;

public class User {
    /**
     * Defaults to 0 until set; the fresh User in Utils.USER_INFO starts with every field at its
     * Java default.
     */
    public int id;
    public String vpnId;
    public String email;
    public String password;
    public String verificationCode;
    public String name;
    public String country;
    /**
     * As an int it reads 0 until setPackageId is called, so 0 cannot be told apart from "not set".
     */
    public int packageId;
    public boolean active;
    public String registerDate;
    public String lastOnline;
    public int connectionCountLimit;
    /**
     * The count and the limit are separate ints; nothing here keeps the count at or below the
     * limit.
     */
    public int connectionCount;
    public int subscriptionRecurringTime;
    public String subscriptionStartTime;
    public String subscriptionEndTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setVpnId(String vpnId) {
        this.vpnId = vpnId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public void setConnectionCountLimit(int connectionCountLimit) {
        this.connectionCountLimit = connectionCountLimit;
    }

    public void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    public void setSubscriptionRecurringTime(int subscriptionRecurringTime) {
        this.subscriptionRecurringTime = subscriptionRecurringTime;
    }

    public void setSubscriptionStartTime(String subscriptionStartTime) {
        this.subscriptionStartTime = subscriptionStartTime;
    }

    public void setSubscriptionEndTime(String subscriptionEndTime) {
        this.subscriptionEndTime = subscriptionEndTime;
    }
}
