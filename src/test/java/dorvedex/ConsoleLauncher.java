package dorvedex;

/**
 * Starts {@link Main} in a child JVM: the java launcher refuses a main class that extends Application.
 */
public class ConsoleLauncher {
    public static void main(String[] args) {
        // Main.main runs unchanged; only the entry class differs.
        Main.main(args);
    }
}
