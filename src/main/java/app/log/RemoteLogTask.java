/*
 * Queues one log record for insertion into the application database through TaskExecutor. Insert
 * failures are printed and otherwise dropped, and nothing runs when the task finishes.
 */
package app.log;

import com.teldabex.sqedit.MyApplication;

import app.concurrent.CallbackRunnable;
import app.database.TaskExecutor;

public class RemoteLogTask {

    public static void send(final String timestamp, final String tag, final String message) {
        TaskExecutor.execute(new CallbackRunnable(){
            @Override
            public void run() {
            try {
                MyApplication.getInstance().getDatabase().insertLog(timestamp, tag, message);
            } catch (Exception e){
                e.printStackTrace();
            }

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
