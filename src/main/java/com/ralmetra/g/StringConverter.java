package com.ralmetra.g;

import com.fort.andJni.JniLib1705028153;

public class StringConverter {

    public StringConverter() {
        JniLib1705028153.cV(this, 187);
    }

    public static String convert(String hexData) {
        // The conversion happens entirely inside JniLib1705028153.cL; its result is cast to
        // String.
        return (String) JniLib1705028153.cL(hexData, 188);
    }
}
