/*
 * Declares no fields or methods, so a logout reply carries no data here.
 */
package com.talvator.ofac.API;

public class LogoutResponse
{
}
