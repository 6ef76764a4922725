/*
 * Holds one account hit from an account search, readable through public fields or through getters
 * and setters alike. equals, hashCode and toString all walk the same nine fields in the same
 * order, so equal objects get equal hashes. Because the class is final, no subclass can break the
 * symmetry of the instanceof check in equals.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;

/** User account as returned by account search. */
public final class SearchAccount {

    /**
     * Fields are public, so code can change them without the setters. Changing any of them while
     * the object sits in a HashSet, or serves as a HashMap key, breaks lookups because hashCode
     * depends on all of them.
     */
    public String id;
    public String username;
    public String firstName;
    public String lastName;
    public String country;
    public String city;
    public String email;
    /**
     * Boxed Boolean gives three states: true, false, or null when unset.
     */
    public Boolean mutualFriend;
    /**
     * Read from and written to the JSON key sex instead of gender.
     */
    @SerializedName("sex") public Gender gender;

    /**
     * Leaves every field null, and Gson fills them during deserialization.
     */
    public SearchAccount() {
    }

    /**
     * Argument order follows the field declaration order, ending with mutualFriend and gender.
     */
    public SearchAccount(String id,
                         String username,
                         String firstName,
                         String lastName,
                         String country,
                         String city,
                         String email,
                         Boolean mutualFriend,
                         Gender gender) {
        this.id = id;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.country = country;
        this.city = city;
        this.email = email;
        this.mutualFriend = mutualFriend;
        this.gender = gender;
    }

    /**
     * Every field is compared, and gender by identity since enum constants are singletons. A null
     * field is equal only to a null field.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference returns true before any field is compared.
        if (obj == this) {
            return true;
        }

        // Also rejects null, since null instanceof anything is false.
        if (!(obj instanceof SearchAccount)) {
            return false;
        }

        SearchAccount account = (SearchAccount) obj;

        // Comparison stops at the first differing field because && short-circuits, so a mismatch
        // on id skips the rest.
        return (id != null ? id.equals(account.id) : account.id == null) &&
               (username != null ? username.equals(account.username) : account.username == null) &&
               (firstName != null ? firstName.equals(account.firstName) : account.firstName == null) &&
               (lastName != null ? lastName.equals(account.lastName) : account.lastName == null) &&
               (country != null ? country.equals(account.country) : account.country == null) &&
               (city != null ? city.equals(account.city) : account.city == null) &&
               (email != null ? email.equals(account.email) : account.email == null) &&
               (mutualFriend != null ? mutualFriend.equals(account.mutualFriend) : account.mutualFriend == null) &&
               gender == account.gender;

    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Gender getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Boolean getMutualFriend() {
        return mutualFriend;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 37, starting from 0, and a null field adds 0. For example, with
        // only id set and its hash h, the result is h times 37 to the eighth, wrapping on int
        // overflow without error.
        int result = 0;
        int c = 37;

        result = c * result + (id != null ? id.hashCode() : 0);
        result = c * result + (username != null ? username.hashCode() : 0);
        result = c * result + (firstName != null ? firstName.hashCode() : 0);
        result = c * result + (lastName != null ? lastName.hashCode() : 0);
        result = c * result + (country != null ? country.hashCode() : 0);
        result = c * result + (city != null ? city.hashCode() : 0);
        result = c * result + (email != null ? email.hashCode() : 0);
        result = c * result + (mutualFriend != null ? mutualFriend.hashCode() : 0);
        // Enum hashCode is identity-based, so this value can differ between JVM runs, yet it stays
        // consistent with the == comparison in equals.
        result = c * result + (gender != null ? gender.hashCode() : 0);

        return result;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMutualFriend(Boolean mutualFriend) {
        this.mutualFriend = mutualFriend;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Each non-null field is appended after a comma-space separator, and null fields are left
        // out entirely rather than printed as null.
        StringBuilder sb = new StringBuilder();

        if (this.id != null) {
            sb.append(", id=").append(this.id);
        }
        if (this.username != null) {
            sb.append(", username=").append(this.username);
        }
        if (this.firstName != null) {
            sb.append(", firstName=").append(this.firstName);
        }
        if (this.lastName != null) {
            sb.append(", lastName=").append(this.lastName);
        }
        if (this.country != null) {
            sb.append(", country=").append(this.country);
        }
        if (this.city != null) {
            sb.append(", city=").append(this.city);
        }
        if (this.email != null) {
            sb.append(", email=").append(this.email);
        }
        if (this.mutualFriend != null) {
            sb.append(", mutualFriend=").append(this.mutualFriend);
        }
        if (this.gender != null) {
            sb.append(", gender=").append(this.gender);
        }

        // Replace the leading ", " with the class name prefix
        sb.replace(0, 2, "SearchAccount{").append('}');

        // With every field null the builder is empty, replace clamps its end to length 0, and the
        // result is SearchAccount{}. With only id "a" set, the result is SearchAccount{id=a}.
        return sb.toString();
    }
}
