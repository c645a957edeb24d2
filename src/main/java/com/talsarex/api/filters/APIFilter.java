/*
 * Declares one no-argument method that yields a filter's command text.
 */
package com.talsarex.api.filters;

public interface APIFilter {

	public String getCommand();
}
