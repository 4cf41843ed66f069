/*
 * Checked exception that only carries a message to its caller.
 */
package com.dravitro.liao.h5.droidpluginfile;

/**
 * Encoding exception
 */
public class EncodingException extends Exception {

    public EncodingException (String message) {
        super(message);
    }
}
