/*
 * Adds an integer code to TaskResult; the one-argument constructor leaves the code at 0 and the
 * message null.
 */
package com.torlarex.commons.asynctask.taskresults;

public class TaskResultWithCode extends TaskResult {

    private int code;

    public TaskResultWithCode(boolean success) {
        super(success);
    }

    public TaskResultWithCode(boolean success, int code, String message) {
        super(success, message);
        this.code = code;
    }
}
