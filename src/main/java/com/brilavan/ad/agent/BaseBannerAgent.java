/*
 * Banner contract: load by ADParam, open into an ADContainer, then close, with loaded objects kept
 * in BaseAd's id map.
 */
package com.brilavan.ad.agent;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;

public abstract class BaseBannerAgent extends BaseAd {

    public abstract void loadBanner(ADParam adParam);

    public abstract void openBanner(ADParam adParam, ADContainer adContainer);

    public abstract void closeBanner(ADParam adParam);
}
