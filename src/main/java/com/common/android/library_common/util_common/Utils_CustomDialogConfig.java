/*
 * Holds resolved dialog colours and icon drawable ids for the prompt dialogs. The Builder starts
 * from the library's lib_dialog_* colour ids and the platform info and alert icons, and lets
 * callers replace any of them. build() turns the colour ids into colour ints at that moment, while
 * icon ids are copied as they are. The config itself exposes getters only, so once built its
 * values cannot change.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.common.android.library_common.R;

/**
 * Colours (resolved colour ints) and icons (drawable ids) for a NiftyDialogBuilder. Whatever the
 * Builder is not given comes from the library's lib_dialog_* colours and the platform icons.
 */
public class Utils_CustomDialogConfig {

    /**
     * The four colour fields hold colour ints that are ready to draw with, not resource ids.
     */
    private int dialogColor;
    private int diviverColor;
    private int messageColor;
    private int titleColor;
    /**
     * The icon fields hold drawable resource ids, not drawables.
     */
    private int iconInfo;
    private int iconAlert;

    public int getDialogColor() {
        return dialogColor;
    }

    public int getDiviverColor() {
        return diviverColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getIconInfo() {
        return iconInfo;
    }

    public int getIconAlert() {
        return iconAlert;
    }

    /**
     * Each setter stores a resource id and returns the same Builder, so calls can be chained; an
     * id that is never set keeps its default.
     */
    public static class Builder {
        private final Context context;
        private int dialogColorResId = R.color.lib_dialog_bg;
        private int diviverColorResId = R.color.lib_dialog_divider;
        private int messageColorResId = R.color.lib_dialog_message;
        private int titleColorResId = R.color.lib_dialog_title;
        private int iconInfoResId = android.R.drawable.ic_dialog_info;
        private int iconAlertResId = android.R.drawable.ic_dialog_alert;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDialogColorResId(int resId) {
            dialogColorResId = resId;
            return this;
        }

        public Builder setDiviverColorResId(int resId) {
            diviverColorResId = resId;
            return this;
        }

        public Builder setMessageColorResId(int resId) {
            messageColorResId = resId;
            return this;
        }

        public Builder setTitleColorResId(int resId) {
            titleColorResId = resId;
            return this;
        }

        public Builder setIconInfoResId(int resId) {
            iconInfoResId = resId;
            return this;
        }

        public Builder setIconAlertResId(int resId) {
            iconAlertResId = resId;
            return this;
        }

        /**
         * Each colour is resolved with ContextCompat.getColor against the Builder's context at
         * this point, so a later theme or configuration change does not update a built config. A
         * colour id that does not exist throws Resources.NotFoundException here, not when the
         * config is used.
         */
        public Utils_CustomDialogConfig build() {
            Utils_CustomDialogConfig config = new Utils_CustomDialogConfig();
            config.dialogColor = ContextCompat.getColor(context, dialogColorResId);
            config.diviverColor = ContextCompat.getColor(context, diviverColorResId);
            config.messageColor = ContextCompat.getColor(context, messageColorResId);
            config.titleColor = ContextCompat.getColor(context, titleColorResId);
            // Icon ids are passed through unresolved, so an invalid id only fails when the dialog
            // loads it.
            config.iconInfo = iconInfoResId;
            config.iconAlert = iconAlertResId;
            return config;
        }
    }
}
