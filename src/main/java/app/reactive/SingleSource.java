package app.reactive;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ConnectConsumer;

import io.reactivex.Flowable;

public abstract class SingleSource<T> extends Flowable<T> {
    // Hands a capturing consumer to subscribe() and returns the Disposable it received
    public final Disposable awaitResult() {
        ConnectConsumer observer = new ConnectConsumer();
        this.connect(observer);
        // The field is read right after subscribe returns, so only a Disposable delivered during
        // subscribe() is seen.
        return observer.disposable;
    }

    public abstract void connect(Consumer<? super Disposable> observer);
}
