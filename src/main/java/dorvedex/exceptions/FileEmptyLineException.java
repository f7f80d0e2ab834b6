/*
 * Checked exception for a missing or empty line where input data is expected.
 */
package dorvedex.exceptions;

public class FileEmptyLineException extends Exception{

    public FileEmptyLineException(String message){
        super(message);
    }
}
