package app.reactive;

import app.disposables.Disposable;
import app.functions.Consumer;
import app.rxutil.ConnectConsumer;

import lo.f_2;

public abstract class SingleSource<T> extends f_2<T> {
    // Hands a capturing consumer to subscribe() and returns the Disposable it received
    public final Disposable awaitResult() {
        ConnectConsumer observer = new ConnectConsumer();
        this.subscribe(observer);
        // The field is read right after subscribe returns, so only a Disposable delivered during
        // subscribe() is seen.
        return observer.disposable;
    }

    public abstract void subscribe(Consumer<? super Disposable> observer);
}
