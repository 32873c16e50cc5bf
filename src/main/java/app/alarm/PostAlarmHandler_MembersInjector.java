/*
 * Assigns PostAlarmHandler's three injected fields directly; it sits in the same package because
 * those fields are package-private, and each method just stores the value it is given.
 */
package app.alarm;

import android.content.Context;

import app.db.ApiService;
import app.schedulers.SchedulerProvider;


public final class PostAlarmHandler_MembersInjector {

  public static void injectAppContext(PostAlarmHandler instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectPostRepository(PostAlarmHandler instance, ApiService postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectSchedulers(PostAlarmHandler instance, SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
