/*
 * Mutable contact record of a long id and name, phone, email and address strings, with plain
 * accessors that store values as given.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class ContactDetailDSO {
    /**
     * The id reads 0 until setId runs, and the strings read null until set.
     */
    private long id;
    private String name;
    private String phone;
    private String email;
    private String address;
    public String getName(){
        return name;
    }
    public String getPhone(){
        return phone;
    }
    public String getEmail(){
        return email;
    }
    public String getAddress(){
        return address;
    }
    public long getId(){
        return id;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setPhone(String phone){
        this.phone = phone;
    }
    public void setEmail(String email){
        this.email = email;
    }
    public void setAddress(String address){
        this.address = address;
    }
    public void setId(long id){
        this.id = id;
    }
}
