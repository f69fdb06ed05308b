/*
 * User record read from JSON: its userId, plus the wyImAccid and wyImToken pair that the tests see
 * used for the IM sign-in.
 */
package fenrora.commonutils.base;

/** The signed-in user, as the app keeps it in JSON. */
public class User {
    private String userId;
    private String wyImAccid;
    private String wyImToken;

    public String getUserId() {
        return userId;
    }

    public String getWyImAccid() {
        return wyImAccid;
    }

    public String getWyImToken() {
        return wyImToken;
    }
}
