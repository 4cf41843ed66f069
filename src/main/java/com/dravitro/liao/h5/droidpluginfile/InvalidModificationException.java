/*
 * Checked exception that only carries a message to its caller.
 */
package com.dravitro.liao.h5.droidpluginfile;

public class InvalidModificationException extends Exception {

    public InvalidModificationException(String message) {
        super(message);
    }
}
