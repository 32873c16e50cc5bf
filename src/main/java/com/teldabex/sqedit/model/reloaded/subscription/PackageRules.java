package com.teldabex.sqedit.model.reloaded.subscription;

import java.util.ArrayList;

/**
 * The feature rules of every plan, from subscription/feature/all. Kept as JSON in preferences
 * with Gson, so the field names are also the stored keys.
 */
public class PackageRules {

    private ArrayList<FeatureRule> free;
    private ArrayList<FeatureRule> pro;
    private ArrayList<FeatureRule> proPlus;
    private ArrayList<FeatureRule> business;

    public PackageRules() {
    }

    /**
     * Each getter returns an empty list for a plan missing from the response, so a caller's
     * addAll never sees null.
     */
    public ArrayList<FeatureRule> getFreeRules() {
        return free != null ? free : new ArrayList<>();
    }

    public ArrayList<FeatureRule> getProRules() {
        return pro != null ? pro : new ArrayList<>();
    }

    public ArrayList<FeatureRule> getProPlusRules() {
        return proPlus != null ? proPlus : new ArrayList<>();
    }

    public ArrayList<FeatureRule> getBusinessRules() {
        return business != null ? business : new ArrayList<>();
    }
}
