/*
 * Declares a listener with two methods: onChoice, which takes an int, and onDismiss, which takes
 * no arguments.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyChoiceCallback {

    void onChoice(int choice);

    void onDismiss();
}
