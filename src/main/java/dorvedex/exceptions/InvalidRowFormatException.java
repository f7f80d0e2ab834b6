/*
 * Checked exception for a puzzle row with the wrong column count, or too many rows.
 */
package dorvedex.exceptions;

public class InvalidRowFormatException extends Exception{
    public InvalidRowFormatException(String message){
        super(message);
    }
}
