/*
 * Starts the numbers server stand-in (NumbersServer) before the tests run and stops it after;
 * surefire loads it as a JUnit listener (pom.xml).
 */
package stubs;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {

    private NumbersServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = NumbersServer.start();
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop();
    }
}
