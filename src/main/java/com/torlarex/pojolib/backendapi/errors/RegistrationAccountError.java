/*
 * Holds a registration error name as a raw string; ErrorType lists the known names to compare it
 * against.
 */
package com.torlarex.pojolib.backendapi.errors;

public class RegistrationAccountError {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }


    public enum ErrorType {
        USERNAME_EXISTS("UsernameInUseException"),
        USERNAME_INVALID("UsernameFormatInvalid"),
        EMAIL_EXISTS("EmailExistsException"),
        EMAIL_INVALID("EmailFormatInvalid")
        ;

        private final String name;

        ErrorType(String name) {
            this.name = name;
        }

        /**
         * Overloads equals for a String argument, so
         * USERNAME_EXISTS.equals("UsernameInUseException") is true and a null argument gives
         * false.
         */
        public boolean equals(String otherName) {
            return name.equals(otherName);
        }

        /**
         * Returns the JSON name, such as EmailFormatInvalid, not the constant name.
         */
        public String toString() {
            return this.name;
        }
    }
}
