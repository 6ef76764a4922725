/*
 * Wraps a value with a load status and an optional message, as an immutable triple. The use cases
 * deliver it through LiveData. error is the only factory that sets a message; loading and success
 * pass null. equals and hashCode compare status, message and data with null checks, so resources
 * with equal parts are equal.
 */
package com.velvevel.engage.domain.model;

public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The class check above makes this cast valid; the type argument is not compared, only the
        // data's own equals.
        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ?
                data.equals(resource.data) :
                resource.data == null;
    }

    @Override
    public int hashCode() {
        // Folds status, message and data in with multiplier 31, the same three fields equals
        // compares, so equal resources hash alike.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
