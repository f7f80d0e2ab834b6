/*
 * Checked exception that only carries a message, which it passes to Exception.
 */
package dorvedex.exceptions;

public class InvalidMovementException extends Exception{
    public InvalidMovementException(String message){
        super(message);
    }
}
