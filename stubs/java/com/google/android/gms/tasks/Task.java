// Stand-in for Play services' Task (Play services are not served here).
package com.google.android.gms.tasks;

/** An already completed task: failed when it holds an exception. */
public class Task<T>
{
    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception)
    {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful()
    {
        return mException == null;
    }

    public T getResult()
    {
        if (mException != null)
        {
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    public Exception getException()
    {
        return mException;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener)
    {
        listener.onComplete(this);
        return this;
    }
}
