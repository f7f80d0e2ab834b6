/*
 * Checked exception for a solution file with a bad move count or direction letters.
 */
package dorvedex.exceptions;

public class InvalidMovesListException extends Exception{
    public InvalidMovesListException(String message){
        super(message);
    }
}
