/*
 * Starts the program in one of two modes: with no arguments it launches the JavaFX window, and
 * otherwise it checks the files named on the command line in the console. Both modes load messages
 * from the same bundle with an English locale.
 */
package dorvedex;

import java.util.Locale;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import dorvedex.utils.enums.InternationalizationCodes;

/**
 * Main Application class of the program.
 */
public class Main extends Application {

    private static final String VIEW_FILE_NAME = "window.fxml";
    private static final String BUNDLE_PATH = "config.locale.messages";

    @Override
    public void start(Stage primaryStage) throws Exception{
        ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_PATH, new Locale("en"));

        FXMLLoader fxmlLoader = new FXMLLoader();
        // Handing the bundle to the loader lets the controller's initialize receive the localized
        // messages.
        fxmlLoader.setResources(resourceBundle);
        Parent root = fxmlLoader.load(getClass().getResource(VIEW_FILE_NAME).openStream());

        Scene window = new Scene(root);
        primaryStage.setTitle(resourceBundle.getString(InternationalizationCodes.PROGRAM_NAME.getCode()));
        primaryStage.setScene(window);
        primaryStage.setResizable(false);

        // The controller exists only after load; it gets the stage so that its file dialogs are
        // owned by this window.
        Controller controller = fxmlLoader.getController();
        controller.setParentStage(primaryStage);

        primaryStage.show();
    }

    public static void main(String[] args) {
        if(args.length == 0) {
            launch(args);
        } else {
            ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_PATH, new Locale("en"));
            new ConsoleApp(args, resourceBundle).parse();
        }
    }
}
