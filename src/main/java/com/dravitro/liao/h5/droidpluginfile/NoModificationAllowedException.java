/*
 * Checked exception that only carries a message to its caller.
 */
package com.dravitro.liao.h5.droidpluginfile;

public class NoModificationAllowedException extends Exception {

    public NoModificationAllowedException(String message) {
        super(message);
    }
}
