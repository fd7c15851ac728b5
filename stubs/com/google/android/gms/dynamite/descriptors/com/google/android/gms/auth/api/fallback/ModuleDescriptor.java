package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

/**
 * Stand-in for Play services' auth fallback module (Play services is a host program, not here):
 * its descriptor lets the served GoogleSignInClient's signOut() and revokeAccess() complete.
 */
public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}
