/*
 * Callbacks a draft task calls when it starts and as its integer progress changes.
 */
package app.accessibility;

public interface DraftListener {

    void onStart();

    void onProgress(int progress);

}
