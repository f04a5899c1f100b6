// Stand-in for Play services' ApiException (Play services are not served here).
package com.google.android.gms.common.api;

public class ApiException extends Exception
{
    private final int mStatusCode;

    public ApiException(int statusCode)
    {
        super(statusCode + ": ");
        mStatusCode = statusCode;
    }

    public int getStatusCode()
    {
        return mStatusCode;
    }
}
