package com.belvetor.zhj.mylibrary.utils;

import android.util.Base64;

public class Base64Coder {

    /**
     * in as Base64 text in lines of 76 characters, each ended by "\n".
     */
    public static String encodeLines(byte[] in) {
        return Base64.encodeToString(in, Base64.DEFAULT);
    }
}
