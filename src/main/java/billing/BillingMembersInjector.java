/*
 * Static setters that write a Context and two data stores straight into an InAppPurchaseHelper's
 * context, purchaseDao and productDao fields, without any checks on the values.
 */
package billing;

import android.content.Context;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;

public final class BillingMembersInjector {
    public static void injectContext(InAppPurchaseHelper instance, Context context)
    {
        instance.context = context;
    }

    public static void injectRepository(InAppPurchaseHelper instance, SqeditPostRepository repository)
    {
        instance.purchaseDao = repository;
    }


    public static void injectUserRepository(InAppPurchaseHelper instance, SqliteDataStore userRepository)
    {
        instance.productDao = userRepository;
    }
}
