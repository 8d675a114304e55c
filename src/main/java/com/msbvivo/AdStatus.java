/*
 * Single static label of the format a placement chose last.
 */
package com.msbvivo;

/**
 * Label of the format a placement chose last.
 */
public class AdStatus {
    public static String adType;
}
