/*
 * Fetches the announcement on a worker thread for the host fragment. It prepares a Looper on the
 * thread before calling the announcement API with a MessageCallback. A BusinessException is passed
 * to the host's handleError. The finally block clears the host's loading flag under its lock on
 * both paths.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Looper;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class LoginRunnable implements Runnable
{
    final HomeFragment host;

    LoginRunnable(HomeFragment host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        try
        {
            ApiServiceLocator.getInstance().getAnnouncement(host.baseContext, new MessageCallback(this));
        }
        catch (BusinessException e)
        {
            e.printStackTrace();
            host.handleError(e);
        }
        finally
        {
            synchronized (host.lock)
            {
                host.loading = false;
            }
        }
        // The request has answered by now, so the loop ends once the queue is empty.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
