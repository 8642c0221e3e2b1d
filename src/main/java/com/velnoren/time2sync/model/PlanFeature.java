/*
 * Plain data holder for one plan feature: a name, an active flag and a description. Only the name
 * has a getter, and SubscriptionAdapter reads it to list the features one per line.
 */
package com.velnoren.time2sync.model;

public class PlanFeature {
    public String name;
    public boolean active;
    public String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
