/*
 * Stand-in for the proofreading service's UnsupportedException (oracle.proofreader.service): a
 * language or option the service does not offer.
 */
package oracle.proofreader.service;

public class UnsupportedException extends Exception {

	public UnsupportedException(String message) {
		super(message);
	}
}
