/*
 * Response subtype that adds nothing to JASResponse; only its class distinguishes it.
 */
package com.brivoza.jas.net;

public class JASErrorResponse extends JASResponse {
}
