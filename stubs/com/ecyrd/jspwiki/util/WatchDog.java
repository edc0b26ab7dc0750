/*
 * STAND-IN for the JSPWiki 2.8 watchdog: keeps the state the page is in, watches nothing.
 */
package com.ecyrd.jspwiki.util;

public class WatchDog {
    private String state;

    /**
     * The completion time is ignored; JSPWiki reports overruns.
     */
    public void enterState(String state, int expectedCompletionTime) {
        this.state = state;
    }

    public void exitState() {
        state = null;
    }
}
