/*
 * Holds one permission name as a compile-time string constant.
 */
package com.garvora.football;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.football.permission.C2D_MESSAGE";
    }
}
