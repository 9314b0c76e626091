package com.fenroza.sobelaltawfeer.Models;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class PictureModel {
}
