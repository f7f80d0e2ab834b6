package dorvedex;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import dorvedex.exceptions.FileEmptyLineException;
import dorvedex.exceptions.InvalidMovementException;
import dorvedex.exceptions.InvalidMovesListException;
import dorvedex.exceptions.InvalidRowFormatException;
import dorvedex.exceptions.InvalidSizeFormatException;
import dorvedex.utils.FileUtils;
import dorvedex.utils.enums.InternationalizationCodes;

/**
 * The Controller Class functionality.
 */
public class Controller implements Initializable {

    private static final String FILE_FILTER_DESCRIPTION = "TXT file (*.txt)";
    private static final String FILE_FILTER_EXTENSIONS = "*.txt";
    private Stage parentStage;
    private Config config;
    private File solutionFile;
    private File initialStateFile;
    /**
     * Stays true until the solution dialog has been opened once; after that, choosing a new
     * initial file asks whether to choose a new solution file too.
     */
    private boolean firstTime = true;
    private ResourceBundle resources;

    @FXML
    public TextField initialStateTextField;
    @FXML
    public TextField solutionTextField;
    @FXML
    public Button solutionButton;
    @FXML
    public Button initButton;
    @FXML
    public Button testButton;

    /**
     * Initialize the buttons' and text fields' availability.
     *
     * @param location  the location of the loaded view.
     * @param resources the localized messages.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.resources = resources;
        this.config = Config.getInstance();
        // Only the initial-state controls start enabled; the solution controls open up once a
        // puzzle has loaded, and the test button once a moves file has loaded.
        solutionTextField.setDisable(true);
        solutionButton.setDisable(true);
        testButton.setDisable(true);
    }

    /**
     * Get the initial file provided by the user and parse it to the internal object of the {@link Puzzle} class.
     */
    @FXML
    public void getInitialState() {
        // The field is cleared before the dialog, so when the dialog is cancelled with no earlier
        // file the field stays empty.
        initialStateTextField.clear();
        boolean isNewSol = false;
        boolean isPreviousFile = false;

        if (this.initialStateFile == null) {
            this.initialStateFile = this.getFile(this.resources.getString(InternationalizationCodes.INITIAL_FILE.getCode()));
        } else {
            File newFile = this.getFile(this.resources.getString(InternationalizationCodes.INITIAL_FILE.getCode()),
                    this.initialStateFile.getParentFile());
            // A cancelled dialog returns null, which is not equal to the current file, so the
            // current file is replaced by null and the controls are disabled further down.
            if (!this.initialStateFile.equals(newFile)) {
                this.initialStateFile = newFile;
            } else {
                // Picking the same file again skips reparsing and only shows the path again.
                initialStateTextField.setText(this.initialStateFile.getAbsolutePath());
                isPreviousFile = true;
            }
        }
        if (!isPreviousFile) {
            if (this.initialStateFile != null) {

                try {
                    // On failure setTableOfPuzzle has already shown an alert and reset the
                    // controls, so returning here is enough.
                    this.setTableOfPuzzle();
                } catch (Exception exc) {
                    return;
                }

                initialStateTextField.setText(this.initialStateFile.getAbsolutePath());
                String initFilePath = initialStateTextField.getText();
                // The solution controls are enabled only when a non-empty path is shown.
                boolean isInitialFileChosen = initFilePath != null && !initFilePath.isEmpty();
                solutionTextField.setDisable(!isInitialFileChosen);
                solutionButton.setDisable(!isInitialFileChosen);

                // The question is skipped before the first solution file has been chosen, because
                // there is no earlier solution to keep.
                if (!firstTime) {
                    Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
                    alert.setTitle(this.resources.getString(InternationalizationCodes.CONFIRMATION_HEADER.getCode()));
                    alert.setHeaderText(this.resources.getString(InternationalizationCodes.NEW_SOLUTION_FILE_QUESTION.getCode()));

                    ButtonType buttonTypeYes = new ButtonType(this.resources.getString(InternationalizationCodes.YES.getCode()));
                    ButtonType buttonTypeNo = new ButtonType(this.resources.getString(InternationalizationCodes.NO.getCode()));

                    alert.getButtonTypes().setAll(buttonTypeYes, buttonTypeNo);

                    // Closing the dialog without choosing an answer leaves isNewSol false, so the
                    // earlier solution file is kept.
                    Optional<ButtonType> result = alert.showAndWait();
                    if (result.isPresent()) {
                        if (result.get() == buttonTypeYes) {
                            isNewSol = true;
                        } else if (result.get() == buttonTypeNo) {
                            isNewSol = false;
                        }
                    }
                }
                if (!isNewSol) {
                    try {
                        // When the solution file is kept, both tables are parsed again so that
                        // Config holds the new puzzle with the old moves.
                        this.setTableOfPuzzle();
                        this.setTableOfMoves();
                    } catch (Exception exc) {
                        this.solutionFile = null;
                        return;
                    }
                } else {
                    this.getSolutionFile();
                }

            } else {
                solutionButton.setDisable(true);
                solutionTextField.setDisable(true);
                testButton.setDisable(true);
            }
        }
    }

    /**
     * Get the solution file provided by the user and parse it to the internal object of the {@link Controller} class.
     */
    @FXML
    public void getSolutionFile() {
        boolean isPreviousFile = false;
        solutionTextField.clear();

        if (this.solutionFile == null) {
            // This assumes an initial file is already set; the solution button stays disabled
            // until one has loaded.
            this.solutionFile = this.getFile(this.resources.getString(InternationalizationCodes.SOLUTION_FILE.getCode()), this.initialStateFile.getParentFile());
        } else {
            File newSolutionFile = this.getFile(this.resources.getString(InternationalizationCodes.SOLUTION_FILE.getCode()), this.solutionFile.getParentFile());
            // A cancelled dialog (null) or the same file again keeps the current solution file
            // instead of replacing it.
            if (newSolutionFile != null && !newSolutionFile.equals(this.solutionFile)) {
                this.solutionFile = newSolutionFile;
            } else {
                isPreviousFile = true;
            }
        }
        // Set even when the dialog was cancelled, so the next new initial file will prompt about
        // the solution file.
        this.firstTime = false;
        if (!isPreviousFile) {
            if (this.solutionFile != null) {

                try {
                    // On a parse failure the alert is already shown and the test button disabled;
                    // the path field stays empty and the file is dropped, so it is parsed again.
                    this.setTableOfMoves();
                } catch (Exception exc) {
                    this.solutionFile = null;
                    return;
                }

                solutionTextField.setText(this.solutionFile.getAbsolutePath());
                String solutionFilePath = solutionTextField.getText();
                testButton.setDisable(solutionFilePath == null || solutionFilePath.isEmpty());
            } else {
                testButton.setDisable(true);
            }
        } else {
            // The current file is shown and testing stays available without reparsing.
            solutionTextField.setText(this.solutionFile.getAbsolutePath());
            testButton.setDisable(false);
        }
    }

    /**
     * Get the file from this particular directory.
     *
     * @param title      the title of the {@link FileChooser} widget.
     * @param parentFile a parent directory of the file to be chosen.
     * @return a {@link File} object chosen by the user.
     */
    private File getFile(String title, File parentFile){
        FileChooser fileChooser = this.prepareFileChooser(title);
        // The starting folder is set only when an initial file exists; parentFile comes from a
        // file the user already picked.
        if (this.initialStateFile != null) {
            fileChooser.setInitialDirectory(parentFile);
        }
        return fileChooser.showOpenDialog(this.parentStage);
    }

    /**
     * Get the initial file provided by the user.
     *
     * @param title the title of the {@link FileChooser} widget.
     * @return a {@link File} object chosen by the user.
     */
    private File getFile(String title) {
        return this.prepareFileChooser(title).showOpenDialog(this.parentStage);
    }

    /**
     * Prepare a {@link FileChooser} widget for solving a {@link Puzzle}
     *
     * @param title a String to be used as the title of the window.
     * @return a {@link FileChooser} widget.
     */
    private FileChooser prepareFileChooser(String title) {
        FileChooser fileChooser = new FileChooser();
        // The localized prefix is joined directly to the title, so any space between them must
        // come from the resource text.
        fileChooser.setTitle(this.resources.getString(InternationalizationCodes.BROWSE.getCode()) + title);
        FileChooser.ExtensionFilter fileEx = new FileChooser.ExtensionFilter(FILE_FILTER_DESCRIPTION, FILE_FILTER_EXTENSIONS);
        fileChooser.getExtensionFilters().add(fileEx);
        return fileChooser;
    }

    /**
     * Test if the solution is correct.
     * If yes: inform the user.
     * If NOT: warn the user.
     */
    @FXML
    private void test() {
        Puzzle puzzle = this.config.getTableOfPuzzle();
        char[] tableOfMoves = this.config.getTableOfMoves();

        try {
            // Both values come from Config; the test button is only enabled after both a puzzle
            // and a moves list have been stored.
            if (puzzle.isSolved(tableOfMoves)) {
                this.showWindowMessage(Alert.AlertType.INFORMATION,
                        this.resources.getString(InternationalizationCodes.CORRECT_SOLUTION_HEADER.getCode()),
                        this.resources.getString(InternationalizationCodes.CORRECT_SOLUTION.getCode()),
                        null);
            } else {
                this.showWindowMessage(Alert.AlertType.ERROR,
                        this.resources.getString(InternationalizationCodes.WRONG_SOLUTION_HEADER.getCode()),
                        this.resources.getString(InternationalizationCodes.WRONG_SOLUTION.getCode()),
                        null);
            }
        } catch (InvalidMovementException exc) {
            this.showWindowMessage(Alert.AlertType.ERROR,
                    this.resources.getString(InternationalizationCodes.WRONG_SOLUTION_HEADER.getCode()),
                    this.resources.getString(InternationalizationCodes.WRONG_SOLUTION.getCode()),
                    exc.getMessage());
        }
    }

    /**
     * Disable all controls in the window when something wrong is happening.
     */
    private void disableAllControls() {
        // The file references are cleared along with the widgets, so the next choice is handled as
        // a first choice with no starting folder.
        this.initialStateFile = null;
        initialStateTextField.clear();
        this.solutionFile = null;
        solutionTextField.clear();
        solutionTextField.setDisable(true);
        solutionButton.setDisable(true);
        testButton.setDisable(true);
    }

    /**
     * Parse the initial state provided by the user to the {@link Puzzle} object.
     *
     * @throws Exception when something wrong happens and the exception is caught.
     */
    private void setTableOfPuzzle() throws Exception {

        Puzzle puzzleFromFile;
        try {
            puzzleFromFile = FileUtils.getInitialStateFromFile(this.initialStateFile, this.resources);
            // This compares references, so any newly parsed puzzle replaces the stored one.
            if (puzzleFromFile != this.config.getTableOfPuzzle()) {
                this.config.setTableOfPuzzle(puzzleFromFile);
            }
        } catch (InvalidSizeFormatException sizeException) {
            this.showWindowMessage(Alert.AlertType.ERROR, sizeException.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.INVALID_SIZE_FORMAT.getCode()),
                    sizeException.getMessage());
            // A bad initial file makes the solution and test controls useless, so everything is
            // reset.
            this.disableAllControls();
            throw new Exception();
        } catch (InvalidRowFormatException rowException) {
            this.showWindowMessage(Alert.AlertType.ERROR, rowException.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.INVALID_ROW_FORMAT.getCode()),
                    rowException.getMessage());
            this.disableAllControls();
            throw new Exception();
        } catch (IOException ioException) {
            this.showWindowMessage(Alert.AlertType.ERROR, ioException.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.CANNOT_OPEN_FILE.getCode()),
                    this.resources.getString(InternationalizationCodes.CHECK_FILE_EXISTENCE_AND_PERMISSIONS.getCode()));
            this.disableAllControls();
            throw new Exception();
        } catch (FileEmptyLineException emptyLineExc) {
            this.showWindowMessage(Alert.AlertType.ERROR, emptyLineExc.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.PARSING_FILE_ERROR.getCode()),
                    emptyLineExc.getMessage());
            this.disableAllControls();
            throw new Exception();
        }
    }

    /**
     * Parse the solution provided by the user to the char[].
     *
     * @throws Exception when an exception is caught.
     */
    private void setTableOfMoves() throws Exception {

        char[] tab;
        try {
            tab = FileUtils.getSolutionFromFile(this.solutionFile, this.resources);
            // Contents are compared, so an identical moves list keeps the array already stored.
            if (!Arrays.equals(tab, this.config.getTableOfMoves())) {
                this.config.setTableOfMoves(tab);
            }
        } catch (InvalidMovesListException exc) {
            this.showWindowMessage(Alert.AlertType.ERROR, exc.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.MOVES_LIST_ERROR.getCode()),
                    exc.getMessage());
            // Only testing is disabled here; the puzzle and file choices stay as they are.
            testButton.setDisable(true);
            throw new Exception();
        } catch (IOException ioExc) {
            this.showWindowMessage(Alert.AlertType.ERROR, ioExc.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.CANNOT_OPEN_FILE.getCode()),
                    this.resources.getString(InternationalizationCodes.CHECK_FILE_EXISTENCE_AND_PERMISSIONS.getCode()));
            testButton.setDisable(true);
            throw new Exception();
        } catch (FileEmptyLineException emptyLineExc) {
            this.showWindowMessage(Alert.AlertType.ERROR, emptyLineExc.getClass().getSimpleName(),
                    this.resources.getString(InternationalizationCodes.PARSING_FILE_ERROR.getCode()),
                    emptyLineExc.getMessage());
            testButton.setDisable(true);
            throw new Exception();
        }
    }

    /**
     * Prepare the message with all alert widgets and display it to the user.
     *
     * @param type        a message type of the window.
     * @param title       a String with the name of the window.
     * @param headerText  String with some additional information to a user.
     * @param contentText String with the content of the message.
     */
    private void showWindowMessage(Alert.AlertType type, String title, String headerText, String contentText) {
        Alert alert = new Alert(type);
        // Null or empty texts are skipped so that the Alert's own default title, header and
        // content stay in place.
        if (title != null && !title.isEmpty()) {
            alert.setTitle(title);
        }
        if (headerText != null && !headerText.isEmpty()) {
            alert.setHeaderText(headerText);
        }
        if (contentText != null && !contentText.isEmpty()) {
            alert.setContentText(contentText);
        }
        alert.showAndWait();
    }

    /**
     * Setting programm stage.
     * @param parentStage the stage owning the file dialogs.
     */
    void setParentStage(Stage parentStage) {
        this.parentStage = parentStage;
    }
}
