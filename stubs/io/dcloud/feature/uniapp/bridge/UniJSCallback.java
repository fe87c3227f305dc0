/*
 * Stand-in for the uni-app runtime (not served by any registry): a callback into the page's
 * JavaScript.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    /** Hands data back to the page. */
    void invoke(Object data);
}
