/*
 * Reward-video contract of load, open and close per ADParam, with loaded objects kept in BaseAd's
 * map.
 */
package com.brilavan.ad.agent;

import com.brilavan.ad.common.ADParam;

public abstract class BaseRewardVideoAgent extends BaseAd {

    public abstract void loadRewardVideo(ADParam adParam);

    public abstract void openRewardVideo(ADParam adParam);

    public abstract void closeRewardVideo(ADParam adParam);
}
