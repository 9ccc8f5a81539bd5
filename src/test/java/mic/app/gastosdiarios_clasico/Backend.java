package mic.app.gastosdiarios_clasico;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.StubServer;

/**
 * The stand-in server of stubs/ for the tests, and waiting for its answers on the main looper.
 */
public final class Backend {

    private static StubServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = StubServer.startForApp();
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // the mail that the stand-in wrote to the outbox for this addressee, or null
    public static String mailTo(String email) throws IOException {
        for (File file : new File("target/outbox").listFiles()) {
            String mail = Files.readString(file.toPath());
            if (mail.startsWith("to: " + email + "\n")) {
                return mail;
            }
        }
        return null;
    }
}
