/*
 * Holds the permission name used for push message delivery.
 */
package com.solvovia.anyloan;

public final class ManifestPermissions {
  public static final class JPushPermission {
    public static final String MESSAGE_PERMISSION = "com.solvovia.anyloan.permission.JPUSH_MESSAGE";
  }
}
