/*
 * Holds the package's C2D_MESSAGE permission name as a reusable string constant.
 */
package com.calbelix.userapp.tomntoms;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calbelix.userapp.tomntoms.permission.C2D_MESSAGE";
    }
}
