package com.newland.mtype;

/**
 * Stand-in for the Newland device SDK's time-out error (no registry serves it): the device waited in vain (no card).
 */
public class ProcessTimeoutException extends RuntimeException {
	public ProcessTimeoutException(String message) {
		super(message);
	}
}
