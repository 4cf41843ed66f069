/*
 * Handles a tapped push: it reads the JSON under the "JMessageExtra" extra and parses it with
 * Gson. It then asks Utils_Logic.forwardHomeTemplate for an intent built from the scheme and
 * title, starts that intent if one comes back, and finishes itself on every path.
 */
package com.dravitro.liao.utils.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dravitro.liao.utils.Utils_Logic;

public class OpenClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            // With no extras the payload is null, and Gson parses a null string to null, so
            // nothing opens.
            String payload = bundle != null ? bundle.getString("JMessageExtra") : null;
            Gson gson = new Gson();
            BN_OpenClick openClick = gson.fromJson(payload, BN_OpenClick.class);
            // A missing payload, or one without a scheme, opens nothing.
            if (openClick != null && openClick.getN_extras() != null && openClick.getN_extras().getScheme() != null) {
                Intent forwardIntent = Utils_Logic.forwardHomeTemplate(OpenClickActivity.this, openClick.getN_extras().getScheme(), openClick.getN_title());
                if (forwardIntent != null) {
                    startActivity(forwardIntent);
                }
            }
            finish();
        } else {
            finish();
        }
    }
}
