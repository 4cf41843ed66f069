/*
 * Checked exception that only carries a message to its caller.
 */
package com.dravitro.liao.h5.droidpluginfile;

public class FileExistsException extends Exception {

    public FileExistsException(String message) {
        super(message);
    }
}
