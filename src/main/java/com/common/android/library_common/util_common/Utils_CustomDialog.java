/*
 * Builds one prompt dialog per call, styled with the library's default colours and icons, and
 * returns it unshown for the caller to show. createDialog first builds a Utils_CustomDialogConfig
 * with no overrides, then calls NiftyDialogBuilder.destory() and only after that obtains the
 * builder from NiftyDialogBuilder.getInstance. It then applies the colours, title, message, an
 * icon chosen by level, each button whose text is given, and the custom view.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.view.View;

import com.common.android.library_custom_dialog.NiftyDialogBuilder;

/**
 * Builds the app's prompt dialogs: an optional title, message, custom view and up to two buttons,
 * in the library's dialog colours.
 */
public class Utils_CustomDialog {

    public enum Dialog_Level {
        INFO,
        ALERT
    }

    private final Context context;

    /**
     * The constructor is private, and getInstance creates a new wrapper on every call; no instance
     * is cached here.
     */
    private Utils_CustomDialog(Context context) {
        this.context = context;
    }

    public static Utils_CustomDialog getInstance(Context context) {
        return new Utils_CustomDialog(context);
    }

    /**
     * A null text leaves that part (title, message, button) out; a null level shows no icon.
     * The dialog is returned unshown.
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level level, String message, String button1Text,
                                           String button2Text, View customView,
                                           View.OnClickListener button1Click, View.OnClickListener button2Click) {
        // The config is rebuilt on every call from the library defaults, so colours follow the
        // context's current resources.
        Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(context).build();
        // destory is called before getInstance, so the builder that gets styled is the one
        // obtained after that call; keep this order.
        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.withDialogColor(config.getDialogColor());
        dialogBuilder.withTitleColor(config.getTitleColor());
        dialogBuilder.withDividerColor(config.getDiviverColor());
        dialogBuilder.withMessageColor(config.getMessageColor());
        dialogBuilder.withTitle(title);
        dialogBuilder.withMessage(message);
        // A null level matches neither branch, so withIcon is never called.
        if (level == Dialog_Level.ALERT) {
            dialogBuilder.withIcon(config.getIconAlert());
        } else if (level == Dialog_Level.INFO) {
            dialogBuilder.withIcon(config.getIconInfo());
        }
        // A button's click listener is applied only together with its text; a listener passed with
        // null text is dropped.
        if (button1Text != null) {
            dialogBuilder.withButton1Text(button1Text);
            dialogBuilder.setButton1Click(button1Click);
        }
        if (button2Text != null) {
            dialogBuilder.withButton2Text(button2Text);
            dialogBuilder.setButton2Click(button2Click);
        }
        if (customView != null) {
            dialogBuilder.setCustomView(customView, context);
        }
        return dialogBuilder;
    }
}
