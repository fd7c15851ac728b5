/*
 * A two-value outcome, successful or failed, for an operation's result.
 */
package app.billing.ui;

public enum ResultCode {
    SUCCESSFUL,
    FAILED
}
