/*
 * Mutable holder of a first name, last name, nickname and a Gender2 value, with plain accessors
 * and a toString that prints all four.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

import com.torlarex.storagelib.db.enums.Gender2;

public class AvatarWithInitialsDataDSO {
    private String firstName;
    private String lastName;
    private Gender2 gender;
    private String nickname;
    public String getFirstName() {
        return firstName;
    }

    public Gender2 getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }
    public String getNickname() {
        return nickname;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(Gender2 gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    /**
     * String fields are wrapped in single quotes and gender is not, so firstName "Ann" with a null
     * lastName prints firstName='Ann', lastName='null', and an empty string shows as ''.
     */
    @Override
    public String toString() {
        return "AvatarWithInitialsDataDSO{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender=" + gender +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
