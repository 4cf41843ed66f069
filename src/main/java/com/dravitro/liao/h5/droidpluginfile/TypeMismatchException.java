/*
 * Checked exception that only carries a message to its caller.
 */
package com.dravitro.liao.h5.droidpluginfile;

public class TypeMismatchException extends Exception {
    public TypeMismatchException(String message) {
        super(message);
    }
}
