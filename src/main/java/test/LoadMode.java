/*
 * REFRESH makes a page result replace the list, and LOAD_MORE appends to it.
 */
package test;

public enum LoadMode { REFRESH, LOAD_MORE }
