package app.results;

/**
 * Reply of the enable, disable and delete routes. No caller reads its body yet, so no field is
 * mapped.
 */
public class ActionResponse {

    public ActionResponse() {
    }
}
