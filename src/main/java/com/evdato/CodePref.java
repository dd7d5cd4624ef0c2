/*
 * Declares an empty public class with no fields or methods.
 */
package com.evdato;

public class CodePref {}
