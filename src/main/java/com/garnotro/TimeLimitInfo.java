/*
 * Parsed time-limit answer, filled by TimeLimitParser.
 */
package com.garnotro;

/**
 * The time-limit answer: account type, minutes left, poll interval in minutes and the quit prompt.
 */
public class TimeLimitInfo extends com.vivo.unionsdk.q.h_2 {
    public int accountType;
    /**
     * Minutes of play left.
     */
    public int timeAvailable;
    public int interval;
    public String quitWarnPrompt;
}
