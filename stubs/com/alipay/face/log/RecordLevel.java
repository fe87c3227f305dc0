/*
 * Stand-in for the face SDK (not served by any registry): the level of a recorded event.
 */
package com.alipay.face.log;

public enum RecordLevel {
    LOG_INFO, LOG_ERROR
}
