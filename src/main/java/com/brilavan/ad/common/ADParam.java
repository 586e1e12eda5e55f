/*
 * One ad request: an id, a type string and a platform name fixed at construction, plus
 * load-failure state that starts clear and is filled in by setStatusLoadFail.
 */
package com.brilavan.ad.common;

public class ADParam {

    private final int id;

    private final String type;

    private final String platformName;

    private boolean loadFail = false;

    private String loadFailCode;

    private String loadFailMessage;

    public ADParam(int id, String type, String platformName) {
        this.id = id;
        this.type = type;
        this.platformName = platformName;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPlatformName() {
        return platformName;
    }

    /**
     * Sets the flag and both details in one step; nothing here resets them, so a reused param
     * keeps reporting the earlier failure.
     */
    public void setStatusLoadFail(String code, String message) {
        loadFail = true;
        loadFailCode = code;
        loadFailMessage = message;
    }

    public boolean isLoadFail() {
        return loadFail;
    }

    public String getLoadFailCode() {
        return loadFailCode;
    }

    public String getLoadFailMessage() {
        return loadFailMessage;
    }
}
