package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
 * This class is a shell and does not hold data.
 *
 */
public class ActiveEraSecurityEntry implements Serializable {
}
