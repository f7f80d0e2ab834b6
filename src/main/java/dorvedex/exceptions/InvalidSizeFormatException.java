/*
 * Checked exception for a first line that does not give an allowed square board size.
 */
package dorvedex.exceptions;

public class InvalidSizeFormatException extends Exception{
    public InvalidSizeFormatException(String message){
        super(message);
    }
}
