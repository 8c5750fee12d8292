/*
 * Unchecked application error whose message begins with an error code. The two-string form joins
 * them, so ("ERROR_FILTER_OPERATOR", "~") gives "ERROR_FILTER_OPERATOR: ~".
 */
package com.lantavio.common.exception;

public class ApplicationException extends RuntimeException {
	public ApplicationException(String code) {
		super(code);
	}

	public ApplicationException(String code, String message) {
		super(code + ": " + message);
	}

	public ApplicationException(String code, Throwable cause) {
		super(code, cause);
	}
}
