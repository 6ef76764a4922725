/*
 * Holds a task's outcome: a success flag and an optional message, which stays null when the
 * one-argument constructor is used.
 */
package com.torlarex.commons.asynctask.taskresults;

public class TaskResult {

    private boolean success;
    private String message;

    public TaskResult(boolean success) {
        this.success = success;
    }

    public TaskResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
