/*
 * Just a code and a message, with no data part.
 */
package com.telvovex.app.store.hd.repositories.api.entities;

public class ApiResponse {

    public int code;
    public String message;
}
