/*
 * Declares an empty final class in this package with no members.
 */
package com.sydaria.fcez;

public final class FcezFunctionSDK$$ExternalSyntheticBackport0 {}
