/*
 * Registers MPVerifyService with the application before the DCloud base class runs its own
 * startup.
 */
package com.sydaria.lqt;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;

import io.dcloud.application.DCloudApplication;

public class LqtApplication extends DCloudApplication {

    @Override
    public void onCreate() {
        // 初始化 MPVerifyService
        MPVerifyService.setup(this);
        super.onCreate();
    }

}
