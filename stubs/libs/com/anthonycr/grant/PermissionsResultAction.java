package com.anthonycr.grant;

/** Stand-in for Grant's PermissionsResultAction (com.anthonycr.grant), which no registry serves: the outcome of a permission request. */
public abstract class PermissionsResultAction {
    /** Every asked permission is granted. */
    public abstract void onGranted();

    /** The named permission is denied. */
    public abstract void onDenied(String permission);
}
