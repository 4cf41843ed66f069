package com.dravitro.liao.utils.jpush;

/**
 * Notification that was tapped (intent extra JMessageExtra): its title and extras.
 */
public class BN_OpenClick {

    private String n_title;
    private N_Extras n_extras;

    public String getN_title() {
        return n_title;
    }

    public N_Extras getN_extras() {
        return n_extras;
    }

    /**
     * scheme is the link to open (http… or native://…).
     */
    public static class N_Extras {

        private String scheme;

        public String getScheme() {
            return scheme;
        }
    }
}
