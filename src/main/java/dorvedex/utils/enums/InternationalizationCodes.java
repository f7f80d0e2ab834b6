package dorvedex.utils.enums;

/** Enum - this class enumerate codes for blocks, which should be internationalized  */


/*
    Main
 */
public enum InternationalizationCodes {

    /** Program name tag */
    PROGRAM_NAME("programName"),

    /** Confimation header info */
    CONFIRMATION_HEADER("confirmationHeader"),

    /** New solution confirmation question */
    NEW_SOLUTION_FILE_QUESTION("newSolutionFileQuestion"),

    /** Yes head text */
    YES("yes"),

    /** No head text */
    NO("no"),

    /** Browse the file info tag */
    BROWSE("browse"),

    /** Name of initial movement file tag */
    INITIAL_FILE("initialFile"),

    /** Name of solution movement file tag*/
    SOLUTION_FILE("solutionFile"),

    /** Correct solution header tag*/
    CORRECT_SOLUTION_HEADER("correctSolutionHeader"),

    /** Correct solution info tag*/
    CORRECT_SOLUTION("correctSolution"),

    /** Wrong solution header tag*/
    WRONG_SOLUTION_HEADER("wrongSolutionHeader"),

    /** Wrong correct solution info*/
    WRONG_SOLUTION("wrongSolution"),


    /*
        Exceptions
     */

    /** Invalid file size format */
    INVALID_SIZE_FORMAT("invalidSizeFormat"),

    /** Allowed formats for puzzle */
    ALLOWED_FORMATS("allowedFormats"),

    /** File error row info */
    FILE_ERROR_ROW("fileErrorRow"),

    /** Invalid row format info */
    INVALID_ROW_FORMAT("invalidRowFormat"),

    /** Cannot open file info */
    CANNOT_OPEN_FILE("cannotOpenFile"),

    /** Check file permissions info */
    CHECK_FILE_EXISTENCE_AND_PERMISSIONS("checkFileExistenceAndPermissions"),

    /** Error for solution - number of moves not equal for list size inconsistency information */
    NUMBER_OF_MOVES_NOT_EQUAL_MOVE_LIST_SIZE("numberOfMovesNotEqualMoveListSize"),

    /** Invalid list of moves info */
    INVALID_LIST_OF_MOVES("invalidListOfMoves"),

    /** Invalid direction characters info */
    INVALID_DIRECTION_CHARACTERS("invalidDirectionCharacters"),

    /** Moves list error info - for solution file */
    MOVES_LIST_ERROR("movesListError"),

    /** Invalid path info */
    INVALID_PATH("invalidPath"),

    /** Description info tag */
    HELP_CMD_DESCRIPTION("helpCmdDescription"),

    /** Command line syntax info */
    HELP_CMD_LINE_SYNTAX("helpCmdLineSyntax"),

    /*
        Command line args
     */
    /** Information about passing wrong command line arguments */
    WRONG_PROGRAM_ARGUMENTS("wrongProgramArgs"),

    /** Out of board message */
    OUT_OF_BOARD("outOfBoard"),

    /** information when an empty line is found in the file, message */
    FILE_EMPTY_LINE("fileEmptyLine"),

    /** Error while reading one of input files */

    PARSING_FILE_ERROR("parsingFileError");


    /**
     * Key used to look up the localized text in the resource bundle; each constant must have a
     * matching key in every bundle or getString fails at runtime.
     */
    private String code;

    /**
     * This method pass enum value string
     *
     * @param code of the language tag
     */
    InternationalizationCodes(String code){
        // Stores the bundle key passed with each constant; the key may differ in spelling from the
        // constant name, for example WRONG_PROGRAM_ARGUMENTS uses "wrongProgramArgs".
        this.code = code;
    }

    /**
     * Default getter method.
     *
     * @return  language tag
     */
    public String getCode(){
        // Returns the key rather than the text, so callers must resolve it through a
        // ResourceBundle; FILE_ERROR_ROW text is used as a format string with the board size.
        return code;
    }
}
