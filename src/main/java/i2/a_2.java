/*
 * A single-method interface, so callers can pass a lambda.
 */
package i2;

/**
 * Callback run once the user has agreed to the user agreement.
 */
public interface a_2 {
    void a();
}
