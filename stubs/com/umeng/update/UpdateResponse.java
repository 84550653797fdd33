/*
 * Stand-in for the Umeng update SDK (a service with servers, not rebuilt here): the details of an
 * offered release; this stand-in never offers one.
 */
package com.umeng.update;

public class UpdateResponse {
}
