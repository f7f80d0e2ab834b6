package dorvedex;

import java.util.ResourceBundle;

import dorvedex.exceptions.InvalidMovementException;
import dorvedex.utils.enums.InternationalizationCodes;

/**
 * A square sliding puzzle read from the initial-state file, where 0 marks the empty space.
 */
public class Puzzle {

    private int[][] board;
    private ResourceBundle resources;

    /**
     * Create a puzzle from its initial state.
     *
     * @param board     the square board, row by row, with 0 for the empty space.
     * @param resources the localized messages.
     */
    public Puzzle(int[][] board, ResourceBundle resources) {
        this.board = board;
        this.resources = resources;
    }

    /**
     * Play the moves on a copy of the board and check whether they end in the goal order:
     * 1, 2, ... row by row, with the empty space in the bottom-right corner.
     *
     * @param moves the directions in which the empty space moves: L, R, U or D.
     * @return true, if the moves solve the puzzle, otherwise false.
     * @throws InvalidMovementException when a move takes the empty space off the board.
     */
    public boolean isSolved(char[] moves) throws InvalidMovementException {
        int size = this.board.length;
        // Each row is cloned so the moves never change the board as read, and repeated calls start
        // from the same state.
        int[][] tab = new int[size][];
        // If the board holds no 0, the empty space is taken to be the top-left cell.
        int emptyRow = 0;
        int emptyCol = 0;
        for (int i = 0; i < size; i++) {
            tab[i] = this.board[i].clone();
            for (int j = 0; j < size; j++) {
                if (tab[i][j] == 0) {
                    emptyRow = i;
                    emptyCol = j;
                }
            }
        }

        for (char move : moves) {
            int row = emptyRow;
            int col = emptyCol;
            // Any other letter leaves row and col unchanged, so that move swaps the empty cell
            // with itself.
            switch (move) {
                case 'L': col--; break;
                case 'R': col++; break;
                case 'U': row--; break;
                case 'D': row++; break;
            }
            if (row < 0 || row >= size || col < 0 || col >= size) {
                throw new InvalidMovementException(this.resources.getString(InternationalizationCodes.OUT_OF_BOARD.getCode()));
            }
            // The tile at the target cell slides into the old empty cell.
            tab[emptyRow][emptyCol] = tab[row][col];
            tab[row][col] = 0;
            emptyRow = row;
            emptyCol = col;
        }

        // Checks all cells but the last, e.g. for size 3, i = 4 means tab[1][1] must hold 5.
        for (int i = 0; i < size * size - 1; i++) {
            if (tab[i / size][i % size] != i + 1) {
                return false;
            }
        }
        return true;
    }
}
