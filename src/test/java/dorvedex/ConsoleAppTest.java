/*
 * Runs the program as a separate java process with file paths as arguments, then checks its exit
 * code and its whole printed output against one localized message. The test writes a 3x3 initial
 * state and two one-move solution files into a temporary folder. It then calls assertRun once for
 * each case: a solving file, a wrong file, and a missing second argument.
 */
package dorvedex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvedex.utils.enums.InternationalizationCodes;

/**
 * The console checker as the program runs it, in a child JVM because it ends in System.exit.
 */
class ConsoleAppTest {

    private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("config.locale.messages", new Locale("en"));

    @TempDir
    Path dir;

    @Test
    void checksSolutionFilesAndExitsWithTheirCode() throws Exception {
        // The empty space sits between 7 and 8. "R" swaps it with 8, which gives the goal order;
        // "L" swaps it with 7 instead. A solution file holds the move count, then the moves.
        String initial = Files.writeString(dir.resolve("initial.txt"), "3 3\n1 2 3\n4 5 6\n7 0 8\n").toString();
        String correct = Files.writeString(dir.resolve("correct.txt"), "1\nR\n").toString();
        String wrong = Files.writeString(dir.resolve("wrong.txt"), "1\nL\n").toString();

        assertRun(0, InternationalizationCodes.CORRECT_SOLUTION, initial, correct);
        assertRun(1, InternationalizationCodes.WRONG_SOLUTION, initial, wrong);
        // With only one path given, the run is expected to end with code 2 and the wrong-arguments
        // message.
        assertRun(2, InternationalizationCodes.WRONG_PROGRAM_ARGUMENTS, initial);
    }

    private void assertRun(int exitCode, InternationalizationCodes message, String... args) throws Exception {
        // The child uses the same java binary (from java.home) and the same classpath, so it sees
        // the test classes and the message bundles.
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), ConsoleLauncher.class.getName()));
        command.addAll(List.of(args));
        // Error output is merged into standard output, so every message is captured whichever
        // stream prints it.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

        // The captured output is passed as the failure message, so a wrong exit code shows what
        // the child printed.
        assertEquals(exitCode, process.waitFor(), output);
        // After trimming, the output must be exactly the one message.
        assertEquals(RESOURCES.getString(message.getCode()), output.trim());
    }
}
