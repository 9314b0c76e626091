/*
 * Enum of three constants; values() returns them in declared order.
 */
package com.fenroza.sobelaltawfeer.Models;

public enum FileType {
    Document , Camera , ImageLibrary
}
