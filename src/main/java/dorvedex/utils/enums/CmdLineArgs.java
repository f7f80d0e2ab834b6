package dorvedex.utils.enums;

/** Enum - this class enumerate options accepted on the command line */
public enum CmdLineArgs {

    /** Help option */
    HELP("h", "help");

    /** Short form of the option, used after a single dash */
    private String shortArg;

    /** Long form of the option, used after two dashes */
    private String longArg;

    /**
     * This method pass both forms of the option
     *
     * @param shortArg short form of the option
     * @param longArg long form of the option
     */
    CmdLineArgs(String shortArg, String longArg){
        // Both forms name one option, so HELP matches -h and --help.
        this.shortArg = shortArg;
        this.longArg = longArg;
    }

    /**
     * Default getter method.
     *
     * @return short form of the option
     */
    public String getShortArg(){
        return shortArg;
    }

    /**
     * Default getter method.
     *
     * @return long form of the option
     */
    public String getLongArg(){
        return longArg;
    }
}
