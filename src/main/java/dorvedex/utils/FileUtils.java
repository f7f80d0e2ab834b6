package dorvedex.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dorvedex.Puzzle;
import dorvedex.exceptions.FileEmptyLineException;
import dorvedex.exceptions.InvalidMovesListException;
import dorvedex.exceptions.InvalidRowFormatException;
import dorvedex.exceptions.InvalidSizeFormatException;
import dorvedex.utils.enums.InternationalizationCodes;

/**
 * Reads puzzle and solution input files; every format error becomes a checked exception with a
 * localized message.
 */
public class FileUtils {
    /**
     * Method for get initial puzzle state from selected file
     *
     * @param file - file
     * @param resources - messages bundle
     * @return puzzle object
     * @throws InvalidSizeFormatException - Invalid size Format Exception
     * @throws InvalidRowFormatException - Invalid row format exception
     * @throws FileEmptyLineException - File empty line exception
     * @throws IOException Handle when file cannot be processed
     */
    public static Puzzle getInitialStateFromFile(File file, ResourceBundle resources) throws InvalidSizeFormatException, InvalidRowFormatException, FileEmptyLineException, IOException {

        String fileName = file.getPath();
        int row = 0;
        try (BufferedReader bufferedReader = Files.newBufferedReader(Paths.get(fileName))) {

            String textLine = bufferedReader.readLine();
            /** first line must not be null or empty - it holds the board size */
            if(textLine != null && !textLine.isEmpty()) {
                /** handle on board size - second number must be equals to first, square file! */
                if (!checkFormatLine(RegexUtils.SIZE_LINE_REGEX, textLine) || textLine.charAt(0) != textLine.charAt(2)) {
                    throw new InvalidSizeFormatException(resources.getString(InternationalizationCodes.ALLOWED_FORMATS.getCode()));
                }

                // Only one character is parsed, which is enough because the regex limits the size
                // to a single digit 2..4.
                int size = Integer.parseInt(String.valueOf(textLine.charAt(0)));
                int[][] tabOfPuzzleValue = new int[size][size];
                textLine = bufferedReader.readLine();
                // A do-while so that a file that ends before size rows, even right after the size
                // line, still reaches the empty-line check and fails, rather than returning zero rows.
                do {
                    // Any blank line, including one between rows, stops parsing instead of being
                    // skipped.
                    if (textLine == null || textLine.isEmpty()) {
                        throw new FileEmptyLineException(resources.getString(InternationalizationCodes.FILE_EMPTY_LINE.getCode()));
                    } else if (row == size) {
                        throw new InvalidRowFormatException(String.format(resources.getString(InternationalizationCodes.FILE_ERROR_ROW.getCode()), size));
                    } else {
                        //let's check what kind of board conditions we have
                        if (size == 2) {
                            // The size is always 2, 3 or 4 here, so exactly one branch validates
                            // the row and it must have exactly size numbers.
                            if (!checkFormatLine(RegexUtils.LINE_REGEX_2x2, textLine)) {
                                throw new InvalidRowFormatException(String.format(resources.getString(InternationalizationCodes.FILE_ERROR_ROW.getCode()), size));
                            }
                        } else if (size == 3) {
                            if (!checkFormatLine(RegexUtils.LINE_REGEX_3x3, textLine)) {
                                throw new InvalidRowFormatException(String.format(resources.getString(InternationalizationCodes.FILE_ERROR_ROW.getCode()), size));
                            }
                        } else if (size == 4) {
                            if (!checkFormatLine(RegexUtils.LINE_REGEX_4x4, textLine)) {
                                throw new InvalidRowFormatException(String.format(resources.getString(InternationalizationCodes.FILE_ERROR_ROW.getCode()), size));
                            }
                        }
                    }

                    String[] tabOfStr = textLine.split("\\s");
                    for (int i = 0; i < size; i++) {
                        tabOfPuzzleValue[row][i] = Integer.parseInt(tabOfStr[i]);
                    }
                    row++;
                    textLine = bufferedReader.readLine();
                } while (textLine != null || row < size);
                /** if there is a case, that in the file below line of puzzle is empty - error is thrown
                 */

                return new Puzzle(tabOfPuzzleValue, resources);
            }else{
                // A missing or empty first line is reported the same way as an empty row.
                throw new FileEmptyLineException(resources.getString(InternationalizationCodes.FILE_EMPTY_LINE.getCode()));
            }
        }
    }

    /**
     * Method for get solution list for this puzzle from file
     * @param file - selected file
     * @param resources - message source
     * @return tab of chars - each representing move diretion
     * @throws IOException Handle when file cannot be processed
     * @throws InvalidMovesListException - handle invalid size of move list and list of moves
     * @throws FileEmptyLineException - Handle empty line exception
     */
    public static char[] getSolutionFromFile(File file, ResourceBundle resources) throws IOException, InvalidMovesListException, FileEmptyLineException {
        String fileName = file.getPath();
        try (BufferedReader bufferedReader = Files.newBufferedReader(Paths.get(fileName))) {

            String textLine = bufferedReader.readLine();
            if(textLine != null && !textLine.isEmpty()) {
                /** if the first line is not a number of moves - provide error */
                if (!checkFormatLine(RegexUtils.SOLUTION_LINE_REGEX, textLine)) {
                    // A non-numeric first line reuses the count-mismatch message.
                    throw new InvalidMovesListException(resources.getString(InternationalizationCodes.NUMBER_OF_MOVES_NOT_EQUAL_MOVE_LIST_SIZE.getCode()));
                }

                /** Trim is because there may be trailing whitespace characters, which would break the integer conversion */
                int steps = Integer.valueOf(textLine.trim());
                textLine = bufferedReader.readLine();
                if (textLine != null && !textLine.isEmpty()) {

                    // The whole line must be L, R, U or D, optionally followed by whitespace;
                    // lowercase or inner spaces are rejected.
                    if (!checkFormatLine(RegexUtils.DIRECTION_REGEX, textLine)) {
                        throw new InvalidMovesListException(resources.getString(InternationalizationCodes.INVALID_DIRECTION_CHARACTERS.getCode()));
                    }
                    /** we must remove trailing white characters from the line itself */
                    textLine = textLine.trim();
                    /** check if number of moves is the same as list size */
                    if (steps != textLine.length()) {
                        throw new InvalidMovesListException(resources.getString(InternationalizationCodes.NUMBER_OF_MOVES_NOT_EQUAL_MOVE_LIST_SIZE.getCode()));
                    }

                    // Any lines after the move line are ignored.
                    char[] tabOfMoves = new char[textLine.length()];
                    for (int i = 0; i < textLine.length(); i++) {
                        tabOfMoves[i] = textLine.charAt(i);
                    }
                    return tabOfMoves;
                } else {
                    throw new FileEmptyLineException(resources.getString(InternationalizationCodes.FILE_EMPTY_LINE.getCode()));
                }
            }else{
                throw new FileEmptyLineException(resources.getString(InternationalizationCodes.FILE_EMPTY_LINE.getCode()));
            }
        }
    }

    /**
     * Method check if line from input file is properly written
     * @param regexp string representation of regex expression
     * @param lineToCheck line read from the file
     * @return true, if line is correct, otherwise false
     */
    private static boolean checkFormatLine(String regexp, String lineToCheck){
        // The pattern is compiled on every call, and matches() requires the whole line to fit, not
        // just a prefix.
        Pattern p = Pattern.compile(regexp);
        Matcher m = p.matcher(lineToCheck);
        return m.matches();
    }
}
