package com.velvevel.talk.pojos.webservice;

/**
 * POJO for storing the identifying information of an account: the username and password.
 */
public class AccountIdentity {
    /**
     * Username of the account.
     */
    private String username;

    /**
     * Password of the account.
     */
    private String password;

    public  AccountIdentity () { }
    /**
     * Creates an AccountIdentity with the given username and password.
     *
     * @param username Username of the account
     * @param password Password of the account
     */
    public AccountIdentity(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Returns the username of the account.
     */
    public String getUsername() {
        return username;
    }
    /**
     * Returns the password of the account.
     */
    public String getPassword() {
        return password;
    }

    public void setUsername(String userName){this.username = userName;}

    /**
     * Two identities are equal when their usernames match, or when both are null. The password
     * never takes part in the comparison.
     */
    @Override
    public boolean equals(Object o){
        // instanceof is already false for null. The username branch picks between equals and a
        // null check.
        if( o!= null && o instanceof AccountIdentity && username != null) {
            if (username.equals(((AccountIdentity) o).getUsername())){
                return true;
            }
        } else if (o!= null && o instanceof AccountIdentity && username == null) {
            return ((AccountIdentity) o).getUsername() == null ;
        }
        return false;

    }
}
