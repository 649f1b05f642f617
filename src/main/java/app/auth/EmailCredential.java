/*
 * Mutable holder of email sign-in fields; each field defaults to null or false.
 */
package app.auth;

public class EmailCredential {
    public String email;
    public String password;
    public String signInLink;
    public String linkEmail;
    public boolean returnSecureToken;
}
