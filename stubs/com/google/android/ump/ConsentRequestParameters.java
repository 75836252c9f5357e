// Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: consent is
// never required here, so no form is ever available.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
