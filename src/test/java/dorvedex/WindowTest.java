/*
 * Starts the JavaFX toolkit once and builds a fresh window through Main.start before each test.
 * Controls are inspected by id selector. Instead of choosing files, the test puts a Puzzle and
 * moves straight into the Config singleton. It then fires the Test button, finds the alert among
 * the open windows, closes it and reads its header. Scene work goes through onFx, which runs a
 * call on the FX application thread and waits for its result.
 */
package dorvedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dorvedex.utils.enums.InternationalizationCodes;

/**
 * The window as Main starts it; needs a display (Xvfb on CI).
 */
class WindowTest {

    private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("config.locale.messages", new Locale("en"));

    private Stage stage;

    @BeforeAll
    static void startToolkit() {
        // Keeps the toolkit running when the last window closes, so closing alerts does not stop
        // the platform for later tests.
        Platform.setImplicitExit(false);
        // Platform.startup may run only once per JVM, hence a static @BeforeAll.
        Platform.startup(() -> { });
    }

    @BeforeEach
    void openWindow() throws Exception {
        // Stages must be created, and Main.start run, on the FX thread.
        stage = onFx(() -> {
            Stage window = new Stage();
            new Main().start(window);
            return window;
        });
    }

    @Test
    void windowOpensWithOnlyTheInitialStateControlsEnabled() throws Exception {
        assertEquals(RESOURCES.getString(InternationalizationCodes.PROGRAM_NAME.getCode()), stage.getTitle());
        assertFalse(control("#initButton").isDisabled());
        assertFalse(control("#initialStateTextField").isDisabled());
        assertTrue(control("#solutionButton").isDisabled());
        assertTrue(control("#solutionTextField").isDisabled());
        assertTrue(control("#testButton").isDisabled());
    }

    @Test
    void testButtonTellsWhetherTheMovesSolveThePuzzle() throws Exception {
        // The puzzle needs one move "R" to solve. The button is expected to judge whatever puzzle
        // and moves the Config singleton holds.
        Config.getInstance().setTableOfPuzzle(new Puzzle(new int[][]{{1, 2, 3}, {4, 5, 6}, {7, 0, 8}}, RESOURCES));

        Config.getInstance().setTableOfMoves("R".toCharArray());
        assertEquals(RESOURCES.getString(InternationalizationCodes.CORRECT_SOLUTION.getCode()), pressTest());

        Config.getInstance().setTableOfMoves("L".toCharArray());
        assertEquals(RESOURCES.getString(InternationalizationCodes.WRONG_SOLUTION.getCode()), pressTest());
    }

    /** Presses Test, as after both files were chosen, and closes the alert, giving its header. */
    private String pressTest() throws Exception {
        Button testButton = (Button) control("#testButton");
        // Fired without waiting, so the polling below can still find and close the alert even if
        // firing does not return while the alert is open.
        Platform.runLater(() -> {
            testButton.setDisable(false);
            testButton.fire();
        });
        // Polls up to 100 times at 100 ms, about ten seconds, before giving up.
        for (int i = 0; i < 100; i++) {
            // An alert is recognized by its DialogPane root. Pressing its OK button closes it, and
            // its header text is returned.
            Optional<String> header = onFx(() -> Window.getWindows().stream()
                    .filter(window -> window.getScene().getRoot() instanceof DialogPane)
                    .map(window -> (DialogPane) window.getScene().getRoot())
                    .findFirst()
                    .map(pane -> {
                        ((Button) pane.lookupButton(ButtonType.OK)).fire();
                        return pane.getHeaderText();
                    }));
            if (header.isPresent()) {
                return header.get();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no alert shown");
    }

    private Node control(String selector) {
        // lookup gives null when no node has the id, so a renamed control makes the test fail with
        // a NullPointerException.
        return stage.getScene().lookup(selector);
    }

    /**
     * FutureTask.get rethrows a failure of the call as an ExecutionException, and gives up after
     * 10 seconds with a TimeoutException.
     */
    private static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
