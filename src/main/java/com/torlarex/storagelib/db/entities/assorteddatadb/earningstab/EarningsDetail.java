/*
 * Plain mutable holder for one earnings line, with seven private fields that are read and written
 * only through their own getters and setters. It has no validation, derived values or shared
 * state, and a new instance holds null strings and zero for amount and rank until its setters run.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.earningstab;

public class EarningsDetail
{
    private String title;

    private String type;

    /**
     * Stored as an int, so it cannot hold values beyond Integer.MAX_VALUE, and setAmount keeps
     * whatever it is given, negatives included.
     */
    private int amount;

    private String name;

    private int rank;

    private String subtitle;

    private String status;

    public String getTitle(){
        return title;
    }
    public String getType(){
        return type;
    }
    public int getAmount(){
        return amount;
    }
    public String getName(){
        return name;
    }
    public int getRank(){
        return rank;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public String getStatus(){
        return status;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setType(String type){
        this.type = type;
    }
    public void setAmount(int amount){
        this.amount = amount;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setRank(int rank){
        this.rank = rank;
    }
    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }
    public void setStatus(String status){
        this.status = status;
    }
}
