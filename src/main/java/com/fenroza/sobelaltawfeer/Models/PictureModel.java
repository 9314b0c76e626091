/*
 * Declares a class with no fields or methods of its own.
 */
package com.fenroza.sobelaltawfeer.Models;

public class PictureModel {
}
