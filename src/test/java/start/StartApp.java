package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command: runs StartRun and prints its failure, if any, instead of a test report. */
public class StartApp {
    public static void main(String[] args) {
        if (args.length >= 2) {
            System.setProperty("sqedit.email", args[0]);
            System.setProperty("sqedit.password", args[1]);
        }
        Result result = new JUnitCore().run(StartRun.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
