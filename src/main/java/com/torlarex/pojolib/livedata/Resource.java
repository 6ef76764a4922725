package com.torlarex.pojolib.livedata;

import com.torlarex.pojolib.enums.ResourceStatus;

/**
 * Immutable result of a load: status, optional data, and a message. The factories set the message
 * only for ERROR.
 */
public class Resource<T> {
    private final ResourceStatus status;
    private final T data;
    private final String message;

    public Resource(ResourceStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null);
    }

    /**
     * The arguments are (msg, data), while the constructor takes (status, data, message).
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(ResourceStatus.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(ResourceStatus.LOADING, data, null);
    }

    public static <T> Resource<T> none() {
        return new Resource<>(ResourceStatus.NONE, null, null);
    }

    public ResourceStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
