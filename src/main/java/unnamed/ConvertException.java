/*
 * A checked exception with no fields or message of its own, so only its type signals the failure.
 */
package unnamed;

public class ConvertException extends Exception {
}
