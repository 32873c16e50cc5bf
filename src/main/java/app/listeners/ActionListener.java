package app.listeners;

/**
 * Callbacks for retry, search, dismiss and error actions.
 */
public interface ActionListener {

	void onRetry();

	void onSearch(String query);

	void onDismiss();

	void onError2(String errorTag);
}
