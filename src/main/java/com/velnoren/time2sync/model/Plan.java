/*
 * Holds one subscription plan as shown in the plan list and at checkout: its display texts, a
 * whole-unit price with its currency code, a recurrence value and a list of features. The feature
 * list starts empty rather than null, but setPlanFeatures can replace it with any list;
 * SubscriptionAdapter checks it for null before use.
 */
package com.velnoren.time2sync.model;

import java.util.ArrayList;

public class Plan {
    public String name;
    public String description;
    public int recurringTime;
    /**
     * This is the button caption; when it is null or empty, the plan row keeps the caption from
     * its layout.
     */
    public String strSubscribeNow;
    /**
     * Whole currency units; CheckOutActivity multiplies by 100 for the terminal amount, so 9
     * becomes 900.
     */
    public int price;
    public String currency;
    public ArrayList<PlanFeature> planFeatures = new ArrayList<PlanFeature>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRecurringTime(int recurringTime) {
        this.recurringTime = recurringTime;
    }

    public String getStrSubscribeNow() {
        return strSubscribeNow;
    }

    public void setStrSubscribeNow(String strSubscribeNow) {
        this.strSubscribeNow = strSubscribeNow;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ArrayList<PlanFeature> getPlanFeatures() {
        return planFeatures;
    }

    public void setPlanFeatures(ArrayList<PlanFeature> planFeatures) {
        this.planFeatures = planFeatures;
    }
}
