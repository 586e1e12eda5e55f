package com.brilavan.ad.agent;

import java.util.HashMap;

/**
 * Keeps the platform's loaded ad objects under their ADParam's id.
 */
public abstract class BaseAd {

    private final HashMap<Integer, Object> adObjects = new HashMap<>();

    public void putAdObject(int id, Object adObject) {
        adObjects.put(id, adObject);
    }

    public Object getAdObject(int id) {
        return adObjects.get(id);
    }

    public void removeAdObjectById(int id) {
        adObjects.remove(id);
    }
}
