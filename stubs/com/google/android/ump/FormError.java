// Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: consent is
// never required here, so no form is ever available.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
