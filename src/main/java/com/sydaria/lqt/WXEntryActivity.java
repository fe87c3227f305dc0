/*
 * Inherits all behaviour from AbsWXCallbackActivity and adds nothing of its own.
 */
package com.sydaria.lqt;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
    // 不需要做任何代码处理，仅作为分享返回时的回调入口
}
