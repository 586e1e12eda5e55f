/*
 * Load-only contract for several message-style formats, each taking an ADParam; it has no open or
 * close methods, and loaded objects can go in BaseAd's map.
 */
package com.brilavan.ad.agent;

import com.brilavan.ad.common.ADParam;

public abstract class BaseMsgAgent extends BaseAd {

    public abstract void loadMsg(ADParam adParam);

    public abstract void loadYuansMsg(ADParam adParam);

    public abstract void loadDraw(ADParam adParam);

    public abstract void loadIcon(ADParam adParam);

    public abstract void loadNatSplash(ADParam adParam);
}
