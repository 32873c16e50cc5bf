/*
 * Holds a static message string reporting that the user has no posts.
 */
package app.strings;

public class Messages {

    /**
     * Return messages
     */
    public static String noPostsMessage = "User doesn't have any posts";

}
