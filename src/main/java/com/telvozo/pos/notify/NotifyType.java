/*
 * Notification kinds; WARNING_NOTIFICATION is the only one.
 */
package com.telvozo.pos.notify;

public enum NotifyType {
    WARNING_NOTIFICATION
}
