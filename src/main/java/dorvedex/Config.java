package dorvedex;

/**
 * Singleton containing the state of the {@link Puzzle} recently solved from the {@link Controller} class.
 */
class Config {
    private Puzzle tableOfPuzzle;
    private char[] tableOfMoves;

    /**
     * Lazily created on first call to getInstance and shared by the controller for the whole run;
     * not synchronized, so it relies on being reached only from one thread.
     */
    private static Config config;

    private Config(){
    }

    /**
     * Returning a singleton of {@link Config}.
     * @return a {@link Config} object.
     */
    static Config getInstance(){
        // The first call creates the instance; every later call returns that same object, so state
        // set by one caller is seen by all.
        if (config == null){
            config = new Config();
        }
        return config;
    }

    /**
     * Returning a {@link Puzzle} object recently solved from the {@link Controller} class.
     * @return a {@link Puzzle} object.
     */
    Puzzle getTableOfPuzzle() {
        return tableOfPuzzle;
    }

    /**
     * Setting a {@link Puzzle} object to the {@link Config} object.
     * @param tableOfPuzzle a {@link Puzzle} object.
     */
    void setTableOfPuzzle(Puzzle tableOfPuzzle) {
        this.tableOfPuzzle = tableOfPuzzle;
    }

    /**
     * Returning a list of performed moves recently solving from the {@link Controller} class.
     * @return the list of performed moves.
     */
    char[] getTableOfMoves() {
        return tableOfMoves;
    }

    /**
     * Setting a list of performed moves to the {@link Config} object.
     * @param tableOfMoves the list of performed moves.
     */
    void setTableOfMoves(char[] tableOfMoves) {
        // The array is stored by reference, so later changes to the caller's array show up here
        // too.
        this.tableOfMoves = tableOfMoves;
    }
}
