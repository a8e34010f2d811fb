/*
 * Declares a final class with no fields or methods.
 */
package com.alritro.repository.util;

public final class ReservedUtils {

}
