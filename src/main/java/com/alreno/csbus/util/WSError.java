package com.alreno.csbus.util;

/**
 * An error that a background task publishes as progress to report that its work failed.
 */
public class WSError {
}
