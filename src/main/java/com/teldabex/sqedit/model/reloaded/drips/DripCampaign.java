package com.teldabex.sqedit.model.reloaded.drips;

import java.util.ArrayList;

/**
 * One drip campaign as the dripTemplate routes send and return it: a titled series of timed
 * messages (its elements) of one channel (serviceType, a post type id).
 */
public class DripCampaign {

    private Long id;
    private Integer userId;
    private int serviceType;
    private String title;
    private ArrayList<DripElement> elements = new ArrayList<>();

    public DripCampaign() {
    }

    public Long getId() {
        return id;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<DripElement> getElements() {
        if (elements == null) elements = new ArrayList<>();
        return elements;
    }

    public void setElements(ArrayList<DripElement> elements) {
        this.elements = elements;
    }
}
