package com.xm.ark.base.logout;

/**
 * Look of the account-cancellation screen.
 */
public enum LogoutUiStyle {
    Default, InfoClear
}
