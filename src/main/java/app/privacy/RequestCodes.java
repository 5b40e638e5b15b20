package app.privacy;

/**
 * Holds three package-level int values; they are not final, so any class in the package can change
 * them.
 */
final class RequestCodes {
    static int lowRange = 1000;
    static int midRange = 10000;
    static int highRange = 13000;
    
    private RequestCodes() {}
}
