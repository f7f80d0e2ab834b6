/*
 * Writes small text files into a JUnit temporary folder and passes them to the two FileUtils
 * readers. Each test checks which exception a malformed layout raises and, for some, the localized
 * message. An initial-state file starts with a size line followed by rows. A solution file starts
 * with a move count followed by one line of moves.
 */
package dorvedex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvedex.exceptions.FileEmptyLineException;
import dorvedex.exceptions.InvalidMovesListException;
import dorvedex.exceptions.InvalidRowFormatException;
import dorvedex.exceptions.InvalidSizeFormatException;
import dorvedex.utils.enums.InternationalizationCodes;

/**
 * The rules by which the initial-state and solution files are read.
 */
class FileUtilsTest {

    private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("config.locale.messages", new Locale("en"));

    @TempDir
    Path dir;

    /**
     * Each call creates a new, uniquely named file, so several files in one test do not overwrite
     * each other.
     */
    private File file(String text) throws IOException {
        return Files.writeString(Files.createTempFile(dir, "puzzle", ".txt"), text).toFile();
    }

    @Test
    void badlyFormedInitialStatesAreRefused() throws IOException {
        // A size of "2 3" is not square and is refused.
        assertThrows(InvalidSizeFormatException.class, () -> FileUtils.getInitialStateFromFile(file("2 3\n1 2\n3 0\n"), RESOURCES));
        InvalidRowFormatException rowExc = assertThrows(InvalidRowFormatException.class,
                () -> FileUtils.getInitialStateFromFile(file("3 3\n1 2 3\n4 5\n7 0 8\n"), RESOURCES));
        // The message is the FILE_ERROR_ROW pattern filled in with 3, for the short row "4 5".
        assertEquals(String.format(RESOURCES.getString(InternationalizationCodes.FILE_ERROR_ROW.getCode()), 3), rowExc.getMessage());
        // A blank line among the rows, a file with only the size line, and a file with fewer rows
        // than its size each give FileEmptyLineException.
        assertThrows(FileEmptyLineException.class, () -> FileUtils.getInitialStateFromFile(file("2 2\n1 2\n\n3 0\n"), RESOURCES));
        assertThrows(FileEmptyLineException.class, () -> FileUtils.getInitialStateFromFile(file("2 2\n"), RESOURCES));
        assertThrows(FileEmptyLineException.class, () -> FileUtils.getInitialStateFromFile(file("3 3\n1 2 3\n4 5 6\n"), RESOURCES));
        // A third row after a 2x2 board counts as a row format error, not as extra text that is
        // ignored.
        assertThrows(InvalidRowFormatException.class, () -> FileUtils.getInitialStateFromFile(file("2 2\n1 2\n3 0\n1 2\n"), RESOURCES));
    }

    @Test
    void aTabSeparatedRowIsReadAsABoard() throws Exception {
        // Tabs are accepted as separators. The board 1 2 / 3 0 is already in goal order, so an
        // empty move list returns true only if the values were read in place.
        assertTrue(FileUtils.getInitialStateFromFile(file("2 2\n1\t2\n3\t0\n"), RESOURCES).isSolved(new char[0]));
    }

    @Test
    void badlyFormedSolutionsAreRefused() throws IOException {
        // The count says 3 but the line holds two moves.
        InvalidMovesListException countExc = assertThrows(InvalidMovesListException.class,
                () -> FileUtils.getSolutionFromFile(file("3\nRD\n"), RESOURCES));
        assertEquals(RESOURCES.getString(InternationalizationCodes.NUMBER_OF_MOVES_NOT_EQUAL_MOVE_LIST_SIZE.getCode()), countExc.getMessage());
        InvalidMovesListException letterExc = assertThrows(InvalidMovesListException.class,
                () -> FileUtils.getSolutionFromFile(file("2\nRx\n"), RESOURCES));
        assertEquals(RESOURCES.getString(InternationalizationCodes.INVALID_DIRECTION_CHARACTERS.getCode()), letterExc.getMessage());
        // A count line with no line of moves after it gives FileEmptyLineException.
        assertThrows(FileEmptyLineException.class, () -> FileUtils.getSolutionFromFile(file("2\n"), RESOURCES));
    }
}
