/*
 * Two static joins of two strings: appendAll adds both to the caller's builder, so any earlier
 * content stays in front and the builder keeps the result, while concat builds a fresh string.
 */
package app.util.text.concat;

/**
 * Joins path pieces: the folder and file names of the saved Images/ and Videos/ copies.
 */
public final class StringUtils {

    // Appends both pieces to the builder and returns the whole text
    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
