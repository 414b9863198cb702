/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.zt.flight.model;

import java.io.Serializable;

public class VerifyBookModel implements Serializable {
}
