/*
 * Declares an empty model class with no fields or methods.
 */
package com.zalrelin.network.model;

public class ResponseModel {}
