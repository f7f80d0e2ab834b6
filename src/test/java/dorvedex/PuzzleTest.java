/*
 * Checks isSolved on one 3x3 board whose empty space is one move from the goal. The tests cover a
 * solving sequence, non-solving sequences, a move off the board, and repeated calls on the same
 * Puzzle.
 */
package dorvedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import dorvedex.exceptions.InvalidMovementException;
import dorvedex.utils.enums.InternationalizationCodes;

/**
 * The rule that decides whether moves solve a puzzle.
 */
class PuzzleTest {

    private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("config.locale.messages", new Locale("en"));

    private final Puzzle puzzle = new Puzzle(new int[][]{{1, 2, 3}, {4, 5, 6}, {7, 0, 8}}, RESOURCES);

    @Test
    void movesThatEndInTheGoalOrderSolveIt() throws Exception {
        assertTrue(puzzle.isSolved("R".toCharArray()));
    }

    @Test
    void movesThatEndElsewhereDoNot() throws Exception {
        assertFalse(puzzle.isSolved("L".toCharArray()));
        // "RU" first reaches the goal, then moves the empty space up and swaps it with 6, so the
        // end state is wrong.
        assertFalse(puzzle.isSolved("RU".toCharArray()));
    }

    @Test
    void aMoveOffTheBoardIsRefused() {
        // "D" from the bottom row gives row 3, which equals size, so the move is refused with the
        // localized out-of-board message.
        InvalidMovementException exc = assertThrows(InvalidMovementException.class, () -> puzzle.isSolved("D".toCharArray()));
        assertEquals(RESOURCES.getString(InternationalizationCodes.OUT_OF_BOARD.getCode()), exc.getMessage());
    }

    @Test
    void theBoardStaysAsItWasRead() throws Exception {
        // After "RU", "R" still solves. This shows isSolved plays the moves on copied rows and
        // leaves the read board unchanged.
        assertFalse(puzzle.isSolved("RU".toCharArray()));
        assertTrue(puzzle.isSolved("R".toCharArray()));
    }
}
