package com.fenroza.sobelaltawfeer.Models;

/**
 * ordinal() follows this declaration order, and valueOf matches these exact, case-sensitive names.
 */
public enum FileType {
    Document , Camera , ImageLibrary
}
