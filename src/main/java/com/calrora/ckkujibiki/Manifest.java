/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package com.calrora.ckkujibiki;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calrora.ckkujibiki.permission.C2D_MESSAGE";
    }
}
