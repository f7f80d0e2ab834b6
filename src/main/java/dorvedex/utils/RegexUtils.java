package dorvedex.utils;

/**
 * Helper class related to regular expression used in the project
 * access is stricted as there is no need to use it in other packages except for file utils
 */
class RegexUtils {

    /** Regex for square dimensions (first line of initial file)*/
    static final String SIZE_LINE_REGEX = "[2-4]\\s[2-4]\\s*";

    /** Regex move list written in input file */
    static final String DIRECTION_REGEX = "[LRUD]+\\s*";

    /** Regex describing number of moves in the first line of solution file  */
    static final String SOLUTION_LINE_REGEX = "\\d+\\s*";

    /** 2 column line puzzle regex description */
    static final String LINE_REGEX_2x2 = "\\d+\\s\\d+\\s*";

    /** 3 column line puzzle regex description */
    static final String LINE_REGEX_3x3 = "\\d+\\s\\d+\\s\\d+\\s*";

    /** 4 column line puzzle regex description */
    static final String LINE_REGEX_4x4 = "\\d+\\s\\d+\\s\\d+\\s\\d+\\s*";
}
