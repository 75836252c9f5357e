// Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: consent is
// never required here, so no form is ever available.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
