/*
 * Holds one typed presenter, plus other presenters stored under random UUID keys. save returns the
 * key that get and remove use later.
 */
package app.presenter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class PresenterCache<HP extends Presenter>  {
    private HP presenter;
    private Map<UUID, Presenter> instances = new HashMap<>();

    /**
     * Each call makes a new key, so saving one presenter twice stores two entries.
     */
    UUID save(Presenter presenter) {
        UUID uuid = UUID.randomUUID();
        instances.put(uuid, presenter);
        return uuid;
    }

    HP getPresenter() {
        return presenter;
    }

    Presenter get(UUID uuid) {
        return instances.get(uuid);
    }

    Presenter remove(UUID uuid) {
        return instances.remove(uuid);
    }

    void setPresenter(HP presenter) {
        this.presenter = presenter;
    }
}
