/*
 * Base for starting a platform SDK: initSdk reports back through InitListener, and subclasses set
 * the public isInitSuccess flag that later load calls poll.
 */
package com.brilavan.ad.agent;

import com.brilavan.ad.common.ADSourceParam;

public abstract class BaseInitAgent {

    /**
     * False until the platform's SDK is up.
     */
    public boolean isInitSuccess = false;

    public abstract void initSdk(ADSourceParam adSourceParam, InitListener initListener);

    public interface InitListener {

        void onInitSuccess();

        void onInitFail();
    }
}
