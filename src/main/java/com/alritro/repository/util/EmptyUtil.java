/*
 * Declares a final class with no members, so it holds no behaviour.
 */
package com.alritro.repository.util;

public final class EmptyUtil {


}
