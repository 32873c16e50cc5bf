/*
 * An Otto Bus that delivers every posted event on the main thread. Posts made on the main thread
 * dispatch at once; posts from other threads are queued to a main-looper Handler.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadScheduler extends Bus {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void post(Object event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.post(event);
    } else {
      mainHandler.post(() -> dispatchToSuper(event));
    }
  }

  private void dispatchToSuper(Object event) {
    super.post(event);
  }
}
