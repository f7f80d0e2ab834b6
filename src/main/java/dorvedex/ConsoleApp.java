/*
 * Checks a puzzle solution from the command line. It reads an initial-state file and a moves file
 * named as arguments, replays the moves on the puzzle, and reports the outcome as a localized
 * message and as the process exit code. The constructor registers the help option, and parse then
 * does the whole check, ending the process with System.exit on each outcome it handles.
 */
package dorvedex;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

import dorvedex.exceptions.FileEmptyLineException;
import dorvedex.exceptions.InvalidMovementException;
import dorvedex.exceptions.InvalidMovesListException;
import dorvedex.exceptions.InvalidRowFormatException;
import dorvedex.exceptions.InvalidSizeFormatException;
import dorvedex.utils.FileUtils;
import dorvedex.utils.enums.CmdLineArgs;
import dorvedex.utils.enums.InternationalizationCodes;

/**
 * Class to parse the CLI of this program.
 */
class ConsoleApp {

    /**
     * Exit codes are 0 when the moves solve the puzzle, 1 when they do not or either file is
     * malformed, and 2 for bad arguments or paths.
     */
    private static final int CORRECT_SOLUTION = 0;
    private static final int INCORRECT_SOLUTION = 1;
    private static final int WRONG_PROGRAM_ARGS = 2;

    private ResourceBundle resources;
    private String[] args = null;
    private Options options = new Options();
    private Path solutionFilePath;
    private Path initialFilePath;

    ConsoleApp(String args[], ResourceBundle resourceBundle) {

        this.args = args;
        this.resources = resourceBundle;

        // Help is the only registered option, so any other dash-prefixed argument makes the parser
        // throw a ParseException, which parse reports as wrong arguments.
        this.options.addOption(CmdLineArgs.HELP.getShortArg(), CmdLineArgs.HELP.getLongArg(), false,
                this.resources.getString(InternationalizationCodes.HELP_CMD_DESCRIPTION.getCode()));
    }

    void parse() {
        CommandLineParser parser = new PosixParser();

        try {
            CommandLine cmd = parser.parse(this.options, this.args);
            // Help is printed whenever the flag is present, even if file paths follow it.
            if (cmd.hasOption(CmdLineArgs.HELP.getShortArg())) {
                this.help();
            }
            // Help given alone ends with exit code 0; with other arguments it falls through and
            // the check continues.
            if (this.args.length == 1 && cmd.hasOption(CmdLineArgs.HELP.getShortArg())) {
                System.exit(0);
            }

            // Strips both spellings of the help flag so only positional arguments remain; for
            // example, with the help flag plus two paths, argsNoHelp holds just the two paths in
            // their original order.
            List<String> argsNoHelp = Stream.of(this.args)
                    .filter(str -> !str.equals(String.format("-%s", CmdLineArgs.HELP.getShortArg())) &&
                            !str.equals(String.format("--%s", CmdLineArgs.HELP.getLongArg())))
                    .collect(Collectors.toList());

            // Exactly two paths are required, the first for the initial state and the second for
            // the moves; any other count exits with code 2.
            if (argsNoHelp.size() == 2) {
                initialFilePath = Paths.get(argsNoHelp.get(0));
                solutionFilePath = Paths.get(argsNoHelp.get(1));

                if (initialFilePath == null || solutionFilePath == null) {
                    throw new NullPointerException();
                }

            } else {
                System.out.println(this.resources.getString(InternationalizationCodes.WRONG_PROGRAM_ARGUMENTS.getCode()));
                System.exit(WRONG_PROGRAM_ARGS);
            }

            File initialFile = new File(initialFilePath.toUri());
            File solutionFile = new File(solutionFilePath.toUri());

            // A missing file is signalled through NullPointerException so that the catch below
            // reports it as an invalid path with code 2.
            if (!initialFile.exists() || !solutionFile.exists()) {
                throw new NullPointerException();
            }

            Puzzle puzzle = FileUtils.getInitialStateFromFile(initialFile, resources);
            char[] solution = FileUtils.getSolutionFromFile(solutionFile, resources);
            // isSolved replays the parsed moves on the puzzle; an illegal move surfaces as
            // InvalidMovementException and is reported as a wrong solution.
            if (puzzle.isSolved(solution)) {
                System.out.println(this.resources.getString(InternationalizationCodes.CORRECT_SOLUTION.getCode()));
                System.exit(CORRECT_SOLUTION);
            } else {
                System.out.println(this.resources.getString(InternationalizationCodes.WRONG_SOLUTION.getCode()));
                System.exit(INCORRECT_SOLUTION);
            }
        } catch (ParseException | IOException e) {
            System.out.println(this.resources.getString(InternationalizationCodes.WRONG_PROGRAM_ARGUMENTS.getCode()));
            System.exit(WRONG_PROGRAM_ARGS);
        } catch (InvalidPathException | NullPointerException exc) {
            System.out.println(this.resources.getString(InternationalizationCodes.INVALID_PATH.getCode()));
            System.exit(WRONG_PROGRAM_ARGS);
        } catch (InvalidSizeFormatException | InvalidRowFormatException | InvalidMovesListException | InvalidMovementException | FileEmptyLineException exc) {
            System.out.println(this.resources.getString(InternationalizationCodes.WRONG_SOLUTION.getCode()));
            System.exit(INCORRECT_SOLUTION);
        }
    }

    private void help() {
        HelpFormatter formatter = new HelpFormatter();

        formatter.printHelp(this.resources.getString(InternationalizationCodes.HELP_CMD_LINE_SYNTAX.getCode()),
                this.options);
    }
}
