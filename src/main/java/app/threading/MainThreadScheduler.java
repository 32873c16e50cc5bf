package app.threading;

import android.os.Handler;
import android.os.Looper;

import jn.b_2;

public class MainThreadScheduler extends b_2 {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void i(Object event) {
    // Events raised on the main thread go through at once; from any other thread they are posted
    // and delivered later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      super.i(event);
    } else {
      mainHandler.post(() -> dispatchToSuper(event));
    }
  }

  private void dispatchToSuper(Object event) {
    super.i(event);
  }
}
