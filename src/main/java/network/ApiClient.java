package network;

import app.api3.SqEditApi;
import app.registry.ServiceLocator;

/**
 * The shared REST service under the name some screens reach it by.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static SqEditApi getService() {
        return ServiceLocator.getStore();
    }
}
