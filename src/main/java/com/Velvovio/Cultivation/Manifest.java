/*
 * Exposes the Android DELETE_PACKAGES permission name as a string constant.
 */
package com.Velvovio.Cultivation;

public final class Manifest {
    public static final class permission {
        public static final String DELETE_PACKAGES="android.permission.DELETE_PACKAGES";
    }
}
