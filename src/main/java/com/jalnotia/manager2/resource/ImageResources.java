/*
 * Holds one small PNG image as a Base64 string, decoded at runtime.
 */
package com.jalnotia.manager2.resource;

public class ImageResources{
	
	public static String pngBase64 =
			"iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAALUlEQVR42u3OIQEAAAwCMPono9UfAzMxv7S9pQgICAgICAgICAgICAgICKwDD9YGXMTFGcCDAAAAAElFTkSuQmCC";
}
